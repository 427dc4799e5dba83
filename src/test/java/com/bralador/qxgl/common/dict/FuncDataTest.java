/*
 * Checks what FuncData answers from its caches and the menu JSON it builds from the TestData rows.
 * Data is reset and the cache loaded once for the whole class, with u1 and admin logged in once. A
 * test that changes rows must therefore restore them, as the orphan-menu test does in its finally
 * block. codes turns a JSON node list into function codes with children in brackets, so a whole
 * menu tree compares as one string such as [M1[M1B, M1A]].
 */
package com.bralador.qxgl.common.dict;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;
import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.GntSupportUtils;
import com.bralador.qxgl.entity.SysFunctionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FuncDataTest {
	static BaseUser u1, admin;

	@BeforeClass
	public static void load() throws Exception {
		TestData.reset();
		FuncData.reLoad(null);
		u1 = GntSupportUtils.login("QXGL", "u1", "1");
		admin = GntSupportUtils.login("QXGL", "admin", "1");
	}

	/** The function codes of a JSON node list, with their children in brackets. */
	private static String codes(JsonArray nodes) {
		List<String> list = new ArrayList<String>();
		for (JsonElement e : nodes) {
			JsonObject o = e.getAsJsonObject();
			String s = o.getAsJsonObject("zy").get("functionBm").getAsString();
			// Tree styles give a children array; top_menu nests them under menu.items.
			JsonArray children = o.has("children") ? o.getAsJsonArray("children")
					: o.has("menu") ? o.getAsJsonObject("menu").getAsJsonArray("items") : null;
			list.add(children == null ? s : s + codes(children));
		}
		return list.toString();
	}

	private static String tree(String style, String funid, BaseUser user) {
		String json = (String) FuncData.getCjMenu(style, "sys", funid, user);
		JsonElement e = JsonParser.parseString(json);
		// Some styles return a plain array, others an object whose children hold the top level.
		return codes(e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().getAsJsonArray("children"));
	}

	@Test
	public void theCacheAnswersFromTheDatabase() {
		assertTrue(FuncData.isProjectAdmin("padmin"));
		assertFalse(FuncData.isProjectAdmin("u1"));
		assertEquals("1", FuncData.getSysProjectInfo("QXGL").getXmzt());
		assertEquals("用户管理", FuncData.getQxxtZiy("M1A").getFunctionName());
		assertEquals("M1A", FuncData.getQxxtZiyByID("F11").getFunctionBm());
		// M3 is missing because its DSBM 999999 keeps it out of the cache, and B1 has type btn_url
		// instead of menu.
		assertEquals(new HashSet<String>(Arrays.asList("M1", "M1A", "M1B", "M1C", "M2", "M2A")), FuncData.getZySet("menu"));
		assertEquals(new HashSet<String>(Arrays.asList("B1")), FuncData.getZySet("btn_url"));
		assertTrue(FuncData.getZySet("other").isEmpty());
		assertEquals("操作员", FuncData.getQxxtJs("R1").getRoleName());
		assertEquals("R1", FuncData.getQxxtJsByID("J1").getRoleBm());
		assertNull(FuncData.getQxxtJsByID("NONE"));
		assertEquals(2, FuncData.getJSAll().size());
		assertEquals(5, FuncData.getJsFuncs("R1").size());
		assertEquals(new HashSet<String>(Arrays.asList("R1")), FuncData.getFuncJs("M1A"));
		assertEquals(new HashSet<String>(Arrays.asList("R1")), FuncData.getJsList("u1"));
		assertEquals(new HashSet<String>(Arrays.asList("u1")), FuncData.getYhList("R1"));
		// u1 holds only R1, so its project functions equal R1's five.
		assertEquals(FuncData.getJsFuncs("R1"), FuncData.getAllProjectFuncs("u1"));
		assertTrue(FuncData.getAllProjectFuncs("nobody").isEmpty());
		assertTrue(FuncData.getIpList("u1").isEmpty());
	}

	@Test
	public void onlyCommonAndThisRegionsFunctionsAreLoaded() {
		assertNull(FuncData.getQxxtZiy("M3"));
		assertNotNull(FuncData.getQxxtZiy("M1A")); // GONGANBU
		assertNotNull(FuncData.getQxxtZiy("M1B")); // this region
	}

	@Test
	public void menusHoldWhatTheUserHoldsOrderedByPxh() {
		for (String style : new String[] { "left_tree", "left_accordionTree" })
			assertEquals("[M1[M1B, M1A]]", tree(style, null, u1)); // M1C hidden, M2 not held
		assertEquals("[M1]", tree("topTabs_leftTree", null, u1));
		// Given a FUNID, the style returns that menu's children; without one, only the top-level
		// menus.
		assertEquals("[M1B, M1A]", tree("topTabs_leftTree", "F1", u1));
		String top = (String) FuncData.getCjMenu("top_menu", "sys", null, u1);
		assertTrue(top.contains("handler:gotoAction"));
		// handler:gotoAction is a bare function reference, not JSON, so it is replaced before
		// parsing.
		assertFalse(top.contains("\"handler\""));
		assertEquals("[M1[M1B, M1A]]", codes(JsonParser.parseString(top.replace("handler:gotoAction", "handler:0")).getAsJsonArray()));
		// No user, or an unknown style, gives an empty object.
		assertEquals("{}", FuncData.getCjMenu("left_tree", "sys", null, null));
		assertEquals("{}", FuncData.getCjMenu("unknown", "sys", null, u1));
	}

	@Test
	public void anUpdatingAdministratorSeesEveryMenu() {
		// admin also sees hidden M1C, with PXH 3 after 1 and 2, and M2, which no role of u1
		// reaches.
		assertEquals("[M1[M1B, M1A, M1C], M2[M2A]]", tree("left_tree", null, admin));
		assertEquals("[M1, M2]", tree("topTabs_leftTree", null, admin));
		assertEquals("[M2A]", tree("topTabs_leftTree", "F2", admin));
	}

	@Test
	public void aSubMenuWithoutParentIsLeftOutOfTheTree() throws Exception {
		// read first of the sub-menus (order by cjbm,ccm); its parent 0000 does not exist
		TestData.exec("insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,FUNCTION_NAME,FUNCTION_URL,ZYLX,PXH,DSBM,SFYC,CJBM,CCM) values('F0','QXGL','M0A','孤立菜单','orphan.do','menu',1,'*','0','sys','00000001')");
		try {
			FuncData.reLoad(null);
			assertEquals("M0A", FuncData.getQxxtZiy("M0A").getFunctionBm());
			// The orphan is cached, yet the tree comes out unchanged.
			assertEquals("[M1[M1B, M1A, M1C], M2[M2A]]", tree("left_tree", null, admin));
		} finally {
			TestData.exec("delete from SYS_FUNCTION_INFO where FUNID='F0'");
			// Restoring rows and cache matters because the class shares one load.
			FuncData.reLoad(null);
		}
	}

	@Test
	public void searchFindsLeafMenusWithAUrlByNameOrCode() {
		List<String> found = new ArrayList<String>();
		for (SysFunctionInfo f : FuncData.searchMenu("sys", u1, "管理"))
			found.add(f.getFunctionBm());
		assertEquals(Arrays.asList("M1B", "M1A"), found); // not M1 系统管理: it has children and no URL
		// Matching ignores case for both the creation code and M1A's ZYCODE YHGL.
		assertEquals("M1A", FuncData.searchMenu("SYS", u1, "yhgl").get(0).getFunctionBm());
		assertTrue(FuncData.searchMenu("sys", u1, "综合").isEmpty()); // M2A is not the user's
		assertEquals(1, FuncData.searchMenu("sys", admin, "综合").size());
		// An empty keyword finds nothing rather than everything.
		assertTrue(FuncData.searchMenu("sys", u1, "").isEmpty());
	}
}
