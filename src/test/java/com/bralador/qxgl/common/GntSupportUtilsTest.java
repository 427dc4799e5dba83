/*
 * Exercises GntSupportUtils on the TestData rows. It covers login and the BaseUser it returns,
 * refusals with their exact messages, password change, lookups, menu click counts and hot menus,
 * personal settings, and saving, renaming and deleting menus. Before each test the rows are reset
 * and the FuncData cache is reloaded, so one test's writes never reach the next. Refusals are
 * checked by message text: failure catches unchecked exceptions, and saveZy, which throws checked
 * ones, is handled with try/catch.
 */
package com.bralador.qxgl.common;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;
import com.bralador.qxgl.common.dict.FuncData;
import com.bralador.qxgl.common.lgy.base.util.Utils;
import com.bralador.qxgl.entity.SysFunctionInfo;
import com.bralador.qxgl.entity.SysUserCust;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;

public class GntSupportUtilsTest {

	@Before
	public void setUp() throws Exception {
		// Reloading after the reset makes the cache match the rows just inserted. Tests that
		// change project rows reload again themselves.
		TestData.reset();
		FuncData.reLoad(null);
	}

	/**
	 * Catches only RuntimeException, so a checked exception must be rethrown by the caller, as in
	 * the duplicate-code case. When r throws nothing, fail ends the test and the final return is
	 * never reached.
	 */
	private static String failure(Runnable r) {
		try {
			r.run();
		} catch (RuntimeException e) {
			return e.getMessage();
		}
		fail("no exception");
		return null;
	}

	@Test
	public void loginReturnsTheWholeUser() throws Exception {
		BaseUser u = GntSupportUtils.login("QXGL", "u1", "1");
		assertEquals("张三", u.getUser().getXm());
		assertEquals("市局", u.getOrganize().getOrganizeName());
		// Compared as sets, so order is not checked. The five codes are exactly those linked to
		// R1, hidden M1C and button B1 included.
		assertEquals(new TreeSet<String>(Arrays.asList("M1", "M1A", "M1B", "M1C", "B1")), new TreeSet<String>(u.getFuncs().keySet()));
		// Stored URLs gain a leading slash: user/list.do in the row becomes /user/list.do.
		assertTrue(u.getUrls().contains("/user/list.do"));
		assertTrue(u.getUrls().contains("/btn/save.do"));
		assertEquals("R1", u.getRoles().get(0).getRoleBm());
		assertTrue(u.getRolesMap().containsKey("R1"));
		assertEquals("ORG2", u.getOtherorgs().get(0).getOrganizeBm());
		// P01 and P0101 belong to ORG1 and ORG11, whose CCM 01 and 0101 start with u1's SJFW 01.
		// ORG2's P02 is absent even though u1 is linked to ORG2.
		assertEquals(new TreeSet<String>(Arrays.asList("P01", "P0101")), new TreeSet<String>(Arrays.asList(u.getPcslb().split(","))));
		// Login also writes status, project and time back to the user's row.
		assertEquals("1", TestData.value("select LAST_LOGIN_STATUS from SYS_USER_INFO where USID='U1'"));
		assertEquals("QXGL", TestData.value("select LAST_LOGIN_XMBM from SYS_USER_INFO where USID='U1'"));
		assertNotNull(TestData.value("select LAST_LOGIN_TIME from SYS_USER_INFO where USID='U1'"));
	}

	@Test
	public void adminSettingGetsEveryFunctionOfTheProject() {
		BaseUser u = GntSupportUtils.login("QXGL", "admin", "1");
		// admin has no SYS_USER_ROLE row yet holds 8 functions, as many as the SYS_FUNCTION_INFO
		// rows inserted.
		assertEquals(8, u.getFuncs().size());
		assertTrue(u.getRoles().isEmpty());
	}

	@Test
	public void loginRefusals() {
		assertEquals("错误，密码不正确！", failure(() -> GntSupportUtils.login("QXGL", "u1", "2")));
		assertEquals("必须登陆密码！", failure(() -> GntSupportUtils.login("QXGL", "u1", "")));
		assertEquals("错误，用户已经注销！", failure(() -> GntSupportUtils.login("QXGL", "ucancel", "1")));
		// uorgx itself is active; the refusal comes from its unit ORGX having ZXBZ '1'.
		assertEquals("错误，用户所在单位已经注销！", failure(() -> GntSupportUtils.login("QXGL", "uorgx", "1")));
		assertEquals("必须同时提供非空参数项目编码和登陆名！", failure(() -> GntSupportUtils.login("", "u1", "1")));
		assertEquals("用户[nobody]不存在！", failure(() -> GntSupportUtils.login("QXGL", "nobody", "1")));
	}

	@Test
	public void getBaseUserNeedsNoPassword() {
		BaseUser u = GntSupportUtils.getBaseUser("QXGL", "u1");
		assertEquals("u1", u.getUser().getLoginName());
		assertEquals(5, u.getFuncs().size());
		assertEquals("错误，用户已经注销！", failure(() -> GntSupportUtils.getBaseUser("QXGL", "ucancel")));
	}

	@Test
	public void changePasswordStoresBothForms() throws Exception {
		// After the change, LOGIN_PASSWORD holds the plain text and JM_LOGIN_PASSWORD holds its
		// Utils.getEncryptedString form.
		assertTrue(GntSupportUtils.changePassword("u1", "1", "abc"));
		assertEquals("abc", TestData.value("select LOGIN_PASSWORD from SYS_USER_INFO where USID='U1'"));
		assertEquals(Utils.getEncryptedString("abc"), TestData.value("select JM_LOGIN_PASSWORD from SYS_USER_INFO where USID='U1'"));
		assertNotNull(GntSupportUtils.login("QXGL", "u1", "abc"));
		// The old password 1 no longer matches, so the same call now fails.
		assertEquals("修改密码失败，原密码不正确，用户不存在或者已经被注销！", failure(() -> GntSupportUtils.changePassword("u1", "1", "x")));
		assertEquals("必须同时提供3个非空参数！", failure(() -> GntSupportUtils.changePassword("u1", null, "x")));
	}

	@Test
	public void directoryLookups() {
		assertEquals("U1", GntSupportUtils.getSysUserInfo("u1").getUsid());
		assertEquals("u1", GntSupportUtils.getSysUserInfoBySFZH("440100199001011234").getLoginName());
		assertEquals("0101", GntSupportUtils.getSysOrganizeInfo("ORG11").getCcm());
		assertEquals("操作员", GntSupportUtils.getListSysRoleInfo("QXGL", "u1").get(0).getRoleName());
		assertEquals("P0101", GntSupportUtils.getPcsdm("0101"));
		// A null CCM gives an empty string, not null.
		assertEquals("", GntSupportUtils.getPcsdm(null));
		assertEquals(1, GntSupportUtils.getOtherListSysOrganizeInfo("u1").size());
		assertEquals("role/list.do", GntSupportUtils.getListFuncs("QXGL", "u1").get("M1B").getFunctionUrl());
		assertEquals("用户[nobody]不存在！", failure(() -> GntSupportUtils.getSysUserInfo("nobody")));
		assertEquals("用户[1]不存在！", failure(() -> GntSupportUtils.getSysUserInfoBySFZH("1")));
		assertEquals("单位不存在，或者已经注销", failure(() -> GntSupportUtils.getSysOrganizeInfo("NONE")));
	}

	@Test
	public void menuClicksAreCountedAndHotMenusComeMostClickedFirst() throws Exception {
		BaseUser u = GntSupportUtils.login("QXGL", "u1", "1");
		SysFunctionInfo a = u.getFuncs().get("M1A"), b = u.getFuncs().get("M1B");
		assertTrue(GntSupportUtils.saveFunctionDjs(u, a));
		assertTrue(GntSupportUtils.saveFunctionDjs(u, b));
		assertTrue(GntSupportUtils.saveFunctionDjs(u, b));
		// Two clicks on M1B leave one log row with DJS 2, so a repeat click raises the count
		// instead of adding a row.
		assertEquals("2", TestData.value("select DJS from SYS_USER_MENULOG where FUNCTION_BM='M1B'"));
		// M2A gets 9 clicks, the most of all, but u1 holds no role for it.
		TestData.exec("insert into SYS_USER_MENULOG(LOGID,FUNCTION_BM,LOGIN_NAME,XMBM,CJBM,DJS) values('L9','M2A','u1','QXGL','sys',9)");

		List<SysFunctionInfo> hot = GntSupportUtils.getHotMenus(u, "QXGL", "sys", null, 5);
		// Most clicked first: M1B with 2 before M1A with 1.
		assertEquals(Arrays.asList(b, a), hot); // M2A is not the user's
		// With limit 2 the rows taken are M2A (9) and M1B (2); dropping M2A leaves only M1B.
		assertEquals(Arrays.asList(b), GntSupportUtils.getHotMenus(u, "QXGL", "sys", "djs", 2)); // the limit counts M2A
	}

	@Test
	public void personalSettingsAreReadBackAtTheNextLogin() throws Exception {
		BaseUser u = GntSupportUtils.login("QXGL", "u1", "1");
		assertTrue(GntSupportUtils.saveUserCust(u, null, "QXGL", "theme", "blue"));
		// The second save with the same key overwrites blue instead of adding a second theme row.
		assertTrue(GntSupportUtils.saveUserCust(u, null, "QXGL", "theme", "gray"));
		SysUserCust cust = GntSupportUtils.login("QXGL", "u1", "1").getCustMap().get("theme");
		assertEquals("gray", cust.getPzz());

		cust.setPzz("green");
		// The list form updates the existing theme row, keeping its oid, and inserts the new menu
		// setting.
		assertTrue(GntSupportUtils.saveUserCust(u, Arrays.asList(cust, new SysUserCust(null, "u1", "QXGL", "menu", "tree", null))));
		Map<String, SysUserCust> map = GntSupportUtils.login("QXGL", "u1", "1").getCustMap();
		assertEquals("green", map.get("theme").getPzz());
		assertEquals(cust.getOid(), map.get("theme").getOid());
		assertEquals("tree", map.get("menu").getPzz());
	}

	/**
	 * Builds an unsaved, visible QXGL menu with creation code sys and DSBM '*'. A null parentFunid
	 * makes it top level.
	 */
	private static SysFunctionInfo menu(String bm, String parentFunid) {
		SysFunctionInfo zy = new SysFunctionInfo();
		zy.setXmbm("QXGL");
		zy.setFunctionBm(bm);
		zy.setFunctionName(bm);
		zy.setZylx("menu");
		zy.setCjbm("sys");
		zy.setDsbm("*");
		zy.setSfyc("0");
		zy.setParentFunid(parentFunid);
		return zy;
	}

	@Test
	public void newMenusGetTheNextLevelCodeAndTheAdministratorRole() throws Exception {
		BaseUser admin = GntSupportUtils.login("QXGL", "admin", "1");
		SysFunctionInfo top = GntSupportUtils.saveZy(admin, menu("M4", null));
		// Top-level sys menus already use 0001 to 0003, so the next code is 0004.
		assertEquals("0004", top.getCcm());
		assertEquals(top.getFunid(), GntSupportUtils.getZyID("QXGL", "M4"));
		assertEquals(32, top.getFunid().length());
		// A new menu is linked to ADMINROLE, the role named in the SYS_PROJECT_INFO row.
		assertEquals("ADMINROLE", TestData.value("select ROLE_BM from SYS_FUNCTION_INFO_ROLE where FUNCTION_BM='M4'"));
		// F1's children hold 00010001 to 00010003, so the next child gets 00010004. The first
		// child of the new M4 gets 00040001.
		assertEquals("00010004", GntSupportUtils.saveZy(admin, menu("M1D", "F1")).getCcm());
		assertEquals("00040001", GntSupportUtils.saveZy(admin, menu("M4A", top.getFunid())).getCcm());
		assertNull(GntSupportUtils.getZyID("QXGL", "NONE"));

		// The checked exception from saveZy is rethrown unchecked so failure can read its message,
		// which names the existing menu holding code M1A.
		assertEquals("资源编码和【用户管理】重复，请确认！", failure(() -> {
			try {
				GntSupportUtils.saveZy(admin, menu("M1A", null));
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}));
	}

	@Test
	public void aCreationCodeWithAQuoteIsAValueInEveryStatement() throws Exception {
		BaseUser admin = GntSupportUtils.login("QXGL", "admin", "1");
		SysFunctionInfo zy = menu("Q1", null);
		zy.setCjbm("o'k");
		zy = GntSupportUtils.saveZy(admin, zy);
		// Numbering starts again at 0001 because no menu yet has creation code o'k, while sys
		// menus already hold 0001 to 0003.
		assertEquals("0001", zy.getCcm());
		assertTrue(GntSupportUtils.saveFunctionDjs(admin, zy));
		assertTrue(GntSupportUtils.saveFunctionDjs(admin, zy));
		// The quote is doubled in this literal, so the match shows the value was stored as o'k.
		assertEquals("2", TestData.value("select DJS from SYS_USER_MENULOG where CJBM='o''k'"));
		// Logging in again puts the new Q1 into the user's functions, which the getHotMenus result
		// is compared with.
		admin = GntSupportUtils.login("QXGL", "admin", "1");
		assertEquals(Arrays.asList(admin.getFuncs().get("Q1")), GntSupportUtils.getHotMenus(admin, "QXGL", "o'k", null, 5));
		assertTrue(GntSupportUtils.deleteZy(admin, zy));
		assertNull(GntSupportUtils.getZyID("QXGL", "Q1"));
		assertNull(TestData.value("select ROLE_BM from SYS_FUNCTION_INFO_ROLE where FUNCTION_BM='Q1'"));
	}

	@Test
	public void renameMovesRoleLinksUnlessAGuideExists() throws Exception {
		BaseUser admin = GntSupportUtils.login("QXGL", "admin", "1");
		SysFunctionInfo zy = admin.getFuncs().get("M1B");
		zy.setFunctionBm("M1BB");
		zy.setFunctionName("角色维护");
		assertEquals("角色维护", GntSupportUtils.saveZy(admin, zy).getFunctionName());
		// Renaming moves the role link of F12 from M1B to M1BB.
		assertEquals("R1", TestData.value("select ROLE_BM from SYS_FUNCTION_INFO_ROLE where FUNCTION_BM='M1BB'"));
		assertNull(TestData.value("select ROLE_BM from SYS_FUNCTION_INFO_ROLE where FUNCTION_BM='M1B'"));

		// A designer row for M1BB now blocks any change of its code.
		TestData.exec("insert into SYS_FUNCTION_XD(XMBM,FUNCTION_BM,ZT) values('QXGL','M1BB','1')");
		zy.setFunctionBm("M1X");
		try {
			GntSupportUtils.saveZy(admin, zy);
			fail();
		} catch (Exception e) {
			assertEquals("不允许修改此功能点，存在此功能点设计器，请删除设计器之后修改功能点编码！", e.getMessage());
		}
		// The refused save left the row unchanged, though zy in memory now says M1X.
		assertEquals("M1BB", TestData.value("select FUNCTION_BM from SYS_FUNCTION_INFO where FUNID='F12'"));
	}

	@Test
	public void deletingAMenuRemovesItsSubtreeAndLinks() throws Exception {
		BaseUser admin = GntSupportUtils.login("QXGL", "admin", "1");
		assertTrue(GntSupportUtils.deleteZy(admin, admin.getFuncs().get("M1")));
		// M1 and its three children, the four CCM 0001 rows, are gone, and their role links FR1 to
		// FR4 go with them, leaving FR5 of B1.
		assertEquals("0", TestData.value("select count(*) from SYS_FUNCTION_INFO where CCM like '0001%'"));
		assertEquals("1", TestData.value("select count(*) from SYS_FUNCTION_INFO_ROLE"));
		assertEquals("1", TestData.value("select count(*) from SYS_FUNCTION_INFO where CCM like '0002%' and ZYLX='menu' and FUNCTION_BM='M2'"));
		// B1 has no CCM; deleting it removes the last role link.
		assertTrue(GntSupportUtils.deleteZy(admin, admin.getFuncs().get("B1")));
		assertNull(GntSupportUtils.getZyID("QXGL", "B1"));
		assertEquals("0", TestData.value("select count(*) from SYS_FUNCTION_INFO_ROLE"));
	}

	@Test
	public void changesAreRefusedUnlessTheProjectIsUpdatable() throws Exception {
		BaseUser u1 = GntSupportUtils.login("QXGL", "u1", "1");
		BaseUser padmin = GntSupportUtils.login("QXGL", "padmin", "1");
		String refused = "错误，项目未处于开发状态或者权限不够！";
		try {
			// u1 is neither a project administrator nor admin, so it is refused even while XMZT is
			// '1'.
			GntSupportUtils.saveZy(u1, menu("M5", null));
			fail();
		} catch (Exception e) {
			assertEquals(refused, e.getMessage());
		}
		assertEquals("0004", GntSupportUtils.saveZy(padmin, menu("M5", null)).getCcm()); // a project administrator may

		// After XMZT becomes '2' and the cache reloads, even padmin is refused, though its
		// BaseUser came from a login before the change.
		TestData.exec("update SYS_PROJECT_INFO set XMZT='2'");
		FuncData.reLoad(null);
		try {
			GntSupportUtils.deleteZy(padmin, padmin.getFuncs().get("M1"));
			fail();
		} catch (Exception e) {
			assertEquals(refused, e.getMessage());
		}
	}
}
