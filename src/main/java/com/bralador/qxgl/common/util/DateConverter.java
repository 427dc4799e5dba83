/*
 * Parses input into a Date by trying fixed patterns in order, each strict and required to consume
 * the whole string. Null or blank input gives null, and anything that fits no pattern throws
 * ServiceException.
 */
package com.bralador.qxgl.common.util;

import com.bralador.qxgl.common.exception.ServiceException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter {
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd",
			"yyyyMMdd" };

	/**
	 * 转换为日期，支持 yyyy-MM-dd[ HH:mm:ss]、yyyy/MM/dd[ HH:mm:ss]、yyyyMMdd
	 */
	public static Date convertDate(Object value) {
		if (value == null || value instanceof Date)
			return (Date) value;
		String str = value.toString().trim();
		if (str.length() == 0)
			return null;
		for (String pattern : PATTERNS) {
			SimpleDateFormat df = new SimpleDateFormat(pattern);
			df.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = df.parse(str, pos);
			// The index check rejects a value with trailing text even when a prefix of it parses.
			if (d != null && pos.getIndex() == str.length())
				return d;
		}
		throw new ServiceException("日期格式不正确：" + str);
	}
}
