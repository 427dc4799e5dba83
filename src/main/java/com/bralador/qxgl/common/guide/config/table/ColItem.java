/*
 * Describes one table column for the page configuration: its database and property names, its
 * type, length and nullability, and how its values are looked up and validated. It also records
 * which input widget edits the column, its widths and visibility in the query, list and edit
 * views, its grouping, and its position in each of the six layout views. Every field is a String,
 * including flags that hold "1" or "0", and none has a default, so readers must handle null.
 * MainTable holds lists and maps of these items.
 */
package com.bralador.qxgl.common.guide.config.table;

import java.io.Serializable;

public class ColItem implements Serializable {

	/**
	 * Kept at 1L so that already serialized column items still deserialize after compatible
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	private String colname; // 数据库中字段名称
	private String display_name;// 字段显示名称1
	private String p_name;// 属性名称
	/**
	 * The codes are strings, so a check for a date column compares with "3", not with the number
	 * 3.
	 */
	private String type; // 字段类型1 字符串 2.数字 3.日期
	private String typename;// 字段类型名称1,varchar2/V.DATE
	private String col_length;// 字段长度
	/**
	 * Like col_length, this is a digit count kept as text; parse it before doing arithmetic.
	 */
	private String decimal;// 小数位数
	/**
	 * A text flag: "1" allows null and "0" does not, while a null field means the flag is unset.
	 */
	private String isnull;// 是否为空 1是 0否

	/**
	 * Another "1"/"0" text flag, following the same convention as isnull.
	 */
	private String update_type;// 是否可更新，1是0否
	private String value_type;// 值域类型 1sysCode,2table
	/**
	 * Held as raw JSON text. This class never parses it, so a malformed value only surfaces in the
	 * code that reads it.
	 */
	private String value_type_config;// 值域类型配置，json格式,{"table":"sys_depart","codeField":"depart_id","textField":"name"}

	/**
	 * A text flag where "1" marks a primary-key column; Pk carries the key's own settings
	 * separately.
	 */
	private String ispk;// 是否为主键，1是，0否

	private String typename_alias;// 字段类型，不配置用数据字段，配置用此别名,sys_datatype 见 dev_cfg_sys_cfg.sys_datatype
	/**
	 * Read together with validator_value and validator_error_msg below. All three are free text
	 * and are not checked here.
	 */
	private String validator_type;// 校验别名 editor_validator  见 dev_cfg_sys_cfg.editor_validator
	private String validator_value;// 校验别名值
	private String validator_error_msg;// 错误提示 如：邮箱格式不合法
	/**
	 * input_type and input_type_config are free strings; nothing here ties a config to a type.
	 */
	private String input_type;// 输入框类型
	private String input_type_config;// 输入框类型配置
	/**
	 * Widths are fractions stored as text, such as "0.5" for half the row. Query, edit and list
	 * each keep their own width, so one column can be sized differently in each view.
	 */
	private String query_columnWidth;// query列之columnWidth 如"0.5"

	private String edit_columnWidth;// edit列之columnWidth 如"0.5"
	private String list_columnWidth;// list列之columnWidth 如"0.5"
	/**
	 * Two separate display texts, one for empty values and one for blank values; both are
	 * optional.
	 */
	private String empty_text;// 空值显示
	private String blank_text;// 空白显示

	/**
	 * Raw JSON in ExtJS config form, kept unparsed so that extra widget options pass through
	 * untouched.
	 */
	private String ext_configs_other;// 其他配置json，格式和extjs格式一致
	/**
	 * Visibility flags for each view, where "1" means shown and "0" means hidden. user_main_query
	 * and user_main_list cover the main-table views separately from the general flags.
	 */
	private String user_query;// 查询框是否显示,1是0否
	private String user_list;// 列表是否显示,1是0否
	private String user_edit;// 编辑框是否显示,1是0否
	private String user_main_query;// 主表查询框是否显示,1是0否
	private String user_main_list;// 主表列表是否显示，1是0否,空则显示

	/**
	 * groupTitle, groupType, default_expand and height mirror the same-named fields on
	 * ColItemLayout. All are plain text with no default.
	 */
	private String groupTitle;
	private String groupType;
	private String default_expand;
	private String user_query_config;
	private String height;

	/**
	 * One position for each layout view, matching AutoConfig's six lists from main query to child
	 * update. They are held as text, so sort them by parsed number: compared as strings, "10"
	 * comes before "2".
	 */
	private String main_query_cols_index;
	private String main_list_cols_index;
	private String main_update_cols_index;
	private String child_query_cols_index;
	private String child_list_cols_index;
	private String child_update_cols_index;

	/**
	 * vtype, vtype_spacename and dictEvent are stored as given; this class reads none of them.
	 */
	private String vtype;
	private String vtype_spacename;
	private String dictEvent;

	public String getDictEvent() {
		return dictEvent;
	}

	public void setDictEvent(String dictEvent) {
		this.dictEvent = dictEvent;
	}

	public String getVtype_spacename() {
		return vtype_spacename;
	}

	public void setVtype_spacename(String vtype_spacename) {
		this.vtype_spacename = vtype_spacename;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getValidator_error_msg() {
		return validator_error_msg;
	}

	public void setValidator_error_msg(String validator_error_msg) {
		this.validator_error_msg = validator_error_msg;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getDefault_expand() {
		return default_expand;
	}

	public void setDefault_expand(String default_expand) {
		this.default_expand = default_expand;
	}

	public String getUser_query_config() {
		return user_query_config;
	}

	public void setUser_query_config(String user_query_config) {
		this.user_query_config = user_query_config;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getMain_query_cols_index() {
		return main_query_cols_index;
	}

	public void setMain_query_cols_index(String main_query_cols_index) {
		this.main_query_cols_index = main_query_cols_index;
	}

	public String getMain_list_cols_index() {
		return main_list_cols_index;
	}

	public void setMain_list_cols_index(String main_list_cols_index) {
		this.main_list_cols_index = main_list_cols_index;
	}

	public String getMain_update_cols_index() {
		return main_update_cols_index;
	}

	public void setMain_update_cols_index(String main_update_cols_index) {
		this.main_update_cols_index = main_update_cols_index;
	}

	public String getChild_query_cols_index() {
		return child_query_cols_index;
	}

	public void setChild_query_cols_index(String child_query_cols_index) {
		this.child_query_cols_index = child_query_cols_index;
	}

	public String getChild_list_cols_index() {
		return child_list_cols_index;
	}

	public void setChild_list_cols_index(String child_list_cols_index) {
		this.child_list_cols_index = child_list_cols_index;
	}

	public String getChild_update_cols_index() {
		return child_update_cols_index;
	}

	public void setChild_update_cols_index(String child_update_cols_index) {
		this.child_update_cols_index = child_update_cols_index;
	}

	public String getUser_query() {
		return user_query;
	}

	public void setUser_query(String user_query) {
		this.user_query = user_query;
	}

	public String getUser_list() {
		return user_list;
	}

	public void setUser_list(String user_list) {
		this.user_list = user_list;
	}

	public String getUser_edit() {
		return user_edit;
	}

	public void setUser_edit(String user_edit) {
		this.user_edit = user_edit;
	}

	public String getUser_main_query() {
		return user_main_query;
	}

	public void setUser_main_query(String user_main_query) {
		this.user_main_query = user_main_query;
	}

	public String getUser_main_list() {
		return user_main_list;
	}

	public void setUser_main_list(String user_main_list) {
		this.user_main_list = user_main_list;
	}

	public String getEmpty_text() {
		return empty_text;
	}

	public void setEmpty_text(String empty_text) {
		this.empty_text = empty_text;
	}

	public String getBlank_text() {
		return blank_text;
	}

	public void setBlank_text(String blank_text) {
		this.blank_text = blank_text;
	}

	public String getExt_configs_other() {
		return ext_configs_other;
	}

	public void setExt_configs_other(String ext_configs_other) {
		this.ext_configs_other = ext_configs_other;
	}

	public String getTypename_alias() {
		return typename_alias;
	}

	public void setTypename_alias(String typename_alias) {
		this.typename_alias = typename_alias;
	}

	public String getValidator_type() {
		return validator_type;
	}

	public void setValidator_type(String validator_type) {
		this.validator_type = validator_type;
	}

	public String getValidator_value() {
		return validator_value;
	}

	public void setValidator_value(String validator_value) {
		this.validator_value = validator_value;
	}

	public String getInput_type() {
		return input_type;
	}

	public void setInput_type(String input_type) {
		this.input_type = input_type;
	}

	public String getInput_type_config() {
		return input_type_config;
	}

	public void setInput_type_config(String input_type_config) {
		this.input_type_config = input_type_config;
	}

	public String getQuery_columnWidth() {
		return query_columnWidth;
	}

	public void setQuery_columnWidth(String query_columnWidth) {
		this.query_columnWidth = query_columnWidth;
	}

	public String getEdit_columnWidth() {
		return edit_columnWidth;
	}

	public void setEdit_columnWidth(String edit_columnWidth) {
		this.edit_columnWidth = edit_columnWidth;
	}

	public String getList_columnWidth() {
		return list_columnWidth;
	}

	public void setList_columnWidth(String list_columnWidth) {
		this.list_columnWidth = list_columnWidth;
	}

	public String getIspk() {
		return ispk;
	}

	public void setIspk(String ispk) {
		this.ispk = ispk;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getColname() {
		return colname;
	}

	public void setColname(String colname) {
		this.colname = colname;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCol_length() {
		return col_length;
	}

	public void setCol_length(String col_length) {
		this.col_length = col_length;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public String getIsnull() {
		return isnull;
	}

	public void setIsnull(String isnull) {
		this.isnull = isnull;
	}

	public String getUpdate_type() {
		return update_type;
	}

	public void setUpdate_type(String update_type) {
		this.update_type = update_type;
	}

	public String getValue_type() {
		return value_type;
	}

	public void setValue_type(String value_type) {
		this.value_type = value_type;
	}

	public String getValue_type_config() {
		return value_type_config;
	}

	public void setValue_type_config(String value_type_config) {
		this.value_type_config = value_type_config;
	}

}
