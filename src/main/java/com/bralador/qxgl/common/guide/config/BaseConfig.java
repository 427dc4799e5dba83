/*
 * Serializable bean for page-level display settings: a title, plus label font size and letter
 * spacing. Both label values are kept as CSS-style strings such as 13px or 10px, and none of the
 * fields is validated.
 */
package com.bralador.qxgl.common.guide.config;

import java.io.Serializable;

/**
 * 页面部分配置
 */
public class BaseConfig implements Serializable {

	/**
	 * 标题 title
	 */
	private String title;

	private static final long serialVersionUID = 1L;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 字体大小 如：13px
	 */
	private String labelSize;

	/**
	 * 字间距 如：10px;
	 */
	private String labelWordSize;

	public String getLabelSize() {
		return labelSize;
	}

	public void setLabelSize(String labelSize) {
		this.labelSize = labelSize;
	}

	public String getLabelWordSize() {
		return labelWordSize;
	}

	public void setLabelWordSize(String labelWordSize) {
		this.labelWordSize = labelWordSize;
	}

	/**
	 * Static accessor for the fixed serialVersionUID of 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
