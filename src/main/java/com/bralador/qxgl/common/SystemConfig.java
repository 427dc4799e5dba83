/*
 * Reads qxgl.properties once at class load and serves its values. getSystemConfig first looks in
 * project settings loaded from SYS_XTPZB for the configured xmbm, then falls back to the
 * properties file and then to the default. The database map is cached only after a successful
 * read, so a failed read is tried again on the next lookup.
 */
package com.bralador.qxgl.common;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import com.bralador.qxgl.common.dict.util.QxglUtils;

/**
 * 系统配置：qxgl.properties 的数据库连接和基础参数，本项目 SYS_XTPZB 中的配置优先
 */
public class SystemConfig {
	private static Logger logger = Logger.getLogger(SystemConfig.class);
	public static final String CharSet = "UTF-8";
	private static final Properties props = new Properties();
	private static Map<String, String> xtpzb = null;

	static {
		// If the resource is missing, in is null; the resulting exception is caught and logged,
		// and props stays empty.
		InputStream in = SystemConfig.class.getResourceAsStream("/qxgl.properties");
		try {
			props.load(new InputStreamReader(in, CharSet));
			in.close();
		} catch (Exception e) {
			logger.error("读取qxgl.properties失败", e);
		}
	}

	public static String getJdbcConfig(String key) {
		return props.getProperty(key);
	}

	public static String getSystemConfig(String key) {
		return getSystemConfig(key, null);
	}

	public static String getSystemConfig(String key, String defaultValue) {
		String value = getXtpzb().get(key);
		if (value == null)
			value = props.getProperty(key, defaultValue);
		return value;
	}

	/**
	 * 读取本项目的 SYS_XTPZB 配置，读取成功后缓存
	 */
	private static synchronized Map<String, String> getXtpzb() {
		if (xtpzb != null)
			return xtpzb;
		// On failure, whatever this map holds is still returned for the current call but is not
		// cached.
		Map<String, String> map = new HashMap<String, String>();
		Connection conn = null;
		try {
			conn = QxglUtils.getQxxtConnection();
			PreparedStatement pstmt = conn.prepareStatement("select PZKEY,PZZ from SYS_XTPZB where XMBM=?");
			pstmt.setString(1, props.getProperty("xmbm"));
			ResultSet res = pstmt.executeQuery();
			while (res.next()) {
				map.put(res.getString(1), res.getString(2));
			}
			res.close();
			pstmt.close();
			xtpzb = map;
		} catch (Exception e) {
			logger.warn("读取SYS_XTPZB失败：" + e.getMessage());
		} finally {
			if (conn != null)
				try {
					conn.close();
				} catch (Exception e) {
				}
		}
		return map;
	}
}
