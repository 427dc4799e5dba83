/*
 * Describes one function: its code, id and action URL, and its buttons. The buttons are held both
 * as an ordered list and as a string-keyed map, and AutoConfig.getFuncChild searches the list.
 */
package com.bralador.qxgl.common.guide.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FuncInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String func_code;
	private String func_id;
	private String action_url;
	private List<FuncChild> btns;
	/**
	 * Kept separately from btns, since each setter replaces only its own field. A caller that
	 * fills one must also fill the other if both are read.
	 */
	private Map<String, FuncChild> btnsMap;

	public Map<String, FuncChild> getBtnsMap() {
		return btnsMap;
	}

	public void setBtnsMap(Map<String, FuncChild> btnsMap) {
		this.btnsMap = btnsMap;
	}

	public String getFunc_code() {
		return func_code;
	}

	public void setFunc_code(String func_code) {
		this.func_code = func_code;
	}

	public String getFunc_id() {
		return func_id;
	}

	public void setFunc_id(String func_id) {
		this.func_id = func_id;
	}

	public String getAction_url() {
		return action_url;
	}

	public void setAction_url(String action_url) {
		this.action_url = action_url;
	}

	public List<FuncChild> getBtns() {
		return btns;
	}

	public void setBtns(List<FuncChild> btns) {
		this.btns = btns;
	}

}
