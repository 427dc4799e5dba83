/*
 * Formats a given date, or the current time, with a pattern; each call builds its own
 * SimpleDateFormat.
 */
package com.bralador.qxgl.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

	public static String formateDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formateDate(String pattern) {
		return formateDate(new Date(), pattern);
	}
}
