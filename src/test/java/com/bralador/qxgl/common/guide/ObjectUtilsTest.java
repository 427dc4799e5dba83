/*
 * Tests ObjectUtils, which fills entity properties from a guide form config. Client input is taken
 * from a parameter map keyed by p_name, and server values are generated according to the column's
 * value type and the action type. The tests build an AutoConfig in memory over SYS_USER_INFO. col
 * registers each column both in the main table's colMap, where columns such as PYT and
 * ORGANIZE_PATH look up their source column by name, and in the ordered list that fill walks. The
 * user is loaded once per class, and the request bound to BaseContext is cleared after each test.
 */
package com.bralador.qxgl.common.guide;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;
import com.bralador.qxgl.base.BaseContext;
import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.GntSupportUtils;
import com.bralador.qxgl.common.dict.DictData;
import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.exception.ServiceException;
import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItem;
import com.bralador.qxgl.common.guide.config.table.MainTable;
import com.bralador.qxgl.common.guide.util.ObjectUtils;
import com.bralador.qxgl.common.util.DateHelper;
import com.bralador.qxgl.entity.SysUserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;

public class ObjectUtilsTest {
	/**
	 * Loaded once in login and shared by every test; it supplies the SERVER_USER_* values and the
	 * login name.
	 */
	static BaseUser user;
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty config and
	 * column list.
	 */
	AutoConfig cfg = new AutoConfig();
	List<ColItem> cols = new ArrayList<ColItem>();

	@BeforeClass
	public static void login() throws Exception {
		TestData.reset();
		DictData.reLoad();
		user = GntSupportUtils.getBaseUser("QXGL", "u1");
	}

	@After
	public void unbind() {
		// Leaving the mock request bound would let later tests read its parameters and session.
		BaseContext.setContext(null);
	}

	private ColItem col(String colname, String pName, String updateType, String valueType, String config) {
		ColItem c = new ColItem();
		c.setColname(colname);
		c.setDisplay_name(colname);
		c.setP_name(pName);
		c.setUpdate_type(updateType);
		c.setValue_type(valueType);
		c.setValue_type_config(config);
		if (cfg.getMain_table() == null) {
			cfg.setMain_table(new MainTable());
		}
		// Keyed by column name, so registering the same name again replaces the map entry while
		// the list still grows.
		cfg.getMain_table().getColMap().put(colname, c);
		cols.add(c);
		return c;
	}

	/** A guide form over SYS_USER_INFO. */
	private void userForm() {
		// SERVER_NEW columns are filled only on insert, SERVER_EDIT columns on insert and update,
		// and CLIENT_INPUT columns come from the parameter map. The value type config names a
		// class for SERVER_CUST and a source column for the dictionary translations.
		col("USID", "usid", "SERVER_NEW", "SERVER_UUID", null);
		col("LOGIN_NAME", "loginName", "SERVER_NEW", "SERVER_LOGIN_NAME", null);
		col("XGSJ", "xgsj", "SERVER_EDIT", "SERVER_DATE", null);
		col("BZ", "bz", "SERVER_NEW", "SERVER_CUST", TestCustValue.class.getName());
		ColItem xm = col("XM", "xm", "CLIENT_INPUT", null, null);
		xm.setTypename_alias("字符串");
		// The limit is not a character count: a four-character CJK name fails against 10, while a
		// two-character one passes.
		xm.setCol_length("10");
		xm.setDisplay_name("姓名");
		col("CJSJ", "cjsj", "CLIENT_INPUT", null, null);
		ColItem sex = col("SEX", "sex", "CLIENT_INPUT", null, null);
		sex.setInput_type("DICT");
		// PYT translates through this column, so the column must stay a DICT input.
		sex.setInput_type_config("vtype=XB&mselect=0");
		col("PYT", "pyt", "SERVER_EDIT", "SERVER_DICT_NAME", "SEX");
		col("ORGANIZE_BM", "organizeBm", "CLIENT_INPUT", null, null);
		col("ORGANIZE_PATH", "organizePath", "SERVER_EDIT", "SERVER_DICT_CCM", "ORGANIZE_BM");
	}

	private SysUserInfo fill(String actionType, SysUserInfo entity, Map<String, Object> param) {
		// The BeanWrapper lets setObjectValue set properties by p_name and convert values to each
		// property's type.
		BeanWrapper bw = new BeanWrapperImpl(entity);
		for (ColItem c : cols)
			ObjectUtils.setObjectValue(actionType, cfg, c, user, bw, param);
		return entity;
	}

	/**
	 * organizeBm may hold several comma-separated codes. "ORG1,ORG11" becomes the path "01,0101",
	 * and "ORG11" alone becomes "0101".
	 */
	private static Map<String, Object> param(String xm, String organizeBm) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("xm", xm);
		p.put("cjsj", "2024-01-02");
		p.put("sex", "1");
		p.put("organizeBm", organizeBm);
		return p;
	}

	@Test
	public void serverValuesOnInsertAndUpdate() {
		userForm();
		SysUserInfo u = fill("_main_insert", new SysUserInfo(), param("李四", "ORG1,ORG11"));
		// A generated UUID of 32 characters, so without hyphens.
		assertEquals(32, u.getUsid().length());
		assertEquals("u1", u.getLoginName());
		assertNotNull(u.getXgsj());
		assertEquals("日日日，日然然日", u.getBz());
		assertEquals("李四", u.getXm());
		assertEquals("2024-01-02", DateHelper.formateDate(u.getCjsj(), "yyyy-MM-dd"));
		// The sex value "1" is translated through the XB dictionary named in the SEX column's
		// input config.
		assertEquals("男", u.getPyt());
		assertEquals("01,0101", u.getOrganizePath());

		SysUserInfo old = new SysUserInfo();
		old.setUsid("KEEP");
		// Update works on the existing entity, so the SERVER_NEW columns are not touched: usid
		// keeps its value, and loginName and bz stay null.
		SysUserInfo v = fill("_main_update", old, param("王五", "ORG11"));
		assertEquals("KEEP", v.getUsid()); // SERVER_NEW only on insert
		assertNull(v.getLoginName());
		assertNull(v.getBz());
		assertNotNull(v.getXgsj()); // SERVER_EDIT always
		assertEquals("0101", v.getOrganizePath());
	}

	@Test
	public void formRefusals() {
		userForm();
		try {
			fill("_main_insert", new SysUserInfo(), param("一二三四", "ORG1"));
			fail();
		} catch (ServiceException e) {
			assertEquals("错误，字段[姓名]内容太长，超过数据库定义长度10！", e.getMessage());
		}
		try {
			// An unknown code anywhere in the list fails the whole path translation.
			fill("_main_insert", new SysUserInfo(), param("李四", "ORG1,NONE"));
			fail();
		} catch (ActionException e) {
			assertEquals("字段[ORGANIZE_PATH]翻译层次码错误，单位[NONE没有找到！", e.getMessage());
		}
		// Once SEX is no longer a DICT input, PYT refuses to translate from it.
		cfg.getMain_table().getColMap().get("SEX").setInput_type("TEXT");
		try {
			fill("_main_insert", new SysUserInfo(), param("李四", "ORG1"));
			fail();
		} catch (ActionException e) {
			assertEquals("字段[PYT]的服务端配置指定的目标字段不是字典类型，无法翻译！", e.getMessage());
		}
	}

	@Test
	public void serverValuesFromTheUserRequestAndSession() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("_request_no", "A-1");
		req.setRemoteAddr("127.0.0.9");
		req.getSession().setAttribute("dept", "D1");
		// For SERVER_REQUEST, config "no" reads the parameter "_request_no". SERVER_SESSION reads
		// the session attribute named in the config, and SERVER_USER_IP reads the remote address.
		BaseContext.setContext(req);
		String[][] expected = { { "SERVER_USER_XM", null, "张三" }, { "SERVER_USER_UID", null, "U1" },
				{ "SERVER_USER_IP", null, "127.0.0.9" }, { "SERVER_ORGANIZE_CODE", null, "ORG1" },
				{ "SERVER_ORGANIZE_NAME", null, "市局" }, { "SERVER_ORGANIZE_CCM", null, "01" },
				{ "SERVER_DEFAULT", "abc", "abc" }, { "SERVER_REQUEST", "no", "A-1" }, { "SERVER_SESSION", "dept", "D1" } };
		for (String[] e : expected)
			assertEquals(e[0], e[2], ObjectUtils.getServerValue("_main_insert", cfg, col("C", "c", null, e[0], e[1]), user, null));

		assertTrue(ObjectUtils.getServerValue("_main_insert", cfg, col("C", "c", null, "SERVER_DATE", null), user, null) instanceof Date);
		ColItem pk = col("ID", "id", null, "SERVER_UUID", null);
		pk.setIspk("true");
		// A column flagged ispk gets no UUID here; getServerValue returns null for it.
		assertNull(ObjectUtils.getServerValue("_main_insert", cfg, pk, user, null));
		try {
			// The SERVER_CUST class must implement CustValue, so String is refused.
			ObjectUtils.getServerValue("_main_insert", cfg, col("C", "c", null, "SERVER_CUST", String.class.getName()), user, null);
			fail();
		} catch (ActionException e) {
			assertEquals("字段[C]初始化类必须实现CustValue接口！", e.getMessage());
		}
	}

	@Test
	public void valuesAreConvertedToThePropertyType() throws Exception {
		// Input is trimmed before conversion, and blank input gives null.
		assertEquals(12L, ObjectUtils.getValueByClass(Long.class, " 12", null));
		assertEquals(7, ObjectUtils.getValueByClass(Integer.class, "7", null));
		assertEquals(1.5, ObjectUtils.getValueByClass(Double.class, "1.5", null));
		assertEquals(Boolean.TRUE, ObjectUtils.getValueByClass(Boolean.class, "true", null));
		assertNull(ObjectUtils.getValueByClass(Long.class, " ", null));
		assertArrayEquals("ab".getBytes(), (byte[]) ObjectUtils.getValueByClass(byte[].class, "ab", null));
		Date d = (Date) ObjectUtils.getValueByClass(Date.class, "2024/01/02 03:04:05", null);
		// Without a pattern, a Date is formatted as yyyy-MM-dd HH:mm:ss.
		assertEquals("2024-01-02 03:04:05", ObjectUtils.getValueByClass(String.class, d, null));
		assertEquals("20240102", ObjectUtils.getValueByClass(String.class, d, "yyyyMMdd"));
		// "20240102" parses to midnight of the same day, which is 3h 4m 5s, or 11045000 ms, before
		// the time parsed above.
		assertEquals(d.getTime() - 3 * 3600000L - 4 * 60000L - 5000L,
				((Date) ObjectUtils.getValueByClass(Date.class, "20240102", null)).getTime());
	}
}
