/*
 * Servlet whose init loads the function and dictionary caches and then forces SystemTask's class
 * to load. Any failure is rethrown as ServletException. XMBM and DQBM go through getSystemConfig,
 * so class initialization may already query SYS_XTPZB.
 */
package com.bralador.qxgl.common.dict;

import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.util.SystemTask;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * 启动时装载权限和字典缓存
 */
public class DictServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public static String url = SystemConfig.getJdbcConfig("qxgl.jdbc.url");
	public static String XMBM = SystemConfig.getSystemConfig("xmbm");
	/**
	 * The empty default keeps toUpperCase from running on null.
	 */
	public static String DQBM = SystemConfig.getSystemConfig("dqbm", "").toUpperCase();

	public void init() throws ServletException {
		try {
			initShareData();
			// sessionType=cust 时 SystemTask 装载后启动缓存同步监视
			Class.forName(SystemTask.class.getName());
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	/**
	 * 重新装载权限和字典缓存
	 */
	public static void initShareData() throws Exception {
		FuncData.reLoad(null);
		DictData.reLoad();
	}
}
