/*
 * Describes the main table of a generated page: its table and class names, its query and update
 * column specs, and its primary key. It also holds the column list, lookup maps by property name
 * and by column name, and a map of dictionaries. The class only stores these values and never
 * fills the maps from cols.
 */
package com.bralador.qxgl.common.guide.config.table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTable implements Serializable {

	private static final long serialVersionUID = 1L;

	private String table_name; // 主表名称

	private String class_name; // 主表类名

	/**
	 * Both specs are single strings of table:column entries, left unparsed here.
	 */
	private String query_cols; // 需要查询的列明，格式：表名:字段名。。。。。
	private String update_cols; // 需要修改的列明，格式：表名:字段名。。。。。

	private Pk pk;
	private List<ColItem> cols; // 表字段信息

	/**
	 * pMap and colMap start empty and are independent of cols. setCols does not rebuild them, so
	 * whoever sets the column list must also fill both maps to keep lookups in step.
	 */
	private Map<String, ColItem> pMap = new HashMap<String, ColItem>();// 以属性名称取字段信息.
	private Map<String, ColItem> colMap = new HashMap<String, ColItem>();// 以列名称取字段信息
	/**
	 * A nested map from an outer string key to a string-to-string map; it starts empty.
	 */
	private Map<String, Map<String, String>> dictMap = new HashMap<String, Map<String, String>>();

	private String blob_list;

	public Map<String, Map<String, String>> getDictMap() {
		return dictMap;
	}

	public void setDictMap(Map<String, Map<String, String>> dictMap) {
		this.dictMap = dictMap;
	}

	public String getBlob_list() {
		return blob_list;
	}

	public void setBlob_list(String blob_list) {
		this.blob_list = blob_list;
	}

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getQuery_cols() {
		return query_cols;
	}

	public void setQuery_cols(String query_cols) {
		this.query_cols = query_cols;
	}

	public String getUpdate_cols() {
		return update_cols;
	}

	public void setUpdate_cols(String update_cols) {
		this.update_cols = update_cols;
	}

	public Pk getPk() {
		return pk;
	}

	public void setPk(Pk pk) {
		this.pk = pk;
	}

	public List<ColItem> getCols() {
		return cols;
	}

	public void setCols(List<ColItem> cols) {
		this.cols = cols;
	}

	public Map<String, ColItem> getpMap() {
		return pMap;
	}

	public void setpMap(Map<String, ColItem> pMap) {
		this.pMap = pMap;
	}

	public Map<String, ColItem> getColMap() {
		return colMap;
	}

	public void setColMap(Map<String, ColItem> colMap) {
		this.colMap = colMap;
	}

}
