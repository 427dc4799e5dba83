/*
 * Serializable bean pairing a subtitle with two raw strings: the configured column names and their
 * columnWidth values. Nothing here splits them or checks that the two strings line up.
 */
package com.bralador.qxgl.common.guide.config.table;

import java.io.Serializable;

public class ListCols implements Serializable {

	private static final long serialVersionUID = 1L;
	private String subtitle;
	private String cols;// 配置中的列名
	private String sizes;// 配置中的列的columnWidth

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getCols() {
		return cols;
	}

	public void setCols(String cols) {
		this.cols = cols;
	}

	public String getSizes() {
		return sizes;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

}
