/*
 * Maps a button's type to a page-level JavaScript permission flag and returns a config property
 * that hides or disables the button when that flag is false.
 */
package com.bralador.qxgl.common.guide.ext;

import com.bralador.qxgl.common.guide.config.FuncChild;

public class ExtUtils {
	public static String getButtonExt(FuncChild btn) {
		String extStr = "";
		if (btn.getType().equals("query")) {
			extStr = "_funcPage_query";
		} else if (btn.getType().equals("insert")) {
			extStr = "_funcPage_insert";
		} else if (btn.getType().equals("update")) {
			extStr = "_funcPage_update";
		} else if (btn.getType().equals("delete")) {
			extStr = "_funcPage_delete";
		} else if (btn.getType().equals("export")) {
			extStr = "_funcPage_export";
		}
		// For example, a delete button shown as disabled gives disabled:!_funcPage_delete; an
		// unknown type leaves the flag name empty.
		if ("disabled".equals(btn.getDisplay_type())) {
			extStr = "disabled:!" + extStr;
		} else {
			extStr = "hidden:!" + extStr;
		}
		return extStr;
	}

}
