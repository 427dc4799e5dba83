/*
 * Serializable bean for one button of a function: its type, the function code tied to it, and
 * whether it is shown disabled or hidden.
 */
package com.bralador.qxgl.common.guide.config;

import java.io.Serializable;

/**
 * 功能的子功能（按钮）：query、insert、update、delete、export
 */
public class FuncChild implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;
	private String func_code;
	private String display_type;// disabled 禁用，否则隐藏

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFunc_code() {
		return func_code;
	}

	public void setFunc_code(String func_code) {
		this.func_code = func_code;
	}

	public String getDisplay_type() {
		return display_type;
	}

	public void setDisplay_type(String display_type) {
		this.display_type = display_type;
	}

}
