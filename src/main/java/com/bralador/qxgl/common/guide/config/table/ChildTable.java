/*
 * Child table settings: everything a MainTable holds, plus the column that links back to the main
 * table.
 */
package com.bralador.qxgl.common.guide.config.table;

/**
 * 子表配置
 */
public class ChildTable extends MainTable {

	private static final long serialVersionUID = 1L;

	private String foreign; // 关联主表的外键列名

	public String getForeign() {
		return foreign;
	}

	public void setForeign(String foreign) {
		this.foreign = foreign;
	}

}
