/*
 * Holds the primary-key column's settings: its column and property names, label, type code and
 * type name, update flag and a sequence name. All are strings with no defaults. MainTable
 * references one Pk through its pk field.
 */
package com.bralador.qxgl.common.guide.config.table;

import java.io.Serializable;

public class Pk implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * colname, p_name, type and typename use the same names as ColItem's fields, so a key column's
	 * values can be matched against its ColItem.
	 */
	private String colname;
	private String update_type;
	private String seq_name;
	private String p_name;
	private String display_name;
	private String type;
	private String typename;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getColname() {
		return colname;
	}

	public void setColname(String colname) {
		this.colname = colname;
	}

	public String getUpdate_type() {
		return update_type;
	}

	public void setUpdate_type(String update_type) {
		this.update_type = update_type;
	}

	public String getSeq_name() {
		return seq_name;
	}

	public void setSeq_name(String seq_name) {
		this.seq_name = seq_name;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

}
