/*
 * Designer helpers: turning table names into entity class names, and loading a function's designer
 * settings for the current project as JSON from SYS_FUNCTION_XD.
 */
package com.bralador.qxgl.common.guide;

import com.bralador.qxgl.common.dict.DictServlet;
import com.bralador.qxgl.common.dict.util.QxglUtils;
import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.guide.config.AutoConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.google.gson.Gson;

/**
 * 引导的数据库工具
 */
public class GuideDatabaseUtils {

	/**
	 * 表名转实体名：SYS_USER_INFO => SysUserInfo
	 */
	public static String getEntityName(String tableName) {
		StringBuilder sb = new StringBuilder();
		// Empty pieces from leading, trailing or doubled underscores are skipped, so "_SYS__CODE"
		// gives "SysCode".
		for (String part : tableName.toLowerCase().split("_")) {
			if (part.length() > 0)
				sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
		}
		return sb.toString();
	}

	/**
	 * 读取本项目功能的引导配置(SYS_FUNCTION_XD.PZNR)
	 */
	public static AutoConfig getAutoConfig(String functionBm) throws Exception {
		Connection conn = QxglUtils.getQxxtConnection();
		try {
			PreparedStatement pstmt = conn.prepareStatement("select PZNR from SYS_FUNCTION_XD where XMBM=? and FUNCTION_BM=?");
			pstmt.setString(1, DictServlet.XMBM);
			pstmt.setString(2, functionBm);
			ResultSet res = pstmt.executeQuery();
			// Only the first matching row is read; if there is no row, an ActionException naming
			// the function is thrown.
			if (!res.next())
				throw new ActionException("功能[" + functionBm + "]没有设计器配置！");
			// A null PZNR makes Gson return null rather than throw.
			return new Gson().fromJson(res.getString(1), AutoConfig.class);
		} finally {
			conn.close();
		}
	}
}
