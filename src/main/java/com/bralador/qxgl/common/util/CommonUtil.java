/*
 * Static helpers for empty checks, copying a JDBC row into a bean by column name, parsing a=1&b=2
 * strings, and deciding whether a user may edit project functions and menus. copyInfo is what
 * DictData uses to turn SYS_CODE and SYS_ORGANIZE_INFO rows into entities.
 */
package com.bralador.qxgl.common.util;

import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.dict.FuncData;
import com.bralador.qxgl.entity.SysProjectInfo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 通用工具
 */
public class CommonUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return !isEmpty(c);
	}

	/**
	 * 将当前记录复制到实体，列名 LOGIN_NAME 对应属性 loginName
	 * 
	 * @param cls
	 *            实体类
	 * @param fields
	 *            复制的列名，null 复制所有列
	 * @param res
	 *            结果集
	 * @return
	 * @throws Exception
	 */
	public static <T> T copyInfo(Class<T> cls, String[] fields, ResultSet res) throws Exception {
		// The class needs an accessible no-argument constructor.
		T obj = cls.newInstance();
		BeanWrapper bw = new BeanWrapperImpl(obj);
		if (fields == null) {
			ResultSetMetaData md = res.getMetaData();
			fields = new String[md.getColumnCount()];
			for (int i = 0; i < fields.length; i++) {
				// Column labels are used, so SQL aliases are honored.
				fields[i] = md.getColumnLabel(i + 1);
			}
		}
		for (String col : fields) {
			String name = getPropertyName(col);
			// Columns without a matching writable property are skipped silently.
			if (!bw.isWritableProperty(name))
				continue;
			Class<?> type = bw.getPropertyType(name);
			Object value;
			// Dates are read as Timestamp, so the time of day is kept. Other non-String types take
			// getObject's value, which BeanWrapper converts if it can.
			if (type == String.class)
				value = res.getString(col);
			else if (Date.class.isAssignableFrom(type))
				value = res.getTimestamp(col);
			else if (type == byte[].class)
				value = res.getBytes(col);
			else
				value = res.getObject(col);
			bw.setPropertyValue(name, value);
		}
		return obj;
	}

	private static String getPropertyName(String col) {
		StringBuilder sb = new StringBuilder();
		// LOGIN_NAME gives loginName. A leading underscore is dropped without capitalizing
		// anything, so _ID gives id, and repeated underscores act as one.
		boolean upper = false;
		for (char c : col.toLowerCase().toCharArray()) {
			if (c == '_') {
				upper = sb.length() > 0;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}

	/**
	 * 解析 a=1&b=2 形式的参数
	 */
	public static Map<String, String> getParameterMap(String str) {
		Map<String, String> map = new HashMap<String, String>();
		if (isEmpty(str))
			return map;
		for (String p : str.split("&")) {
			int i = p.indexOf("=");
			// The i > 0 check drops pieces with no '=' or with an empty key. Values are not
			// URL-decoded, and a later duplicate key wins.
			if (i > 0)
				map.put(p.substring(0, i), p.substring(i + 1));
		}
		return map;
	}

	/**
	 * 项目处于开发状态，且用户是项目管理员时可以修改项目的功能和菜单
	 */
	public static boolean isUpdateXm(BaseUser user) {
		if (user == null || user.getUser() == null)
			return false;
		String loginName = user.getUser().getLoginName();
		// Wrapping the list in commas makes each match exact: with admin "ab,cd", the loginName
		// "b" is not found.
		String admin = "," + SystemConfig.getSystemConfig("admin", "") + ",";
		if (!FuncData.isProjectAdmin(loginName) && admin.indexOf("," + loginName + ",") < 0)
			return false;
		SysProjectInfo p = FuncData.getSysProjectInfo(SystemConfig.getSystemConfig("xmbm"));
		// Only project state "1" allows edits, and an unknown project gives false.
		return p != null && "1".equals(p.getXmzt());
	}
}
