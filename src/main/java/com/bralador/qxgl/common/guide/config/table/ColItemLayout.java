/*
 * Places one column in one view layout. It records which table and column, the label and type, the
 * width, height and group, and the column's order through indexNo. AutoConfig keeps one list of
 * these for each view.
 */
package com.bralador.qxgl.common.guide.config.table;

import java.io.Serializable;

public class ColItemLayout implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A fraction stored as text, such as "0.5", matching ColItem's per-view width fields.
	 */
	private String columnWidth;

	private String height;

	/**
	 * The property is spelled tabble_name in both the getter and the setter, so anything binding
	 * by property name must use that spelling.
	 */
	public String getTabble_name() {
		return tabble_name;
	}

	public void setTabble_name(String tabble_name) {
		this.tabble_name = tabble_name;
	}

	public String getCol_name() {
		return col_name;
	}

	public void setCol_name(String col_name) {
		this.col_name = col_name;
	}

	private String tabble_name;

	private String col_name;

	private String display_name;

	private String coltype;

	private String groupTitle;
	private String groupType;
	private String default_expand;

	/**
	 * The column's order within its view, stored as text. Parse it before sorting, since "10"
	 * sorts before "2" as a string.
	 */
	private String indexNo;

	public String getIndexNo() {
		return indexNo;
	}

	public void setIndexNo(String indexNo) {
		this.indexNo = indexNo;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getColtype() {
		return coltype;
	}

	public void setColtype(String coltype) {
		this.coltype = coltype;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getDefault_expand() {
		return default_expand;
	}

	public void setDefault_expand(String default_expand) {
		this.default_expand = default_expand;
	}

	public String getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(String columnWidth) {
		this.columnWidth = columnWidth;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

}
