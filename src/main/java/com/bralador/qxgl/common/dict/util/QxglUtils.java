/*
 * Opens a new JDBC connection to the permission database on every call, using the driver, URL,
 * user and password from qxgl.properties; the caller must close it.
 */
package com.bralador.qxgl.common.dict.util;

import com.bralador.qxgl.common.SystemConfig;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * 权限库连接
 */
public class QxglUtils {

	public static Connection getQxxtConnection() throws Exception {
		Class.forName(SystemConfig.getJdbcConfig("qxgl.jdbc.driverClass"));
		return DriverManager.getConnection(SystemConfig.getJdbcConfig("qxgl.jdbc.url"),
				SystemConfig.getJdbcConfig("qxgl.jdbc.user"), SystemConfig.getJdbcConfig("qxgl.jdbc.password"));
	}
}
