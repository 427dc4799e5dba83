/*
 * Serializes any object to JSON through ExtCommonForm's shared Gson.
 */
package com.bralador.qxgl.common.util;

import com.bralador.qxgl.common.struts.form.ExtCommonForm;

public class ExtUtils {

	public static String getJsonData(Object obj) {
		return ExtCommonForm.toJson(obj);
	}
}
