/*
 * Puts the test database into a known state and gives tests two small helpers for raw SQL. reset
 * builds one array holding a delete for each table in TABLES followed by every insert in ROWS,
 * then hands it to exec, so all of them run in that order on one connection. exec and value each
 * open their own connection from QxglUtils.getQxxtConnection and close it in a finally block, so
 * no connection is held between calls.
 */
package com.bralador.qxgl;

import com.bralador.qxgl.common.dict.util.QxglUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Rows the tests work on: project QXGL in development, organizations, users, a role, menus of sys.
 */
public class TestData {
	/**
	 * Every table here is deleted from, not only the ones ROWS fills. That also clears what tests
	 * write themselves, such as SYS_USER_MENULOG click counts, SYS_USER_CUST settings and
	 * SYS_FUNCTION_XD rows, so no test sees another's leftovers.
	 */
	static final String[] TABLES = { "SYS_USER_INFO", "SYS_ORGANIZE_INFO", "SYS_ORGANIZE_INFO_USER", "SYS_ROLE_INFO",
			"SYS_USER_ROLE", "SYS_FUNCTION_INFO", "SYS_FUNCTION_INFO_ROLE", "SYS_USER_CUST", "SYS_USER_MENULOG",
			"SYS_PROJECT_INFO", "SYS_PROJECT_INFO_ADMIN", "SYS_FUNCTION_XD", "SYS_XTPZB", "SYS_CODE" };

	/**
	 * The tests count on these rows. u1 holds role R1, which links to M1, M1A, M1B, hidden M1C
	 * (SFYC '1') and button B1. M1B has PXH 1 and M1A has PXH 2. No role holds M2 or M2A, and M3
	 * carries DSBM '999999'. ucancel is cancelled (ZXBZ '1'), uorgx belongs to the cancelled unit
	 * ORGX, and padmin is listed as project administrator.
	 */
	static final String[] ROWS = {
			"insert into SYS_PROJECT_INFO values('QXGL','权限管理','ADMINROLE','1')",
			"insert into SYS_PROJECT_INFO_ADMIN(GXID,XMBM,LOGIN_USER) values('PA1','QXGL','padmin')",
			"insert into SYS_ORGANIZE_INFO(ORGID,CCM,ORGANIZE_NAME,ORGANIZE_BM,PCSDM,ZXBZ) values('O1','01','市局','ORG1','P01','0')",
			"insert into SYS_ORGANIZE_INFO(ORGID,CCM,ORGANIZE_NAME,ORGANIZE_BM,PCSDM,ZXBZ) values('O11','0101','一所','ORG11','P0101','0')",
			"insert into SYS_ORGANIZE_INFO(ORGID,CCM,ORGANIZE_NAME,ORGANIZE_BM,PCSDM,ZXBZ) values('O2','02','二局','ORG2','P02','0')",
			"insert into SYS_ORGANIZE_INFO(ORGID,CCM,ORGANIZE_NAME,ORGANIZE_BM,ZXBZ) values('OX','03','撤销单位','ORGX','1')",
			"insert into SYS_USER_INFO(USID,XM,LOGIN_NAME,LOGIN_PASSWORD,ZXBZ,IDCARD,ORGANIZE_BM,SJFW) values('U1','张三','u1','1','0','440100199001011234','ORG1','01')",
			"insert into SYS_USER_INFO(USID,XM,LOGIN_NAME,LOGIN_PASSWORD,ZXBZ,ORGANIZE_BM) values('UA','管理员','admin','1','0','ORG1')",
			"insert into SYS_USER_INFO(USID,XM,LOGIN_NAME,LOGIN_PASSWORD,ZXBZ,ORGANIZE_BM) values('UP','项目管理员','padmin','1','0','ORG1')",
			"insert into SYS_USER_INFO(USID,XM,LOGIN_NAME,LOGIN_PASSWORD,ZXBZ,ORGANIZE_BM) values('UC','注销','ucancel','1','1','ORG1')",
			"insert into SYS_USER_INFO(USID,XM,LOGIN_NAME,LOGIN_PASSWORD,ZXBZ,ORGANIZE_BM) values('UX','撤销单位用户','uorgx','1','0','ORGX')",
			"insert into SYS_ORGANIZE_INFO_USER(GXID,LOGIN_NAME,ORGANIZE_BM,GXLX) values('G1','u1','ORG2','0')",
			"insert into SYS_ROLE_INFO(JSID,XMBM,ROLE_BM,ROLE_NAME) values('J1','QXGL','R1','操作员')",
			"insert into SYS_ROLE_INFO(JSID,XMBM,ROLE_BM,ROLE_NAME) values('J2','QXGL','ADMINROLE','管理员')",
			"insert into SYS_USER_ROLE(GXID,LOGIN_NAME,ROLE_BM,XMBM) values('UR1','u1','R1','QXGL')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F1','QXGL','M1','系统管理',null,'menu',1,'*','0','sys','0001')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM,ZYCODE) values('F11','QXGL','M1A','用户管理','user/list.do?type=1','menu',2,'GONGANBU','0','sys','00010001','YHGL')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F12','QXGL','M1B','角色管理','role/list.do','menu',1,'440100','0','sys','00010002')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F13','QXGL','M1C','隐藏菜单','hidden.do','menu',3,'*','1','sys','00010003')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F2','QXGL','M2','查询统计',null,'menu',2,'*','0','sys','0002')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F21','QXGL','M2A','综合查询','query.do','menu',1,'*','0','sys','00020001')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F3','QXGL','M3','外地菜单','other.do','menu',3,'999999','0','sys','0003')",
			"insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,DSBM,SFYC,CJBM) values('F4','QXGL','B1','保存按钮','btn/save.do','btn_url','*','0','sys')",
			"insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,XMBM) values('FR1','M1','R1','QXGL')",
			"insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,XMBM) values('FR2','M1A','R1','QXGL')",
			"insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,XMBM) values('FR3','M1B','R1','QXGL')",
			"insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,XMBM) values('FR4','M1C','R1','QXGL')",
			"insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,XMBM) values('FR5','B1','R1','QXGL')",
			"insert into SYS_CODE values('XB','1','男')",
			"insert into SYS_CODE values('XB','2','女')" };

	/** Empties every table and inserts the rows above. */
	public static void reset() throws Exception {
		// 14 tables and 30 inserts give 44 statements. The deletes take indices 0 to 13 and the
		// inserts 14 to 43, so every table is empty before any row goes in.
		String[] sqls = new String[TABLES.length + ROWS.length];
		for (int i = 0; i < TABLES.length; i++)
			sqls[i] = "delete from " + TABLES[i];
		System.arraycopy(ROWS, 0, sqls, TABLES.length, ROWS.length);
		exec(sqls);
	}

	/** Runs statements on the test database. */
	public static void exec(String... sqls) throws Exception {
		Connection conn = QxglUtils.getQxxtConnection();
		try {
			// A single Statement runs the SQL in array order. An exception from any statement
			// stops the rest and reaches the caller, and the finally still closes the connection.
			Statement stmt = conn.createStatement();
			for (String sql : sqls)
				stmt.executeUpdate(sql);
			stmt.close();
		} finally {
			conn.close();
		}
	}

	/** The first column of the first row a query returns, null when none. */
	public static String value(String sql) throws Exception {
		Connection conn = QxglUtils.getQxxtConnection();
		try {
			// Only the first row is read. getString turns a numeric result such as count(*) into
			// text, which is why tests compare with strings like "0". It returns null for a SQL
			// NULL as well as when no row comes back.
			ResultSet res = conn.createStatement().executeQuery(sql);
			return res.next() ? res.getString(1) : null;
		} finally {
			conn.close();
		}
	}
}
