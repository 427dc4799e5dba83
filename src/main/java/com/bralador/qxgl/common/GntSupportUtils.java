/*
 * Provides static JDBC helpers for a permission system: logging a user in and assembling a
 * BaseUser, changing passwords, and maintaining function/menu resources, click counts and per-user
 * settings. Most lookups come in pairs: the public method passes a null Connection to a private
 * overload, which then opens a DriverManager connection and closes it itself. checkBaseUser
 * instead passes its own connection to these overloads, so a login's reads and its final update
 * share one connection and end in one commit. Write methods get connections from
 * getDataSourceConnection, which turns auto-commit off, so each commits explicitly and on failure
 * rolls back and rethrows as ServiceException. Every caller of getCjbmWhere must bind its optional
 * parameter in step with the clause it returns.
 */
package com.bralador.qxgl.common;

import com.bralador.qxgl.base.util.SpringContainer;
import com.bralador.qxgl.common.dict.FuncData;
import com.bralador.qxgl.common.exception.ServiceException;
import com.bralador.qxgl.common.lgy.base.util.Utils;
import com.bralador.qxgl.common.util.CommonUtil;
import com.bralador.qxgl.common.util.SystemTask;
import com.bralador.qxgl.entity.SysFunctionInfo;
import com.bralador.qxgl.entity.SysOrganizeInfo;
import com.bralador.qxgl.entity.SysProjectInfo;
import com.bralador.qxgl.entity.SysRoleInfo;
import com.bralador.qxgl.entity.SysUserCust;
import com.bralador.qxgl.entity.SysUserInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class GntSupportUtils {
	/**
	 * Log4j logger, used only when the Spring data source lookup fails.
	 */
	static Logger logger = Logger.getLogger(GntSupportUtils.class);
	/**
	 * JDBC settings read once by the static block below. Every DriverManager connection uses them,
	 * both in the private lookup overloads and as the fallback in getDataSourceConnection.
	 */
	private static String driver = null, uid = null, pwd = null, url = null;
	static {
		driver = SystemConfig.getJdbcConfig("qxgl.jdbc.driverClass");
		uid = SystemConfig.getJdbcConfig("qxgl.jdbc.user");
		pwd = SystemConfig.getJdbcConfig("qxgl.jdbc.password");
		url = SystemConfig.getJdbcConfig("qxgl.jdbc.url");
		try {
			// Loads the driver class so DriverManager can find it. A failure is only printed, and
			// class initialization still completes.
			Class.forName(driver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 修改用户密码
	 * 
	 * @param loginName
	 * @param oldPassword
	 * @param password
	 * @return
	 */
	public static boolean changePassword(String loginName, String oldPassword,
			String password) {
		// A null connection makes the overload open its own connection, commit on it and close it.
		return changePassword(null, loginName, oldPassword, password);
	}

	/**
	 * 修改用户密码
	 * 
	 * @param loginName
	 * @param oldPassword
	 * @param password
	 * @return
	 */
	private static boolean changePassword(Connection conn, String loginName,
			String oldPassword, String password) {

		// All three values must be non-empty, or the method throws before any connection is
		// opened.
		if (CommonUtil.isEmpty(loginName) || CommonUtil.isEmpty(oldPassword)
				|| CommonUtil.isEmpty(password)) {
			throw new ServiceException("必须同时提供3个非空参数！");
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		try {
			// The WHERE clause also matches the old password and ZXBZ='0'. One update therefore
			// both checks the old password and skips cancelled users. The new password is written
			// in two columns, as given and as Utils.getEncryptedString returns it.
			String sql = "update SYS_USER_INFO set LOGIN_PASSWORD=?,JM_LOGIN_PASSWORD=?  where LOGIN_NAME=? and LOGIN_PASSWORD=? and ZXBZ='0'";
			// Only a connection opened here gets auto-commit off and isclose set. A caller's
			// connection is used as is, but the commit and rollback below still run on it.
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				conn.setAutoCommit(false);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, password);
			pstmt.setString(2, Utils.getEncryptedString(password));
			pstmt.setString(3, loginName);
			pstmt.setString(4, oldPassword);
			int i = pstmt.executeUpdate();
			// A count of zero means the name is unknown, the old password differs or the user is
			// cancelled. This ServiceException is caught below, rolled back and wrapped again.
			if (i <= 0) {
				throw new ServiceException("修改密码失败，原密码不正确，用户不存在或者已经被注销！");
			}
			conn.commit();
			return true;
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			// isclose keeps a connection owned by the caller open.
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据登陆用户名查询用户信息
	 * 
	 * @param loginName
	 * @return
	 */
	public static SysUserInfo getSysUserInfo(String loginName) {
		return getSysUserInfo(null, loginName);
	}

	/**
	 * 根据登陆用户名查询用户信息
	 * 
	 * @param loginName
	 * @return
	 */
	private static SysUserInfo getSysUserInfo(Connection conn, String loginName) {
		if (CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			// Only the first matching row is used. If there is none, the ServiceException naming
			// the login is thrown and then wrapped again by the catch.
			String sql = "select * from SYS_USER_INFO where LOGIN_NAME=? ";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, loginName);
			res = pstmt.executeQuery();
			if (res.next()) {
				// Returns from inside the try; the finally block still closes the result set, the
				// statement and any connection opened here.
				return CommonUtil.copyInfo(SysUserInfo.class, null, res);
			}
			throw new ServiceException("用户[" + loginName + "]不存在！");
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据身份证号码查询用户信息
	 * 
	 * @param zjhm
	 * @return
	 */
	public static SysUserInfo getSysUserInfoBySFZH(String zjhm) {
		return getSysUserInfoBySFZH(null, zjhm);
	}

	/**
	 * 根据身份证号码查询用户信息
	 * 
	 * @param zjhm
	 * @return
	 */
	private static SysUserInfo getSysUserInfoBySFZH(Connection conn,
			String zjhm) {
		if (CommonUtil.isEmpty(zjhm)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			// Same flow as getSysUserInfo, but matched on the IDCARD column.
			String sql = "select * from SYS_USER_INFO where IDCARD=? ";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, zjhm);
			res = pstmt.executeQuery();
			if (res.next()) {
				return CommonUtil.copyInfo(SysUserInfo.class, null, res);
			}
			throw new ServiceException("用户[" + zjhm + "]不存在！");
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据单位编码查询单位信息
	 * 
	 * @param organizeBm
	 * @return
	 */
	public static SysOrganizeInfo getSysOrganizeInfo(String organizeBm) {
		return getSysOrganizeInfo(null, organizeBm);
	}

	/**
	 * 根据单位编码查询单位信息
	 * 
	 * @param organizeBm
	 * @return
	 */
	private static SysOrganizeInfo getSysOrganizeInfo(Connection conn,
			String organizeBm) {
		if (CommonUtil.isEmpty(organizeBm)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		PreparedStatement pstmt = null;
		ResultSet res = null;
		boolean isclose = false;
		try {
			// The query has no status filter. checkBaseUser tests ZXBZ on the organization it gets
			// back.
			String sql = "select * from SYS_ORGANIZE_INFO where ORGANIZE_BM=?";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, organizeBm);
			res = pstmt.executeQuery();
			if (res.next()) {
				return CommonUtil.copyInfo(SysOrganizeInfo.class, null, res);
			}
			throw new ServiceException("单位不存在，或者已经注销");
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据用户名和项目编码查询用户拥有的角色信息
	 * 
	 * @param xmbm
	 * @param loginName
	 * @return
	 */
	public static List<SysRoleInfo> getListSysRoleInfo(String xmbm,
			String loginName) {
		return getListSysRoleInfo(null, xmbm, loginName);
	}

	/**
	 * 根据用户名和项目编码查询用户拥有的角色信息
	 * 
	 * @param xmbm
	 * @param loginName
	 * @return
	 */
	private static List<SysRoleInfo> getListSysRoleInfo(Connection conn,
			String xmbm, String loginName) {
		if (CommonUtil.isEmpty(xmbm) || CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			// xmbm is bound twice, as parameters 1 and 3. One use restricts the user-role links to
			// the project, the other restricts the role rows. A user with no roles gets an empty
			// list, not an exception.
			String sql = "select * from SYS_ROLE_INFO a  where exists(select 1 from SYS_USER_ROLE b where a.ROLE_BM=b.ROLE_BM and b.xmbm=? and b.LOGIN_NAME=?)  and a.xmbm=?";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);

			pstmt.setString(1, xmbm);
			pstmt.setString(2, loginName);
			pstmt.setString(3, xmbm);
			res = pstmt.executeQuery();
			List<SysRoleInfo> list = new ArrayList<SysRoleInfo>();
			while (res.next()) {
				SysRoleInfo u = CommonUtil.copyInfo(SysRoleInfo.class, null,
						res);
				list.add(u);
			}
			return list;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {

			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据 SYS_ORGANIZE_INFO 树码查询大单位的所有子单位派出所代码列表,逗号分割
	 * 
	 * @param ccm
	 * @return
	 */
	public static String getPcsdm(String ccm) {
		return getPcsdm(null, ccm);
	}

	/**
	 * 根据 SYS_ORGANIZE_INFO 树码查询大单位的所有子单位派出所代码列表,逗号分割
	 * 
	 * @param ccm
	 * @return
	 */
	private static String getPcsdm(Connection conn, String ccm) {
		// An empty ccm returns "" without a query. A non-empty ccm with no usable rows returns
		// null, because str is never assigned.
		if (CommonUtil.isEmpty(ccm)) {
			return "";
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			String sql = "select pcsdm from sys_organize_info where ccm like ? and pcsdm is not null";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			// Prefix match: ccm "0003" matches "0003" itself and every descendant code such as
			// "00030001".
			pstmt.setString(1, ccm + "%");
			res = pstmt.executeQuery();
			String str = null;
			// Joins the non-empty codes with commas. For example, rows "A", "" and "B" give "A,B".
			while (res.next()) {
				String pcsdm = res.getString(1);
				if (CommonUtil.isEmpty(pcsdm)) {
					continue;
				}
				if (str == null)
					str = pcsdm;
				else
					str += "," + pcsdm;
			}
			return str;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据用户名查询用户的其它所属单位
	 * 
	 * @param loginName
	 * @return
	 */
	public static List<SysOrganizeInfo> getOtherListSysOrganizeInfo(
			String loginName) {
		return getOtherListSysOrganizeInfo(null, loginName);
	}

	/**
	 * 根据用户名查询用户的其它所属单位
	 * 
	 * @param loginName
	 * @return
	 */
	private static List<SysOrganizeInfo> getOtherListSysOrganizeInfo(
			Connection conn, String loginName) {
		if (CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			// Only links with gxlx='0' count. A user with no such links gets an empty list.
			String sql = " select * from sys_organize_info a where exists(select 1 from sys_organize_info_user b where a.organize_bm=b.organize_bm and b.login_name=? and gxlx='0')";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, loginName);
			res = pstmt.executeQuery();
			List<SysOrganizeInfo> list = new ArrayList<SysOrganizeInfo>();
			while (res.next()) {
				SysOrganizeInfo u = CommonUtil.copyInfo(SysOrganizeInfo.class,
						null, res);
				list.add(u);
			}
			return list;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {

			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据项目编码和用户名称查询用户菜单Map Map<String,SysFunctionInfo>
	 * 
	 * @param xmbm
	 * @param loginName
	 * @return Map<String,SysFunctionInfo>
	 */
	public static Map<String, SysFunctionInfo> getListFuncs(String xmbm,
			String loginName) {
		return getListFuncs(null, xmbm, loginName);
	}

	/**
	 * 根据项目编码和用户名称查询用户个性化设置Map Map<String,SysUserCust>
	 * 
	 * @param xmbm
	 * @param loginName
	 * @return
	 */
	private static Map<String, SysUserCust> getListUserCust(Connection conn,
			String xmbm, String loginName) {
		if (CommonUtil.isEmpty(xmbm) || CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		Map<String, SysUserCust> map = new HashMap<String, SysUserCust>();
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			String sql = "select * from Sys_User_Cust where login_name=? and xmbm=?";
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, loginName);
			pstmt.setString(2, xmbm);
			res = pstmt.executeQuery();
			while (res.next()) {
				SysUserCust f = CommonUtil.copyInfo(SysUserCust.class, null,
						res);
				// Keyed by PZLX. If two rows share a PZLX, the later row replaces the earlier one
				// in the map.
				map.put(f.getPzlx(), f);
			}
			return map;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 根据项目编码和用户名称查询用户菜单Map Map<String,SysFunctionInfo>
	 * 
	 * @param xmbm
	 * @param loginName
	 * @return
	 */
	private static Map<String, SysFunctionInfo> getListFuncs(Connection conn,
			String xmbm, String loginName) {
		if (CommonUtil.isEmpty(xmbm) || CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		Map<String, SysFunctionInfo> map = new HashMap<String, SysFunctionInfo>();
		boolean isclose = false;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			// The configured admin list is wrapped in commas so that each name can be matched as a
			// whole token.
			String admin = "," + SystemConfig.getSystemConfig("admin", "") + ",";
			String sql = "select * from sys_function_info a where exists(     " +
					" select 1 from sys_user_role b,sys_function_info_role c     " +
					" where b.xmbm=c.xmbm and b.role_bm=c.role_bm and b.xmbm=? " +
					"   and c.xmbm=a.xmbm and a.function_bm=c.function_bm  " +
					" and b.login_name=?)";
			// Example: config "sa,root" becomes ",sa,root,". Login "root" finds ",root," and is
			// admin, while "roo" finds no ",roo," and is not.
			boolean isadmin = admin.indexOf("," + loginName + ",") >= 0;
			if (isadmin) {
				// Admins get every function of the project. This query has a single placeholder,
				// so loginName is bound only in the non-admin case.
				sql = "select * from sys_function_info a where a.xmbm=?";
			}
			if (conn == null) {
				conn = DriverManager.getConnection(url, uid, pwd);
				isclose = true;
			}
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, xmbm);
			if (!isadmin)
				pstmt.setString(2, loginName);
			res = pstmt.executeQuery();
			while (res.next()) {
				SysFunctionInfo f = CommonUtil.copyInfo(SysFunctionInfo.class,
						null, res);
				// Keyed by FUNCTION_BM. getHotMenus and checkBaseUser read this map by code.
				map.put(f.getFunctionBm(), f);
			}
			return map;
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null)
				try {
					res.close();
				} catch (Exception e) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (isclose) {
				if (conn != null)
					try {
						conn.close();
					} catch (Exception e) {
					}
			}
		}
	}

	/**
	 * 登陆
	 * 
	 * @param loginName
	 * @return
	 */
	public static BaseUser login(String xmbm, String loginName, String password) {
		// check=1 makes checkBaseUser require and compare the password.
		return checkBaseUser(xmbm, loginName, password, 1);
	}

	/**
	 * Returns "cjbm is null" for an empty cjbm and "cjbm=?" otherwise. Callers bind cjbm only when
	 * CommonUtil.isNotEmpty(cjbm), which keeps the number of placeholders and bound values equal.
	 * Example: with a null cjbm, getHotMenus binds only two parameters.
	 */
	private static String getCjbmWhere(String cjbm) {
		return CommonUtil.isEmpty(cjbm) ? " cjbm is null " : " cjbm=? ";
	}

	/**
	 * 获取常用功能，按排序字段倒序排序
	 * 
	 * @param u
	 *            当前用户
	 * @param xmbm
	 *            项目编码
	 * @param cjbm
	 *            创建编码
	 * @param orderColname
	 *            排序字段名称
	 * @param limit
	 *            多少条
	 * @return
	 */
	public static List<SysFunctionInfo> getHotMenus(BaseUser u, String xmbm,
			String cjbm, String orderColname, int limit) {
		List<SysFunctionInfo> list = new ArrayList<SysFunctionInfo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		if (u == null || xmbm == null)
			throw new ServiceException("必须同时提供用户和项目编码参数！");
		// The column name is spliced into the ORDER BY text rather than bound, so only word
		// characters are accepted.
		if (orderColname != null && !orderColname.matches("\\w+"))
			throw new ServiceException("排序字段名称不正确！");
		try {

			conn = getDataSourceConnection();
			// Clamps the row count. Limit 5 stays 5, while 0, -3 or 150 all become 100.
			if (limit <= 0 || limit >= 100)
				limit = 100;
			// The inner query sorts by the chosen column, defaulting to djs, in descending order.
			// The outer ROWNUM filter then cuts that sorted result, so the top rows are kept.
			String sql = "select * from ( select function_bm from sys_user_menulog where login_name=? and xmbm=?"
					+ " and " + getCjbmWhere(cjbm)
					+ " order by "
					+ (orderColname == null ? "djs" : orderColname)
					+ " desc )"
					+ " where rownum<=" + limit;
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, u.getUser().getLoginName());
			pstmt.setString(2, xmbm);
			if (CommonUtil.isNotEmpty(cjbm))
				pstmt.setString(3, cjbm);
			res = pstmt.executeQuery();
			while (res.next()) {
				String function_bm = res.getString(1);
				// Only codes already in the user's function map are returned, in the database
				// order. Codes the user cannot access are dropped silently.
				if (u.getFuncs().containsKey(function_bm))
					list.add(u.getFuncs().get(function_bm));
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			if (res != null) {
				try {
					res.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			res = null;
			pstmt = null;
			conn = null;
		}
		return list;
	}

	/**
	 * 删除菜单或者功能项,检查项目开发状态和权限
	 * 
	 * @param user
	 *            当前用户
	 * @param zy
	 *            资源
	 * @return
	 */
	public static boolean deleteZy(BaseUser user, SysFunctionInfo zy)
			throws Exception {
		// Throws a plain Exception rather than a ServiceException, before any connection is
		// opened.
		if (!CommonUtil.isUpdateXm(user)) {
			throw new Exception("错误，项目未处于开发状态或者权限不够！");
		}
		if (zy == null)
			throw new ServiceException("资源参数不能为空，可能此资源已经被删除，请刷新页面！");
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getDataSourceConnection();
			// A menu is deleted with its whole subtree through the ccm prefix. Any other resource
			// type is deleted by its own code only.
			if ("menu".equals(zy.getZylx())) {
				// Role links go first, because this EXISTS subquery needs the function rows to
				// still be there. Reversing the order would leave the links in place.
				String sql = "delete from sys_function_info_role t where exists ("
						+ " 	select 1 from sys_function_info b where "
						+ " b.xmbm=t.xmbm"
						+ " and b.xmbm=?"
						+ " and b.ccm like ?"
						+ " and t.function_bm=b.function_bm and "
						+ getCjbmWhere(zy.getCjbm())
						+ ")";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getXmbm());
				// The "%" suffix extends the match to every descendant menu code.
				pstmt.setString(2, zy.getCcm() + "%");
				if (CommonUtil.isNotEmpty(zy.getCjbm()))
					pstmt.setString(3, zy.getCjbm());
				pstmt.executeUpdate();
				pstmt.close();
				sql = "delete SYS_FUNCTION_INFO where XMBM=? and ccm like ? and "
						+ getCjbmWhere(zy.getCjbm());
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getXmbm());
				pstmt.setString(2, zy.getCcm() + "%");
				if (CommonUtil.isNotEmpty(zy.getCjbm()))
					pstmt.setString(3, zy.getCjbm());
				pstmt.executeUpdate();
				pstmt.close();
				// Design rows are removed only for the menu's own code, not for its descendants.
				sql = "delete SYS_FUNCTION_XD where XMBM=? and FUNCTION_BM=?";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getXmbm());
				pstmt.setString(2, zy.getFunctionBm());
				pstmt.executeUpdate();
			} else {
				String sql = "delete sys_function_info_role where XMBM=? and FUNCTION_BM=?";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getXmbm());
				pstmt.setString(2, zy.getFunctionBm());
				pstmt.executeUpdate();
				pstmt.close();
				sql = "delete SYS_FUNCTION_INFO where XMBM=? and FUNCTION_BM=?";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getXmbm());
				pstmt.setString(2, zy.getFunctionBm());
				pstmt.executeUpdate();
			}
			conn.commit();
			// After the commit, the system config is reset only when sessionType is "cust".
			if (SystemConfig.getSystemConfig("sessionType") != null
					&& SystemConfig.getSystemConfig("sessionType").equals(
							"cust"))
				SystemTask.ResetSystemConfig();
		} catch (Exception e) {
			// If getting the connection failed, conn is null and the exception from this rollback
			// is swallowed.
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			pstmt = null;
			conn = null;
		}
		return true;
	}
	/**
	 * 获取资源唯一id
	 * 
	 * @param xmbm
	 * @param funcBm
	 * @return
	 */
	public static String getZyID(String xmbm, String funcBm) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			conn = getDataSourceConnection();
			// Returns the FUNID of the first row found, or null when the project and code match
			// nothing.
			String sql = "SELECT FUNID FROM SYS_FUNCTION_INFO WHERE XMBM=? and FUNCTION_BM=?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, xmbm);
			pstmt.setString(2, funcBm);
			res = pstmt.executeQuery();
			if (res.next()) {
				return res.getString(1);
			}
			return null;
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (res != null) {
				try {
					res.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 保存资源信息
	 * 
	 * @param user
	 * @param zy
	 * @return
	 * @throws Exception
	 */
	public static SysFunctionInfo saveZy(BaseUser user, SysFunctionInfo zy)
			throws Exception {
		if (!CommonUtil.isUpdateXm(user)) {
			throw new Exception("错误，项目未处于开发状态或者权限不够！");
		}
		if (zy == null)
			throw new ServiceException("资源不能为空！");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet res = null;
		try {
			conn = getDataSourceConnection();
			String sql = null, sql2 = null, ccm = null, oldbm = null;
			// An empty funid means a new resource is inserted; otherwise the existing row is
			// updated.
			if (CommonUtil.isEmpty(zy.getFunid())) {
				// The insert has 19 placeholders. FUNID comes from SYS_GUID() and NEW_DATE from
				// sysdate.
				sql = "INSERT INTO SYS_FUNCTION_INFO("
						+ "FUNCTION_BM,FUNCTION_NAME,FUNCTION_DESC,FUNCTION_URL,FUNCTION_ORDER,ZYLX,PXH,ZZCD,SFKJ,DSBM,SFYC,ICON,ZYCODE,FUNID,NEW_USER_UID,NEW_DATE,PARENT_PROJECT_BM,PARENT_FUNID,XMBM,CJBM,CCM"
						+ ") VALUES("
						+ "?,?,?,?,?,?,?,?,?,?,?,?,?,SYS_GUID(),?,sysdate,?,?,?,?,?)";
				sql2 = "SELECT FUNCTION_NAME,FUNID FROM SYS_FUNCTION_INFO WHERE XMBM=? and FUNCTION_BM=?";
				// A ccm code is computed only for menus, and other new resources are inserted with
				// a null ccm. getZylx() must be non-null at this point.
				if (zy.getZylx().equals("menu")) {
					// Menu codes use four digits per tree level. This query finds the largest
					// sibling code, filtered by the project code from SystemConfig "xmbm" and by
					// cjbm.
					String ccmsql = "select max(ccm) from SYS_FUNCTION_INFO where XMBM='"
							+ SystemConfig.getSystemConfig("xmbm")
							+ "' "
							+ " and " + getCjbmWhere(zy.getCjbm());
					String pccm = null;
					if (CommonUtil.isNotEmpty(zy.getParentFunid())) {
						String h = "select ccm from SYS_FUNCTION_INFO where funid=?";
						pstmt = conn.prepareStatement(h);
						pstmt.setString(1, zy.getParentFunid());
						res = pstmt.executeQuery();
						if (!res.next())
							throw new Exception("父亲资源不存在！");
						pccm = res.getString(1);
						res.close();
						res = null;
						pstmt.close();
						pstmt = null;
						// With a parent, siblings are the codes four characters longer than the
						// parent's code that start with it. Without a parent, siblings are the
						// 4-character top-level codes.
						ccmsql += " and length(ccm)=" + (pccm.length() + 4)
								+ " and ccm like '" + pccm + "%'";
					} else {
						ccmsql += " and length(ccm)=4";
					}
					pstmt = conn.prepareStatement(ccmsql);
					// The only placeholder in ccmsql belongs to getCjbmWhere, so it is bound as
					// parameter 1 only when cjbm is non-empty.
					if (CommonUtil.isNotEmpty(zy.getCjbm()))
						pstmt.setString(1, zy.getCjbm());
					res = pstmt.executeQuery();
					if (res.next()) {
						String bm = res.getString(1);
						// max() returns a row even when nothing matches, so a null value here
						// means the node has no siblings yet. It then becomes the first child,
						// "0001" or the parent code plus "0001".
						if (bm == null) {
							if (pccm == null)
								ccm = "0001";
							else
								ccm = pccm + "0001";
						} else {
							// Example: the largest sibling "00020007" keeps the prefix "0002" and
							// increments "0007" to "0008", giving "00020008". A top-level "0012"
							// becomes "0013".
							DecimalFormat df = new DecimalFormat("0000");
							ccm = bm.substring(0, bm.length() - 4)
									+ df.format(Integer.parseInt(bm
											.substring(bm.length() - 4)) + 1);
						}
					} else {
						if (pccm == null)
							ccm = "0001";
						else
							ccm = pccm + "0001";
					}
					res.close();
					res = null;
					pstmt.close();
					pstmt = null;
				}
			} else {
				// For an update, the stored code is read first so that a change of code can be
				// detected.
				sql = "select FUNCTION_BM from SYS_FUNCTION_INFO where funid=?";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getFunid());
				res = pstmt.executeQuery();
				if (res.next()) {
					oldbm = res.getString(1);
				}
				res.close();
				pstmt.close();
				res = null;
				pstmt = null;
				// A change of code is refused while a SYS_FUNCTION_XD design row still exists
				// under the old code.
				if (oldbm != null && zy.getFunctionBm() != null
						&& !oldbm.equals(zy.getFunctionBm())) {
					sql = "select ZT FROM SYS_FUNCTION_XD WHERE XMBM=? AND FUNCTION_BM=?";
					pstmt = conn.prepareStatement(sql);
					pstmt.setString(1, zy.getXmbm());
					pstmt.setString(2, oldbm);
					res = pstmt.executeQuery();
					if (res.next()) {
						throw new Exception("不允许修改此功能点，存在此功能点设计器，请删除设计器之后修改功能点编码！");
					}
					res.close();
					res = null;
					pstmt.close();
					pstmt = null;
				}

				sql = "UPDATE SYS_FUNCTION_INFO SET FUNCTION_BM=?,FUNCTION_NAME=?,FUNCTION_DESC=?,FUNCTION_URL=?,FUNCTION_ORDER=?,ZYLX=?,PXH=?,ZZCD=?,SFKJ=?,DSBM=?,SFYC=?,ICON=?,ZYCODE=? WHERE FUNID=?";
				ccm = zy.getCcm();
				// The duplicate check for an update leaves out the row being edited.
				sql2 = "SELECT FUNCTION_NAME,FUNID FROM SYS_FUNCTION_INFO WHERE XMBM=? and FUNCTION_BM=? and FUNID<>?";

			}
			pstmt = conn.prepareStatement(sql2);
			pstmt.setString(1, zy.getXmbm());
			pstmt.setString(2, zy.getFunctionBm());
			// The third parameter exists only in the update form of sql2.
			if (CommonUtil.isNotEmpty(zy.getFunid()))
				pstmt.setString(3, zy.getFunid());
			res = pstmt.executeQuery();
			// Any other row in the project with the same code aborts the save, and the message
			// names that row.
			if (res.next()) {
				String name = res.getString(1);
				res.close();
				res = null;
				pstmt.close();
				pstmt = null;
				throw new Exception("资源编码和【" + name + "】重复，请确认！");
			}
			res.close();
			res = null;
			pstmt.close();
			pstmt = null;

			// Parameters 1 to 13 are the same for insert and update. Only the binding from 14 on
			// differs.
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, zy.getFunctionBm());
			pstmt.setString(2, zy.getFunctionName());
			pstmt.setString(3, zy.getFunctionDesc());
			pstmt.setString(4, zy.getFunctionUrl());
			pstmt.setLong(5, zy.getFunctionOrder() == null ? 0L : zy
					.getFunctionOrder().longValue());
			pstmt.setString(6, zy.getZylx());
			pstmt.setLong(7, zy.getPxh() == null ? 0L : zy.getPxh().longValue());
			pstmt.setString(8, zy.getZzcd());
			pstmt.setString(9, zy.getSfkj());
			pstmt.setString(10, zy.getDsbm());
			pstmt.setString(11, zy.getSfyc());
			pstmt.setString(12, zy.getIcon());
			pstmt.setString(13, zy.getZycode());
			boolean isnew = false;
			// The insert binds creator, parent project, parent FUNID, project, cjbm and ccm as 14
			// to 19. The update binds the FUNID as its WHERE value at 14.
			if (CommonUtil.isEmpty(zy.getFunid())) {
				isnew = true;
				pstmt.setString(14, user.getUser().getUsid());
				pstmt.setString(15, zy.getParentProjectBm());
				pstmt.setString(16, zy.getParentFunid());
				pstmt.setString(17, zy.getXmbm());
				pstmt.setString(18, zy.getCjbm());
				pstmt.setString(19, ccm);
			} else {
				pstmt.setString(14, zy.getFunid());
			}
			int re = pstmt.executeUpdate();
			if (re <= 0)
				throw new Exception("操作未影响任何配置，请检查！");
			// Re-reads the row so that the returned object carries the values the database filled
			// in, such as FUNID and NEW_DATE. If no row is found, the input object is returned
			// unchanged.
			sql = "SELECT * FROM SYS_FUNCTION_INFO WHERE XMBM=? and FUNCTION_BM=?";
			pstmt.close();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, zy.getXmbm());
			pstmt.setString(2, zy.getFunctionBm());
			res = pstmt.executeQuery();
			if (res.next()) {
				zy = CommonUtil.copyInfo(SysFunctionInfo.class, null, res);
			}
			res.close();
			res = null;
			pstmt.close();
			pstmt = null;
			if (isnew) {
				// A new resource is granted to the admin role (glyjsbm) of the project configured
				// under "xmbm". The grant is skipped when that role code is empty.
				SysProjectInfo p = FuncData.getSysProjectInfo(SystemConfig
						.getSystemConfig("xmbm"));
				if (CommonUtil.isNotEmpty(p.getGlyjsbm())) {
					sql = "insert into SYS_FUNCTION_INFO_ROLE(GXID,FUNCTION_BM,ROLE_BM,NEW_USER_ID,NEW_DATE,XMBM) values(SYS_GUID(),?,?,?,sysdate,?)";
					pstmt = conn.prepareStatement(sql);
					pstmt.setString(1, zy.getFunctionBm());
					pstmt.setString(2, p.getGlyjsbm());
					pstmt.setString(3, user.getUser().getUsid());
					pstmt.setString(4, zy.getXmbm());
					pstmt.executeUpdate();
				}
			} else if (oldbm != null && zy.getFunctionBm() != null
					&& !oldbm.equals(zy.getFunctionBm())) {
				sql = "update SYS_FUNCTION_INFO_ROLE set FUNCTION_BM=? where FUNCTION_BM=? and XMBM=?";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, zy.getFunctionBm());
				pstmt.setString(2, oldbm);
				pstmt.setString(3, zy.getXmbm());
				re = pstmt.executeUpdate();
			}
			conn.commit();
			if (SystemConfig.getSystemConfig("sessionType") != null
					&& SystemConfig.getSystemConfig("sessionType").equals(
							"cust"))
				SystemTask.ResetSystemConfig();
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (res != null) {
				try {
					res.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			pstmt = null;
			conn = null;
			res = null;
		}
		return zy;
	}

	/**
	 * 记录点击数
	 * 
	 * @param u
	 *            用户
	 * @param f
	 *            功能
	 * @return
	 */
	public static boolean saveFunctionDjs(BaseUser u, SysFunctionInfo f) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		if (u == null || f == null) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		try {
			conn = getDataSourceConnection();

			// Update first. The insert below runs only when no log row exists yet for this user,
			// project, code and cjbm.
			pstmt = conn.prepareStatement("update SYS_USER_MENULOG set DJS=DJS+1,XGSJ=sysdate "
					+ " WHERE login_name=? and XMBM=? and FUNCTION_BM=? and "
					+ getCjbmWhere(f.getCjbm()));
			pstmt.setString(1, u.getUser().getLoginName());
			pstmt.setString(2, f.getXmbm());
			pstmt.setString(3, f.getFunctionBm());
			if (CommonUtil.isNotEmpty(f.getCjbm()))
				pstmt.setString(4, f.getCjbm());

			int re = pstmt.executeUpdate();

			if (re == 0) {
				pstmt.close();
				// A new log row starts with DJS at 1.
				pstmt = conn.prepareStatement("insert into SYS_USER_MENULOG(LOGID,FUNID,FUNCTION_BM,LOGIN_NAME,XMBM,CJBM,DJS,XGSJ) "
						+ " VALUES(SYS_GUID(),?,?,?,?,?,1,sysdate)");
				pstmt.setString(1, f.getFunid());
				pstmt.setString(2, f.getFunctionBm());
				pstmt.setString(3, u.getUser().getLoginName());
				pstmt.setString(4, f.getXmbm());
				pstmt.setString(5, f.getCjbm());
				re = pstmt.executeUpdate();
				if (re > 0) {
					conn.commit();
					return true;
				} else {
					// Returns false without a commit. The finally block then closes the
					// connection.
					return false;
				}
			} else {
				if (re > 0) {
					conn.commit();
					return true;
				} else {
					return false;
				}
			}

		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
			pstmt = null;
			conn = null;
		}
	}

	/**
	 * 设置用户个性化属性
	 * 
	 * @param u
	 *            用户
	 * @param custid
	 * @param xmbm
	 * @param pzlx
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static boolean saveUserCust(BaseUser u, String custid, String xmbm,
			String pzlx, String value) throws Exception {
		// A null connection makes the private overload open and close its own connection.
		return saveUserCust(null, u, custid, xmbm, pzlx, value);
	}

	/**
	 * 设置用户个性化属性
	 * 
	 * @param u
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public static boolean saveUserCust(BaseUser u, List<SysUserCust> list)
			throws Exception {

		Connection conn = null;

		try {
			conn = getDataSourceConnection();
			// All entries share one connection, but each inner call commits on its own. A failure
			// therefore leaves the entries before it saved. An empty list writes nothing and
			// returns true.
			for (SysUserCust cust : list) {
				saveUserCust(conn, u, cust.getOid(), cust.getXmbm(),
						cust.getPzlx(), cust.getPzz());
			}

		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {

			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}

			conn = null;
		}
		return true;
	}

	/**
	 * 保存用户个性化属性
	 * 
	 * @param u
	 * @param custid
	 * @param xmbm
	 * @param pzlx
	 * @param value
	 * @return
	 * @throws Exception
	 */
	private static boolean saveUserCust(Connection conn, BaseUser u,
			String custid, String xmbm, String pzlx, String value)
			throws Exception {
		PreparedStatement pstmt = null;
		boolean isclose = false;
		if (u == null || xmbm == null || pzlx == null) {
			throw new ServiceException("必须同时提供非空参数！");
		}
		try {
			if (conn == null) {
				conn = getDataSourceConnection();
				isclose = true;
			}

			// With an OID, the row is updated by key, and owner, project and type are rewritten as
			// well. If the OID matches nothing, the method falls through to the lookup by natural
			// key.
			if (CommonUtil.isNotEmpty(custid)) {
				pstmt = conn.prepareStatement("update SYS_USER_CUST "
						+ "set LOGIN_NAME=?, XMBM=?, PZLX=?, PZZ=?, PZSJ=sysdate"
						+ " WHERE OID=?");
				pstmt.setString(1, u.getUser().getLoginName());
				pstmt.setString(2, xmbm);
				pstmt.setString(3, pzlx);
				pstmt.setString(4, value);
				pstmt.setString(5, custid);
				int re = pstmt.executeUpdate();
				if (re > 0) {
					conn.commit();
					return true;
				}
				pstmt.close();
			}
			// Updates by project, login and type. When nothing matches, a new row is inserted
			// below.
			pstmt = conn.prepareStatement("update SYS_USER_CUST "
					+ "set PZZ=?, PZSJ=sysdate"
					+ "  WHERE XMBM=? and LOGIN_NAME=? and  PZLX=?");
			pstmt.setString(1, value);
			pstmt.setString(2, xmbm);
			pstmt.setString(3, u.getUser().getLoginName());
			pstmt.setString(4, pzlx);

			int re = pstmt.executeUpdate();
			pstmt.close();
			if (re == 0) {
				pstmt = conn.prepareStatement("insert into SYS_USER_CUST(OID,LOGIN_NAME,XMBM,PZLX,PZZ,PZSJ) "
						+ " VALUES(SYS_GUID(),?,?,?,?,sysdate)");
				pstmt.setString(1, u.getUser().getLoginName());
				pstmt.setString(2, xmbm);
				pstmt.setString(3, pzlx);
				pstmt.setString(4, value);
				re = pstmt.executeUpdate();
				if (re > 0) {
					conn.commit();
					return true;
				} else {
					return false;
				}
			} else {
				if (re > 0) {
					conn.commit();
					return true;
				} else {
					return false;
				}
			}

		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			// Only a connection this method opened is closed; a caller's connection stays open.
			if (isclose) {
				if (conn != null) {
					try {
						conn.close();
					} catch (Exception e) {
					}
				}
				conn = null;
			}
			pstmt = null;
		}

	}

	/**
	 * 查询用户信息
	 * 
	 * @param xmbm
	 *            项目编码
	 * @param loginName
	 *            登陆名称
	 * @return
	 */
	public static BaseUser getBaseUser(String xmbm, String loginName) {
		// check=0 skips the password test but still applies every other check and updates the
		// last-login fields.
		return checkBaseUser(xmbm, loginName, null, 0);
	}

	/**
	 * 获取连接数据源
	 * 
	 * @return
	 * @throws Exception
	 */
	public static Connection getDataSourceConnection() throws Exception {
		Connection conn = null;
		try {
			// Any failure here, including a missing Spring bean, falls back to DriverManager with
			// the static settings.
			DataSource ds = (DataSource) SpringContainer
					.getObject("qxgl.dataSource");
			conn = ds.getConnection();
		} catch (Exception e) {
			logger.warn("没有配置数据源名称qxgl.dataSource");
			conn = DriverManager.getConnection(url, uid, pwd);
		}
		// With auto-commit off, callers must commit themselves and close the connection.
		if (conn != null)
			conn.setAutoCommit(false);
		return conn;
	}

	/**
	 * 检查用户登陆信息
	 * 
	 * @param xmbm
	 *            项目编码
	 * @param loginName
	 *            登陆名称
	 * @param password
	 *            密码
	 * @param check
	 *            0，查询，1 登陆
	 * @return
	 */
	private static BaseUser checkBaseUser(String xmbm, String loginName,
			String password, int check) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		if (CommonUtil.isEmpty(xmbm) || CommonUtil.isEmpty(loginName)) {
			throw new ServiceException("必须同时提供非空参数项目编码和登陆名！");
		}
		try {

			conn = getDataSourceConnection();
			BaseUser u = new BaseUser();
			u.setLoginTime(new Date());
			// Every lookup below except getPcsdm uses this same connection, so a single commit at
			// the end covers the login update.
			SysUserInfo zzjy = getSysUserInfo(conn, loginName);
			if (check == 1) {
				if (CommonUtil.isEmpty(password))
					throw new ServiceException("必须登陆密码！");
				// The given password is compared as plain text with the stored LOGIN_PASSWORD.
				if (!zzjy.getLoginPassword().equals(password)) {
					throw new ServiceException("错误，密码不正确！");
				}
			}
			// ZXBZ "1" rejects the user, and the same test on the organization follows. Both tests
			// run after the password check, so a wrong password is reported first.
			if (zzjy.getZxbz().equals("1")) {
				throw new ServiceException("错误，用户已经注销！");
			}
			u.setUser(zzjy);
			SysOrganizeInfo zzjg = getSysOrganizeInfo(conn,
					zzjy.getOrganizeBm());
			if (zzjg.getZxbz().equals("1")) {
				throw new ServiceException("错误，用户所在单位已经注销！");
			}
			u.setOrganize(zzjg);
			u.setCustMap(getListUserCust(conn, xmbm, loginName));
			u.setFuncs(getListFuncs(conn, xmbm, loginName));
			u.setUrls(new HashSet<String>());
			// Builds the set of allowed URL paths. Example: "sys/list.do?id=3" gets a leading "/"
			// and loses its query, giving "/sys/list.do". After the prefix is added, any "?" sits
			// at an index above 0, so a query is always cut.
			for (String key : u.getFuncs().keySet()) {
				String url = u.getFuncs().get(key).getFunctionUrl();
				if (CommonUtil.isEmpty(url))
					continue;
				if (!url.startsWith("/"))
					url = "/" + url;
				if (url.indexOf("?") > 0)
					url = url.substring(0, url.indexOf("?"));
				u.getUrls().add(url);
			}
			u.setRoles(getListSysRoleInfo(conn, xmbm, loginName));
			// Indexes the roles by ROLE_BM; duplicates keep the last role.
			Map<String, SysRoleInfo> maprole = new HashMap<String, SysRoleInfo>();
			for (SysRoleInfo r : u.getRoles()) {
				maprole.put(r.getRoleBm(), r);
			}
			u.setRolesMap(maprole);
			u.setOtherorgs(getOtherListSysOrganizeInfo(conn, loginName));
			// The public getPcsdm opens its own connection, so this read runs outside the
			// connection used for the login.
			u.setPcslb(getPcsdm(u.getUser().getSjfw()));
			// Records the last login against the project code from SystemConfig "xmbm", not the
			// xmbm argument.
			String sql = "UPDATE SYS_USER_INFO  SET LAST_LOGIN_STATUS='1',LAST_LOGIN_TIME=SYSDATE,"
					+ "LAST_LOGIN_XMBM=?"
					+ " WHERE USID=?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, SystemConfig.getSystemConfig("xmbm"));
			pstmt.setString(2, u.getUser().getUsid());
			pstmt.executeUpdate();
			conn.commit();
			return u;
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception ex) {

			}
			throw new ServiceException(e);
		} finally {
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Runs a login with fixed arguments, builds a menu tree from the user's functions and prints
	 * the pcslb value.
	 */
	public static void main(String[] args) {
		BaseUser u = GntSupportUtils.login("LGY", "100001", "1");
		BaseUser.getExtTreeMenus(u.getFuncs(), "外宾查询", true,
				"WBZHCX,WBYTDCJJCX,WBPLFX,WBDSDCX", null);
		System.out.println(u.getPcslb());
	}

}
