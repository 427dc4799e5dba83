/*
 * Checks the ExtJS field configuration text that ExtFieldUtils builds for the query and edit forms
 * of the order configuration from FileUtilsTest.orderConfig, and the button and sort helpers
 * beside it. JUnit builds a new instance for each test method, so every test starts with a fresh
 * cfg and an empty dicts list and may change columns freely. query and edit fetch the i-th layout
 * item with its column and pass dicts, where the generator records dictionary URLs. Assertions
 * match exact fragments, tabs and newlines included.
 */
package com.bralador.qxgl.common.guide;

import static org.junit.Assert.*;

import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.FuncChild;
import com.bralador.qxgl.common.guide.config.table.ColItem;
import com.bralador.qxgl.common.guide.config.table.ColItemLayout;
import com.bralador.qxgl.common.guide.ext.ExtFieldUtils;
import com.bralador.qxgl.common.guide.ext.ExtUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ExtFieldUtilsTest {
	AutoConfig cfg = FileUtilsTest.orderConfig();
	List<String> dicts = new ArrayList<String>();

	private String query(int i) {
		return ExtFieldUtils.getXTypeAndConfigQuery(cfg, "_main_query", cfg.getMain_query_cols().get(i), dicts);
	}

	private String edit(String action, String colname, int i) {
		// An action starting with _main picks the main table and its update layout; any other
		// action picks the child's.
		ColItemLayout item = (action.startsWith("_main") ? cfg.getMain_update_cols() : cfg.getChild_update_cols()).get(i);
		ColItem col = (action.startsWith("_main") ? cfg.getMain_table() : cfg.getChild_table()).getColMap().get(colname);
		return ExtFieldUtils.getXTypeAndConfig(cfg, action, col, item, dicts);
	}

	@Test
	public void queryFieldsPerInputType() {
		// Query field names join the action, the operator, the table and the field, as in
		// _main_query_LIKE_TOrder_orderName.
		assertTrue(query(0).contains("name:'_main_query_LIKE_TOrder_orderName',\n\t\tfieldLabel : '订单名称',\n\t\txtype : 'textfield'"));
		String date = query(1);
		assertTrue(date.contains("layout : 'hbox'"));
		// A date query becomes a range: two fields, prefixed _start and _end, side by side in an
		// hbox.
		assertTrue(date.contains("name:'_start_main_query_BETREEN_TOrder_orderDate'") && date.contains("name:'_end_main_query_BETREEN_TOrder_orderDate'"));
		assertTrue(query(2).contains("xtype:'DictComboBox',\n\t\tdict:'vtype=XB&vid=_main_query_EQUALS_TOrder_sex&tid=_main_query_EQUALS_TOrder_sex&ignore=true'"));
		// The dictionary combo recorded its URL in dicts.
		assertEquals(1, dicts.size());

		ColItem sex = cfg.getMain_table().getColMap().get("SEX");
		sex.setDictEvent("ajax");
		assertTrue(ExtFieldUtils.isMoreTextInput(sex));
		assertTrue(query(2).contains("id:'__main_query_EQUALS_TOrder_sex_',") && query(2).contains("xtype:'DictTextField'"));
		// Still 1 after two more calls, because the ajax text field records no dictionary URL.
		assertEquals(1, dicts.size());
		cfg.getMain_query_cols().get(0).setDisplay_name("一个很长的显示名称");
		// The nine-character label is cut to its first six characters plus "...".
		assertTrue(query(0).contains("fieldLabel : '一个很长的显...'"));
	}

	@Test
	public void editFieldsPerInputTypeWithValidatorAndDefault() {
		String text = edit("_main_update", "ORDER_NAME", 0);
		// A required column gets allowBlank false and a red asterisk, and validator type EMAIL
		// becomes vtype check_EMAIL.
		assertTrue(text.contains("xtype:'textfield',\n\tname:'orderName',\n\tallowBlank:false,\n\tfieldLabel : '订单名称<span style=\"color:red\">*</span>',\n\tdatabaseSize:20,\n\tvalidator_type:'EMAIL',\n\tvtype:'check_EMAIL',\n\tvalidator_error_msg:'邮箱格式不合法'"));
		String date = edit("_main_update", "ORDER_DATE", 1);
		assertTrue(date.contains("xtype:'datefield',\n\tformat:'Y-m-d',\n\taltFormats:'Y/m/d H:i:s|Y/m/d|Y-m-d|Y-m-d H:i:s|Y-m-d'"));
		// The default value is today's date in Y-m-d.
		assertTrue(date.contains("allowBlank:true,\n\tfieldLabel : '订单日期',\n\tvalue:new Date().format('Y-m-d'),\n\tvtype:'autoBaseCheck'"));
		assertTrue(edit("_main_update", "SEX", 2).contains("xtype:'DictComboBox',\n\tdict:'vtype=XB&vid=_main_updatesex&tid='"));
		// Edit forms leave tid empty, unlike the query form's dictionary URL.
		assertEquals(Arrays.asList("vtype=XB&vid=_main_updatesex&tid="), dicts);
		String pwd = edit("_main_update", "PWD", 3);
		assertTrue(pwd.contains("xtype:'textfield',\n\tinputType: 'password',\n\tdisabled:true,\n\tname:'pwd'")); // SERVER_EDIT is not typed in
		assertTrue(edit("_child_update", "ORDER_ID", 0).contains("disabled:true,\n\tname:'_orderId'")); // the foreign key is copied
		ColItem name = cfg.getMain_table().getColMap().get("ORDER_NAME");
		// With validator type VTYPE, the validator value itself becomes the vtype.
		name.setValidator_type("VTYPE");
		name.setValidator_value("alphanum");
		assertTrue(edit("_main_update", "ORDER_NAME", 0).contains("databaseSize:20,\n\tvtype:'alphanum',\n\tvalidator_error_msg"));
	}

	@Test
	public void aDateWithoutFormatIsStillADatefield() {
		cfg.getMain_table().getColMap().get("ORDER_DATE").setInput_type_config(null);
		String date = edit("_main_update", "ORDER_DATE", 1);
		// Without a configured format there is no format line, and Y-m-d is not appended to
		// altFormats as it is in the formatted case.
		assertTrue(date.contains("xtype:'datefield',\n\taltFormats:'Y/m/d H:i:s|Y/m/d|Y-m-d|Y-m-d H:i:s'"));
		assertFalse(date.contains("format:'"));
	}

	@Test
	public void clientDefaults() {
		ColItem col = new ColItem();
		assertNull(ExtFieldUtils.getClientDefault(cfg, "_main_update", col));
		col.setValue_type("CLIENT_DEF");
		col.setValue_type_config("it's");
		// The quote is backslash-escaped inside the single-quoted literal.
		assertEquals("'it\\'s'", ExtFieldUtils.getClientDefault(cfg, "_main_update", col));
		col.setValue_type("CLIENT_DEF_FUNC");
		col.setValue_type_config("getNo");
		assertEquals("getNo()", ExtFieldUtils.getClientDefault(cfg, "_main_update", col));
	}

	@Test
	public void buttonsAreHiddenOrDisabledByRight() {
		List<FuncChild> btns = cfg.getFunc_info().getBtns();
		// Query and delete buttons are hidden without the right; the insert button is only
		// disabled.
		assertEquals("hidden:!_funcPage_query", ExtUtils.getButtonExt(btns.get(0)));
		assertEquals("disabled:!_funcPage_insert", ExtUtils.getButtonExt(btns.get(1)));
		assertEquals("hidden:!_funcPage_delete", ExtUtils.getButtonExt(btns.get(2)));
		assertEquals("DD.ORDER.I", cfg.getFuncChild("insert").getFunc_code());
		assertNull(cfg.getFuncChild("export"));
	}

	@Test
	public void guideSorterPutsThePrimaryKeyFirst() {
		List<ColItem> cols = new ArrayList<ColItem>(cfg.getMain_table().getColMap().values());
		// Gives every column an ispk value before sorting.
		for (ColItem c : cols)
			c.setIspk(c.getIspk() == null ? "false" : c.getIspk());
		Collections.sort(cols, new GuideSorter<ColItem>(false));
		assertEquals("ORDER_ID", cols.get(0).getColname());
		assertEquals("SEX", cols.get(cols.size() - 1).getColname());
		List<String> names = new ArrayList<String>(Arrays.asList("b", "a", "c"));
		// With plain strings and true, the order is simply descending.
		Collections.sort(names, new GuideSorter<String>(true));
		assertEquals(Arrays.asList("c", "b", "a"), names);
	}
}
