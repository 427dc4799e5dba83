/*
 * Caches the current project's permission data in static synchronized maps. These hold project
 * rows, function codes by code, by ID and by type, a menu tree per level code, roles by code and
 * ID, role-to-function links, user-role links in both directions, and project admins. reLoadZiy
 * and reLoadJsHQx read the tables into local maps and then replace each cache's contents under
 * that cache's lock; reLoad runs both on one connection. Collection lookups return an empty set or
 * list for unknown keys, while single-row lookups return null. getCjMenu copies the cached menu
 * tree down to the nodes a user may see and renders them as JSON for the chosen menu style.
 */
package com.bralador.qxgl.common.dict;

import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.GntSupportUtils;
import com.bralador.qxgl.common.dict.bean.TreeNode;
import com.bralador.qxgl.common.dict.util.QxglUtils;
import com.bralador.qxgl.common.struts.form.ExtCommonForm;
import com.bralador.qxgl.common.util.CommonUtil;
import com.bralador.qxgl.common.util.EntitySorter;
import com.bralador.qxgl.entity.SysFunctionInfo;
import com.bralador.qxgl.entity.SysFunctionInfoRole;
import com.bralador.qxgl.entity.SysProjectInfo;
import com.bralador.qxgl.entity.SysRoleInfo;
import com.bralador.qxgl.entity.SysUserRole;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/////////////////////////////////////////////////////////////////////////////////////////////
// 提供系统数据
// 功能码、用户权限、角色权限、权限转化、缓存等操作
/////////////////////////////////////////////////////////////////////////////////////////////
public class FuncData
{
	/**
	 * Project code (xmbm) mapped to its SYS_PROJECT_INFO row; reLoadZiy loads all projects here,
	 * not only the current one.
	 */
	private static Map<String, SysProjectInfo> xmMap = Collections.synchronizedMap(new HashMap<String, SysProjectInfo>());

	public static final String DEFAULT_CJBM = "sys";
	/**
	 * Function-type values used as keys of mapZyList; reLoadZiy places only ZYLX_MENU rows into
	 * the menu trees.
	 */
	public static final String ZYLX_MENU = "menu";
	public static final String ZYLX_BTNURL = "btn_url";
	public static final String ZYLX_OTHER = "other";
	/**
	 * Key for menu rows whose level code (cjbm) is empty; getMapZyMenuList also falls back to it
	 * when given an empty level code.
	 */
	public static final String DEFAULT_MENUROOT_PID = "_MENU_ROOT";

	//项目管理员清单
	private static Set<String> adminUserSet  = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * True only for login names that reLoadJsHQx read from SYS_PROJECT_INFO_ADMIN for the current
	 * project; the match is exact and case-sensitive.
	 */
	public static boolean isProjectAdmin(String loginName){
		return adminUserSet.contains(loginName);
	}
	
	public static SysProjectInfo getSysProjectInfo(String xmbm)
	{
		return xmMap.get(xmbm);
	}

	//--------------------------------------------------------
	// 功能码
	//--------------------------------------------------------
	private static Map<String, Set<String>> mapZyList = Collections.synchronizedMap(new HashMap<String, Set<String>>()); // ZYLX=>List
	/**
	 * Returns the cached set itself, so callers share it with the cache; an unknown type gets a
	 * new empty set that is not stored.
	 */
	public static Set<String> getZySet(String zylx)
	{
		Set<String> result = mapZyList.get(zylx);
		if (result == null)
		{
			result = new HashSet<String>();
		}
		return result;
	}

	/**
	 * Function code mapped to its row; filled by reLoadZiy from SYS_FUNCTION_INFO.
	 */
	private static Map<String, SysFunctionInfo> mapZy = Collections.synchronizedMap(new HashMap<String, SysFunctionInfo>()); // ZYName=>ZIY
	/**
	 * Function ID (funid) mapped to the same rows as mapZy.
	 */
	private static Map<String, SysFunctionInfo> mapZy2 = Collections.synchronizedMap(new HashMap<String, SysFunctionInfo>()); // ID=>ZIY

	//取得功能权限信息
	public static SysFunctionInfo getQxxtZiy(String code)
	{
		return mapZy.get(code);
	}

	//根据功能权限ID取得功能权限信息
	public static SysFunctionInfo getQxxtZiyByID(String id)
	{
		return mapZy2.get(id);
	}


	/**
	 * Upper-cased level code mapped to an unnamed root node whose children are that level's
	 * first-level menus.
	 */
	private static Map<String, TreeNode> mapZyMenuList = Collections.synchronizedMap(new HashMap<String, TreeNode>()); // CJBM=>List

	/**
	 * Keys are stored upper-cased, so the lookup upper-cases too: "sys" finds the root stored as
	 * "SYS".
	 */
	public static TreeNode getMapZyMenuList(String cjcode)
	{
		if (CommonUtil.isEmpty(cjcode))
		{
			cjcode = DEFAULT_MENUROOT_PID;
		}
		else
		{
			cjcode = cjcode.toUpperCase();
		}
		return mapZyMenuList.get(cjcode);
	}

	//取得用户所有角色具有的功能权限
	public static Set<String> getAllProjectFuncs(String usercode)
	{
		// Union of the function codes of all the user's roles; codes shared by several roles
		// appear once, and an unknown user gets an empty set.
		Set<String> set = new HashSet<String>();
		Set<String> jslist = getJsList(usercode);
		if (jslist != null)
		{
			for (String jsbm : jslist)
			{
				Set<String> c = getJsFuncs(jsbm);
				if (c != null)
				{
					set.addAll(c);
				}
			}
		}
		return set;
	}

	//根据功能码列表取得功能权限信息，不存在的忽略
	static List<SysFunctionInfo> getQxxtZiys(List<String> codelist)
	{
		// Keeps the input order and drops codes that are not in mapZy.
		List<SysFunctionInfo> list = new ArrayList<SysFunctionInfo>();
		for (String code : codelist)
		{
			SysFunctionInfo zy = getQxxtZiy(code);
			if (zy != null)
			{
				list.add(zy);
			}
		}
		return list;
	}

	//--------------------------------------------------------
	// 角色
	//--------------------------------------------------------
	private static Map<String, SysRoleInfo> mapJs = Collections.synchronizedMap(new HashMap<String, SysRoleInfo>()); // JSName=>JS //角色编码=>角色
	/**
	 * Role ID mapped to role code, so an ID lookup goes through mapJs in two steps.
	 */
	private static Map<String, String> mapJsID = Collections.synchronizedMap(new HashMap<String, String>()); // 角色ID=>角色编码

	public static SysRoleInfo getQxxtJs(String jsbm)
	{
		return mapJs.get(jsbm);
	}

	//根据角色ID取得角色信息
	public static SysRoleInfo getQxxtJsByID(String jsid)
	{
		// Resolves the ID to a role code first; an unknown ID returns null without touching mapJs.
		String jsbm = mapJsID.get(jsid); // 将jsid转成jsbm
		if (jsbm == null)
			return null;
		return mapJs.get(jsbm);
	}

	//取得所有角色信息
	public static Collection<SysRoleInfo> getJSAll()
	{
		// Copies the values so callers can iterate without holding the map's lock while a reload
		// replaces the contents.
		return new ArrayList<SysRoleInfo>(mapJs.values());
	}

	//角色具有的权限列表
	private static Map<String, Set<String>> mapJsFuncList = Collections.synchronizedMap(new HashMap<String, Set<String>>()); // JSName=>List

	//根据角色编码取得角色所有功能权限列表
	public static Set<String> getJsFuncs(String jsbm)
	{
		// Returns the cached set itself, or a new empty set that is not stored when the role has
		// no functions.
		Set<String> result = mapJsFuncList.get(jsbm);
		if (result == null)
		{
			result = new HashSet<String>();
		}
		return result;
	}
	/**
	 * getFuncJs:取得具有该功能权限的角色编码. <br/>
	 */
	public static Set<String> getFuncJs(String zybm){
		Set<String> result = new HashSet<String>();
		// Iterating a synchronized map's key set needs the map's own lock held by hand;
		// reLoadJsHQx swaps the contents under this same lock.
		synchronized (mapJsFuncList) {
			for(String js:mapJsFuncList.keySet()){
				Set<String> zyset = mapJsFuncList.get(js);
				if(zyset.contains(zybm)){
					result.add(js);
				}
			}
		}
		return result;
	}

	/**
	 * Login name mapped to that user's role codes; built from the same SYS_USER_ROLE rows as
	 * mapJSYhList.
	 */
	private static Map<String, Set<String>> mapYhJSList = Collections.synchronizedMap(new HashMap<String, Set<String>>()); // 用户名=>List

	// 用户具有的角色列表
	public static Set<String> getJsList(String usercode)
	{
		Set<String> result = mapYhJSList.get(usercode);
		if (result == null)
		{
			result = new HashSet<String>();
		}
		return result;
	}
	/**
	 * Role code mapped to the login names holding that role; this is the inverse of mapYhJSList.
	 */
	private static Map<String, Set<String>> mapJSYhList = Collections.synchronizedMap(new HashMap<String, Set<String>>()); // 角色名=>List

	// 角色具有的用户列表
	public static Set<String> getYhList(String jsbm)
	{
		Set<String> result = mapJSYhList.get(jsbm);
		if (result == null)
		{
			result = new HashSet<String>();
		}
		return result;
	}

	private static Map<String, List<String>> hIp = new HashMap<String, List<String>>();
	//用户可以登录的ip地址
	public static List<String> getIpList(String usercode)
	{
		// An unknown user gets a new empty list that is not stored.
		List<String> result = hIp.get(usercode);
		if (result == null)
		{
			result = new ArrayList<String>();
		}
		return result;
	}

	/////////////////////////////////////////////////////////////////////////////
	// reLoad
	/////////////////////////////////////////////////////////////////////////////

	//重新装载权限功能码
	public static void reLoadZiy(Connection conn) throws Exception
	{
		Statement stmt = null;
		ResultSet res = null;
		// Stays true only when this method opens the connection itself, so a caller's connection
		// is never closed here.
		boolean isclose = true;

		try
		{
			if (conn == null)
			{
				conn = QxglUtils.getQxxtConnection();
				if (conn == null)
				{
					throw new Exception("字典库连接异常：" + DictServlet.url);
				}
			} else
			{
				isclose = false;
			}
			stmt = conn.createStatement();

			//-----读取 托管清单-----------------------------------------------------

			Map<String, SysProjectInfo> xmMap_Temp = new HashMap<String, SysProjectInfo>();

			// Projects are read first into a local map and replace xmMap only after the function
			// rows are processed.
			String sql = "select * from sys_project_info";
			res = stmt.executeQuery(sql);
			while (res.next())
			{
				SysProjectInfo project = CommonUtil.copyInfo(SysProjectInfo.class, null, res);
				xmMap_Temp.put(project.getXmbm(), project);

			}
			res.close();
			stmt.close();

			//----- 读取 功能清单-----------------------------------------------------

			sql = "select * from SYS_FUNCTION_INFO where xmbm='" + DictServlet.XMBM + "' ";

			//只读取通用及本地区的功能
			sql += " AND (upper(dsbm)='GONGANBU' or dsbm='*' or upper(dsbm)='" + DictServlet.DQBM + "')";

			// The tree builder needs this order. A new level root starts whenever cjbm changes,
			// and sorting by ccm puts a parent code such as "0001" before its children such as
			// "00010001".
			sql += " order by cjbm,ccm asc"; //CJCODE

			stmt = conn.createStatement();
			res = stmt.executeQuery(sql);

			Map<String, SysFunctionInfo> mapZy_Temp = new HashMap<String, SysFunctionInfo>();
			Map<String, Set<String>> mapZyList_Temp = new HashMap<String, Set<String>>();
			Map<String, TreeNode> mapZyMenuList_Temp = new HashMap<String, TreeNode>();
			Map<String, TreeNode> mapNode = new HashMap<String, TreeNode>();
			// Function ID mapped to each row; this is swapped into mapZy2 after the loop.
			Map<String, SysFunctionInfo> keymap = new HashMap<String, SysFunctionInfo>();

			// cjNode is the current level's root, and old_parentccm is the key of the last parent
			// that received a child, used to sort its children when the parent changes.
			TreeNode cjNode = null;
			String old_cjcode = null;
			String old_ccm = null;
			String old_parentccm = null;
			while (res.next())
			{
				SysFunctionInfo zy = CommonUtil.copyInfo(SysFunctionInfo.class, null, res);

				String zybm = zy.getFunctionBm();
				String zylx = zy.getZylx();
				String ccm = zy.getCcm();

				// Every row goes into the code and ID maps whatever its type; only menu rows
				// continue into the tree.
				keymap.put(zy.getFunid(), zy);
				mapZy_Temp.put(zybm, zy);

				Set<String> zylist = mapZyList_Temp.get(zylx);
				if (zylist == null)
				{
					zylist = new HashSet<String>();
					mapZyList_Temp.put(zylx, zylist);
				}
				zylist.add(zybm);

				//构造树
				if (zylx.equals(FuncData.ZYLX_MENU))
				{
					String cjcode = zy.getCjbm();
					if (CommonUtil.isEmpty(cjcode))
					{ //顶级菜单
						cjcode = DEFAULT_MENUROOT_PID;
					}
					cjcode = cjcode.toUpperCase();
					//构造对象
					TreeNode node = new TreeNode();
					node.setZy(zy);
					node.setText(zy.getFunctionName());
					// Each node starts as a leaf with no children list; it becomes a branch at the
					// moment its first child attaches.
					node.setChildren(null);
					node.setLeaf(true);
					node.setIcon(zy.getIcon());
					// Starts a new level root on every change of level code; for example, rows
					// with cjbm "", "" and "sys" produce roots _MENU_ROOT and SYS.
					if (old_cjcode == null || !old_cjcode.equals(cjcode))
					{
						old_cjcode = cjcode;
						cjNode = new TreeNode();
						cjNode.setText(cjcode);
						cjNode.setChildren(new ArrayList<TreeNode>());
						mapZyMenuList_Temp.put(cjcode, cjNode);
					}

					// ccm holds 4-character segments per depth. A null ccm or one shorter than 4
					// is neither attached nor registered in mapNode, so nothing can hang below it.
					if (ccm != null && ccm.length() >= 4)
					{
						if (ccm.length() == 4) //第一级菜单
						{
							node.setLeaf(true);
							cjNode.getChildren().add(node);
						}
						else
						{
							// Drops the last segment to find the parent. For example, "00010002"
							// gives parent "0001" and lookup key "SYS_0001".
							old_ccm = ccm.substring(0, ccm.length() - 4);
							String pk = cjcode + "_" + old_ccm;
							TreeNode parent = mapNode.get(pk);
							// An orphan skips the mapNode.put below through continue, so its own
							// descendants are dropped as well.
							if (parent == null) continue; //父节点不存在
							if (old_parentccm == null)
							{
								old_parentccm = pk;
							}

							if (parent.getChildren() == null)
							{
								parent.setChildren(new ArrayList<TreeNode>());
								parent.setLeaf(false);
							}

							// Sorts the previous parent's children each time the parent changes,
							// and the final sort follows the loop. Each parent's list is therefore
							// sorted after its last addition, while lists directly under a level
							// root keep SQL order.
							if (!old_parentccm.equals(pk))
							{
								Collections.sort(mapNode.get(old_parentccm).getChildren(), new EntitySorter<TreeNode>(false));
								old_parentccm = pk;
							}
							parent.getChildren().add(node);
						}

						mapNode.put(cjcode + "_" + ccm, node);
					}

				}
			}

			//将key映射数据复制到缓存中
			synchronized (mapZy2)
			{
				mapZy2.clear();
				mapZy2.putAll(keymap);
				keymap.clear();
				keymap = null;
			}

			if (old_parentccm != null)
			{
				// Sorts the children of the last parent, which no later parent change reached
				// inside the loop.
				Collections.sort(mapNode.get(old_parentccm).getChildren(), new EntitySorter<TreeNode>(false));
			}

			//更新中央数据
			synchronized (xmMap)
			{
				xmMap.clear();
				xmMap.putAll(xmMap_Temp);
				xmMap_Temp.clear();
				xmMap_Temp = null;
			}

			synchronized (mapZy)
			{
				mapZy.clear();
				mapZy.putAll(mapZy_Temp);
				mapZy_Temp.clear();
				mapZy_Temp = null;
			}
			synchronized (mapZyList)
			{
				mapZyList.clear();
				mapZyList.putAll(mapZyList_Temp);
				mapZyList_Temp.clear();
				mapZyList_Temp = null;

			}
			synchronized (mapZyMenuList)
			{
				mapZyMenuList.clear();
				mapZyMenuList.putAll(mapZyMenuList_Temp);
				mapZyMenuList_Temp.clear();
				mapZyMenuList_Temp = null;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// All swaps come after the reading loop, so a failure while reading leaves this
			// method's caches with their previous contents.
			throw ex;
		}
		finally
		{
			if (res != null)
			{
				try
				{
					res.close();
				}
				catch (Exception e)
				{
				}
			}
			res = null;

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			stmt = null;

			// Closes only a connection this method opened itself.
			if (isclose)
			{
				if (conn != null)
				{
					try
					{
						conn.close();
					}
					catch (Exception e)
					{
					}
				}
				conn = null;
			}

		}
	}

	//重新装载角色和权限关系
	public static void reLoadJsHQx(Connection conn) throws Exception
	{
		Statement stmt = null;
		ResultSet res = null;
		// True only when this method opens its own connection; a caller's connection stays open.
		boolean isclose = true;
		try
		{
			if (conn == null)
			{
				conn = QxglUtils.getQxxtConnection();
				if (conn == null)
				{
					throw new Exception("字典库连接异常：" + DictServlet.url);
				}
			} else
			{
				isclose = false;
			}
			stmt = conn.createStatement();
			//--------------------------------------------------------------------------
			//        载入角色Map
			//--------------------------------------------------------------------------
			String sql = "select * from SYS_ROLE_INFO where XMBM='" + DictServlet.XMBM + "'";

			res = stmt.executeQuery(sql);
			Map<String, SysRoleInfo> mapJs_Temp = new HashMap<String, SysRoleInfo>();
			Map<String, String> mapJsID_Temp = new HashMap<String, String>();
			while (res.next())
			{
				SysRoleInfo js = CommonUtil.copyInfo(SysRoleInfo.class, null, res);
				mapJs_Temp.put(js.getRoleBm(), js);
				// Fills the role-ID index from the same rows as the code-keyed role map.
				mapJsID_Temp.put(js.getJsid(), js.getRoleBm());
			}
			res.close();
			// Roles are swapped in before the later queries run, so a failure further down leaves
			// new roles alongside the old links.
			synchronized (mapJs) // 锁定
			{
				mapJs.clear();
				mapJs.putAll(mapJs_Temp);
				mapJs_Temp.clear();
				mapJs_Temp = null;
			}

			synchronized (mapJsID) // 锁定
			{
				mapJsID.clear();
				mapJsID.putAll(mapJsID_Temp);
				mapJsID_Temp.clear();
				mapJsID_Temp = null;
			}
			
			//--------------------------------------------------------------------------
			//      载入项目管理员信息
			//--------------------------------------------------------------------------
			sql = "select LOGIN_USER from SYS_PROJECT_INFO_ADMIN where XMBM='" + DictServlet.XMBM + "'";
			res = stmt.executeQuery(sql);
			Set<String> adminUserSet_temp = new HashSet<String>();
			while (res.next())
			{
				adminUserSet_temp.add(res.getString(1));
			}
			// The synchronized set also locks on itself, so isProjectAdmin waits during the swap.
			synchronized (adminUserSet) // 锁定
			{
				adminUserSet.clear();
				adminUserSet.addAll(adminUserSet_temp);
			}
			res.close();

			//--------------------------------------------------------------------------
			//      载入角色功能权限
			//--------------------------------------------------------------------------
			sql = "select * from SYS_FUNCTION_INFO_ROLE where XMBM='" + DictServlet.XMBM + "' order by xmbm";

			res = stmt.executeQuery(sql);
			Map<String, Set<String>> mapJsFuncList_Temp = new HashMap<String, Set<String>>();
			while (res.next())
			{

				SysFunctionInfoRole js = CommonUtil.copyInfo(SysFunctionInfoRole.class, null, res);
				String jsbm = js.getRoleBm();
				String zybm = js.getFunctionBm();
				// Groups function codes by role code, and a role/function pair listed twice
				// collapses in the set.
				Set<String> list = mapJsFuncList_Temp.get(jsbm);
				if (list == null)
				{
					list = new HashSet<String>();
					mapJsFuncList_Temp.put(jsbm, list);
				}
				list.add(zybm);

			}
			res.close();
			synchronized (mapJsFuncList) // 锁定
			{
				mapJsFuncList.clear();
				mapJsFuncList.putAll(mapJsFuncList_Temp);

				mapJsFuncList_Temp.clear();
				mapJsFuncList_Temp = null;
			}

			//--------------------------------------------------------------------------
			//        载入用户角色关系
			//--------------------------------------------------------------------------

			sql = "select * from SYS_USER_ROLE where XMBM='" + DictServlet.XMBM + "' order by xmbm";
			res = stmt.executeQuery(sql);

			Map<String, Set<String>> mapYhJSList_Temp = new HashMap<String, Set<String>>();
			Map<String, Set<String>> mapJSYhList_Temp = new HashMap<String, Set<String>>();
			while (res.next())
			{
				SysUserRole js = CommonUtil.copyInfo(SysUserRole.class, null, res);
				String jsbm = js.getRoleBm();
				String yhm = js.getLoginName();
				{
					// Each user-role row updates both directions, so mapYhJSList and mapJSYhList
					// stay inverse to each other.
					Set<String> list = mapYhJSList_Temp.get(yhm);

					if (list == null)
					{
						list = new HashSet<String>();
						mapYhJSList_Temp.put(yhm, list);
					}
					list.add(jsbm);
				}

				{
					Set<String> list = mapJSYhList_Temp.get(jsbm);
					if (list == null)
					{
						list = new HashSet<String>();
						mapJSYhList_Temp.put(jsbm, list);
					}
					list.add(yhm);
				}
			}

			synchronized (mapYhJSList) // 锁定
			{
				mapYhJSList.clear();
				mapYhJSList.putAll(mapYhJSList_Temp);
				mapYhJSList_Temp.clear();
				mapYhJSList_Temp = null;
			}

			synchronized (mapJSYhList) // 锁定
			{
				mapJSYhList.clear();
				mapJSYhList.putAll(mapJSYhList_Temp);
				mapJSYhList_Temp.clear();
				mapJSYhList_Temp = null;
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
			if (res != null)
			{
				try
				{
					res.close();
				}
				catch (Exception e)
				{
				}
			}
			res = null;

			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			stmt = null;

			// Closes only a connection opened here.
			if (isclose)
			{
				if (conn != null)
				{
					try
					{
						conn.close();
					}
					catch (Exception e)
					{
					}
				}
				conn = null;
			}

		}
	}

	//重新载入
	public static Connection reLoad(Connection conn) throws Exception
	{
		// Returns the caller's connection unchanged; when it opened its own connection, the
		// finally block closes it and sets it to null, so null is returned.
		boolean isclose = true;
		try
		{
			if (conn == null)
			{
				conn = QxglUtils.getQxxtConnection();
				if (conn == null)
				{
					throw new Exception("字典库连接异常：" + DictServlet.url);
				}
			} else
			{
				isclose = false;
			}
			// Functions load before roles, and both calls receive an open connection, so neither
			// call closes it.
			reLoadZiy(conn);
			reLoadJsHQx(conn);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
			if (isclose)
			{
				if (conn != null)
				{
					try
					{
						conn.close();
					}
					catch (Exception e)
					{
					}
				}
				conn = null;
			}
		}
		return conn;
	}

	//--------------------------------------------------------
	// search
	//--------------------------------------------------------

	//搜索菜单
	public static List<SysFunctionInfo> searchMenu(String cjcode, BaseUser user, String word)
	{
		List<SysFunctionInfo> list = new ArrayList<SysFunctionInfo>();
		// An empty search word returns an empty list without walking the tree.
		if (CommonUtil.isEmpty(word)) return list;
		
		TreeNode node = getMapZyMenuList(cjcode);
		// Upper-cases the word because names and codes are compared upper-cased, which makes the
		// match case-insensitive.
		searchMenu(node, user, list, word.toUpperCase());
		return list;

	}
	//搜索菜单
	public static void searchMenu(TreeNode node, BaseUser user, List<SysFunctionInfo> list, String word)
	{
		if (node == null)
			return;
		
		// Matches only nodes that have a URL, have no children, and whose function code is in the
		// user's funcs keys. Branches are still walked whether or not they match.
		if (node.getZy() != null && CommonUtil.isNotEmpty(node.getZy().getFunctionUrl()) //只针对最底下的菜单
				&& CommonUtil.isEmpty(node.getChildren())
				&& user.getFuncs().keySet().contains(node.getZy().getFunctionBm()))
		{
			// Builds the search text from the name and the code. For example, name "User List"
			// with code "yhlb" gives "USER LIST,YHLB", so the word "LIST" matches.
			String name = node.getZy().getFunctionName().toUpperCase() + "," + (node.getZy().getZycode() == null ? "" : node.getZy().getZycode().toUpperCase());
			if (name.indexOf(word) >= 0)
			{
				list.add(node.getZy());
			}
		}
		if (node.getChildren() != null)
		{
			for (TreeNode child : node.getChildren())
			{
				searchMenu(child, user, list, word);
			}
		}
	}

	//取某一段级菜单
	public static Object getCjMenu(String menuStyle, String cjcode, String funid, BaseUser user)
	{
		// A null user gets an empty JSON object.
		if (user == null) return "{}";

		TreeNode node = getMapZyMenuList(cjcode);
		if (menuStyle.equals("left_tree") //普通Tree
		 || menuStyle.equals("left_accordionTree") //手风琴
		 || menuStyle.equals("topTabs_leftTree")) //top_tab TOP菜单，左边是树菜单
		{
			// Without funid, returns only the root's first-level menus that have children. With
			// funid, returns the permitted children of the first-level menu whose ID matches it;
			// no match falls through to the full tree below.
			if (menuStyle.equals("topTabs_leftTree")) //top_tab TOP菜单，左边树菜单不含跟菜单
			{
				if(CommonUtil.isEmpty(funid)){//获取所有根节点信息
					node = copyTreeNodeMenuRoot(node, user);
					if(node != null)
						return ExtCommonForm.toJson(node);
				}else if(node != null){
					for (TreeNode child : node.getChildren())
					{
						if (child.getZy() != null && child.getZy().getFunid().equals(funid))
						{
							node = copyTreeNodeMenu(child, user);
							return ExtCommonForm.toJson(node.getChildren());
						}
					}
				}
			}
			// Copies the whole level tree, keeping only the nodes this user may see; an unknown
			// level code gives null here and ends at "{}".
			node = copyTreeNodeMenu(node, user);
			if (node != null)
			{
				return ExtCommonForm.toJson(node);
			}
		}
		else if (menuStyle.equals("top_menu")) //top菜单
		{
			node = copyTopMenu(node, user);
			if (node != null  && node.getMenu() != null && node.getMenu().getItems() != null)
			{
				//handler 需输出为函数引用而非字符串
				List<?> list = node.getMenu().getItems();
				// Turns "handler":"gotoAction" into handler:gotoAction, a bare reference in the
				// output text.
				return ExtCommonForm.toJson(list).replaceAll("\"handler\":\"gotoAction\"", "handler:gotoAction");
			}
		}
		// Reached for an unrecognised style or when nothing could be rendered.
		return "{}";
	}




	/**
	 * Builds a menu-bar tree in which children go under menu.items instead of children, and every
	 * node gets the handler "gotoAction".
	 */
	public static TreeNode copyTopMenu(TreeNode node, BaseUser user)
	{
		if (node == null)
		{
			return null;
		}
		TreeNode newNode = new TreeNode();
		newNode.setText(node.getText());
		newNode.setZy(node.getZy());
		newNode.setHandler("gotoAction");
		newNode.setIcon(node.getIcon());
		newNode.setIconCls(node.getIconCls());

		if (node.getChildren() != null)
		{
			for (TreeNode child : node.getChildren())
			{
				// A user for whom isUpdateXm is true sees every child. Anyone else needs sfyc "0"
				// and the function code among their funcs, and a skipped child hides its whole
				// subtree.
				if (CommonUtil.isUpdateXm(user) || (child.getZy().getSfyc().equals("0") && user.getFuncs().keySet().contains(child.getZy().getFunctionBm())))
				{ //系统管理员或有该功能的菜单
					if (newNode.getMenu() == null)
					{
						newNode.setMenu(new TreeNode());
						newNode.getMenu().setItems(new ArrayList<TreeNode>());
					}
					newNode.getMenu().getItems().add(copyTopMenu(child, user));
				}
			}
		}

		return newNode;

	}
	
	/**
	 * this method is copyTreeNodeMenuRoot. <br/>
	 * copy 所有根节点
	 * @param node
	 * @param user
	 * @return
	 */
	public static TreeNode copyTreeNodeMenuRoot(TreeNode node, BaseUser user){
		// Copies only one level: permitted first-level menus that have children, each without its
		// own children.
		if (node == null)
		{
			return null;
		}
		
		TreeNode newNode = new TreeNode();
		newNode.setText(node.getText());
		newNode.setZy(node.getZy());
		newNode.setIcon(node.getIcon());
		newNode.setIconCls(node.getIconCls());
		newNode.setLeaf(false);
		
		if (node.getChildren() != null)
		{
			for (TreeNode child : node.getChildren()){
				if (!CommonUtil.isUpdateXm(user) && !(child.getZy().getSfyc().equals("0") && user.getFuncs().keySet().contains(child.getZy().getFunctionBm())))
				{
					continue;
				}
				// Leaves out first-level menus without children, since there is nothing beneath
				// them for the left tree.
				if(CommonUtil.isEmpty(child.getChildren()))
					continue;
				if (newNode.getChildren() == null)
				{
					newNode.setChildren(new ArrayList<TreeNode>()); //顺序
				}
				/* 只显示root节点的第一层子节点 */
				TreeNode childNode=new TreeNode();
				childNode.setText(child.getText());//root节点名字
				childNode.setZy(child.getZy());
				childNode.setIcon(child.getIcon());
				childNode.setIconCls(child.getIconCls());
				newNode.getChildren().add(childNode);
			}
			
		}
		return newNode;
		
	}

	/**
	 * Copies the tree recursively with the same visibility rule as copyTopMenu.
	 */
	public static TreeNode copyTreeNodeMenu(TreeNode node, BaseUser user)
	{
		if (node == null)
		{
			return null;
		}
		TreeNode newNode = new TreeNode();
		newNode.setText(node.getText());
		newNode.setZy(node.getZy());
		newNode.setIcon(node.getIcon());
		newNode.setIconCls(node.getIconCls());

		if (node.getChildren() != null)
		{
			for (TreeNode child : node.getChildren())
			{
				if (CommonUtil.isUpdateXm(user) || (child.getZy().getSfyc().equals("0") && user.getFuncs().keySet().contains(child.getZy().getFunctionBm())))
				{ //系统管理员或有该功能的菜单
					if (newNode.getChildren() == null)
					{
						newNode.setChildren(new ArrayList<TreeNode>()); //顺序
					}
					newNode.getChildren().add(copyTreeNodeMenu(child, user));
				}
			}
		}
		// A node whose children are all hidden is marked as a leaf; for example, a branch with two
		// hidden entries renders as a leaf.
		newNode.setLeaf(CommonUtil.isEmpty(newNode.getChildren()));

		return newNode;
	}
	/**
	 * Manual check: loads the function codes only, without roles, logs in a test user through
	 * GntSupportUtils and prints the accordion menu for level "sys".
	 */
	public static void main(String[] args) throws Exception
	{
		System.out.println("ok");
		
		reLoadZiy(null);
		BaseUser u = GntSupportUtils.login("testuser","PASSWORD_PLACEHOLDER","1");
		Object obj = getCjMenu("left_accordionTree","sys",null,u);
		System.out.println("return="+obj);
	}
}
