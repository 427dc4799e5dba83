/*
 * Holds the fixed string codes that the guide configuration shares: column event kinds, function
 * and action names, key names, query condition kinds, property data type labels, update modes,
 * default value sources, validator tags and input kinds. The interface declares no methods, so its
 * members are implicitly public static final and can be read from any class, or used unqualified
 * by a type that implements it. Every value is matched as exact, case-sensitive text, so changing
 * one breaks any stored configuration or client code that still carries the old text.
 */
package com.bralador.qxgl.common.guide;

public interface ConfigConstants
{
	//表格列中用来标记该列创建的事件类型
	public static final String DICT_EVENT_OPENWINDOW = "openwindow";
	//标记事件为选择对话框可以多选
	public static final String DICT_EVENT_OPENWINDOW_CHECKBOX = "openwindow_checkbox";
	//表格列中用来标记该列创建的事件类型
	public static final String DICT_EVENT_AJAX = "ajax";
	
	/**
	 * This value is lower case, unlike INPUT_TYPE_COMBOX ("COMBOX"), so a case-sensitive equals
	 * keeps the event code and the input kind apart while an ignore-case comparison would not.
	 */
	public static final String DICT_EVENT_COMBOX = "combox";
	
	public static final String DEBUG_NAME = "_debug_";
	
	/**
	 * The foreign-key kinds are the strings "1" and "2", not numbers, so they must be compared
	 * with equals against text.
	 */
	public static final String FOREIGN_TYPE_ONE = "1";
	
	public static final String FOREIGN_TYPE_MORE = "2";
		
	//每个功能的执行动作
	public static final String FUNCTYPE_QUERY = "query";
	/**
	 * These are plain lower-case verbs; the ACTION_TYPE values further down are built from the
	 * same verbs, for example "_main_" followed by "delete" gives ACTION_TYPE_MAIN_DELETE.
	 */
	public static final String FUNCTYPE_INSERT = "insert";
	public static final String FUNCTYPE_UPDATE = "update";
	public static final String FUNCTYPE_DELETE = "delete";
	public static final String FUNCTYPE_EXPORT = "export";
	
	/**
	 * These are key names rather than values; each main/child pair differs only in that one word,
	 * so the two are easy to swap by mistake when reading an entry back.
	 */
	public static final String MAIN_CLASS_NAME = "_main_class_name_";
	public static final String CHILD_CLASS_NAME = "_child_class_name_";
	public static final String MAIN_TABLE_NAME = "_main_table_name_";
	public static final String CHILD_TABLE_NAME = "_child_table_name_";
	
	//用于保存当前action执行的操作是什么(main,child query,delete等)
	public static final String ACTION_TYPE_NAME = "_query_type_";
	
	/**
	 * Every action type follows the pattern "_", then main or child, then "_" and a verb, with an
	 * "_id" suffix on the two by-id queries; ACTION_TYPE_NAME is the key under which one of these
	 * values is kept.
	 */
	public static final String ACTION_TYPE_MAIN_QUERY = "_main_query";
	public static final String ACTION_TYPE_CHILD_QUERY = "_child_query";
	public static final String ACTION_TYPE_MAIN_QUERY_ID = "_main_query_id";
	public static final String ACTION_TYPE_CHILD_QUERY_ID = "_child_query_id";
	
	public static final String ACTION_TYPE_MAIN_DELETE = "_main_delete";
	public static final String ACTION_TYPE_CHILD_DELETE = "_child_delete";
	
	public static final String ACTION_TYPE_MAIN_UPDATE = "_main_update";
	public static final String ACTION_TYPE_CHILD_UPDATE = "_child_update";
	
	public static final String ACTION_TYPE_MAIN_INSERT = "_main_insert";
	public static final String ACTION_TYPE_CHILD_INSERT = "_child_insert";
	
	public static final String ACTION_TYPE_MAIN_EXPORT = "_main_export";
	public static final String ACTION_TYPE_CHILD_EXPORT = "_child_export";
	
	//用于保存当前功能ID的keyName
	public static final String FUNC_CODE_NAME = "_funccode_";
	
	//用于保存当前子功能ID的keyName
	public static final String FUNC_CHILD_CODE_NAME = "_funcChildcode_";
	
	//用于保存当前主表的主键
	public static final String TABLE_PK_MAIN_NAME = "_main_pk";
	//用于保存当前子表的主键
	public static final String TABLE_PK_CHILD_NAME = "_child_pk";
	
	//查询类型
	public static final String WHERE_TYPE_EQUALS = "EQUALS";
	public static final String WHERE_TYPE_PLIKE = "PLIKE";
	public static final String WHERE_TYPE_NLIKE = "NLIKE";
	public static final String WHERE_TYPE_LIKE = "LIKE";
	/**
	 * The spelling "BETREEN" is the value itself, and code that matches a condition kind must use
	 * exactly this text.
	 */
	public static final String WHERE_TYPE_BETREEN = "BETREEN";
	public static final String WHERE_TYPE_LARGER = "LARGER";
	public static final String WHERE_TYPE_LESS = "LESS";
	
	//Bean属性数据类型常量
	public static final String DATATYPE_BLOB = "二进制";
	/**
	 * The data type codes are Chinese display labels, not Java type names, so any mapping to a
	 * Java class has to compare against these strings.
	 */
	public static final String DATATYPE_CLOB = "大文本";
	public static final String DATATYPE_LONG = "长整数";
	public static final String DATATYPE_BYTE = "字节";
	public static final String DATATYPE_BOOLEAN = "布尔值";
	public static final String DATATYPE_STRING = "字符串";
	public static final String DATATYPE_DOUBLE = "双精度数";
	public static final String DATATYPE_FOLAT = "浮点数";
	public static final String DATATYPE_DATE = "日期";
	public static final String DATATYPE_TIMESTAMP = "日期时间戳";
	public static final String DATATYPE_INT = "整数";
	
	//属性更新方式
	public static final String UPDATE_TYPE_SERVER_NEW = "SERVER_NEW";
	public static final String UPDATE_TYPE_SERVER_EDIT = "SERVER_EDIT";
	public static final String UPDATE_TYPE_CLIENT_INPUT = "CLIENT_INPUT";
	
	//用于客户端的默认值
	public static final String DEFAULT_CLIENT_DEF = "CLIENT_DEF";
	public static final String DEFAULT_CLIENT_DEF_DATE = "CLIENT_DEF_DATE";
	public static final String DEFAULT_CLIENT_DEF_TIME = "CLIENT_DEF_TIME";
	public static final String DEFAULT_CLIENT_DEF_FUNC = "CLIENT_DEF_FUNC";
	public static final String DEFAULT_CLIENT_AJAX = "CLIENT_AJAX";
	
	//用于默认的文本框值类型
	public static final String DEFAULT_SERVER_LOGIN_NAME = "SERVER_LOGIN_NAME";
	/**
	 * Within the default kinds, every server-side code starts with "SERVER_" and every client-side
	 * code above starts with "CLIENT_", so the prefix alone separates the two groups.
	 */
	public static final String DEFAULT_SERVER_USER_XM = "SERVER_USER_XM";
	public static final String DEFAULT_SERVER_USER_UID = "SERVER_USER_UID";
	public static final String DEFAULT_SERVER_USER_IP = "SERVER_USER_IP";
	public static final String DEFAULT_SERVER_ORGANIZE_CODE = "SERVER_ORGANIZE_CODE";
	public static final String DEFAULT_SERVER_ORGANIZE_ID = "SERVER_ORGANIZE_ID";
	public static final String DEFAULT_SERVER_ORGANIZE_NAME = "SERVER_ORGANIZE_NAME";
	public static final String DEFAULT_SERVER_ORGANIZE_CCM = "SERVER_ORGANIZE_CCM";
	public static final String DEFAULT_SERVER_DATE = "SERVER_DATE";
	public static final String DEFAULT_SERVER_DEFAULT = "SERVER_DEFAULT";
	public static final String DEFAULT_SERVER_UUID = "SERVER_UUID";
	public static final String DEFAULT_SERVER_CUST = "SERVER_CUST";
	public static final String DEFAULT_SERVER_DICT_NAME = "SERVER_DICT_NAME";
	public static final String DEFAULT_SERVER_DICT_CCM = "SERVER_DICT_CCM";
	public static final String DEFAULT_SERVER_REQUEST = "SERVER_REQUEST";
	public static final String DEFAULT_SERVER_SESSION = "SERVER_SESSION";
	
		
	//列的校验标签
	public static final String VALIDATOR_TYPE_EMPTY = "EMPTY";
	/**
	 * Some validator tags share values with the input kinds below, since "DATE" and "TIME" appear
	 * in both groups, so a lookup keyed only by value cannot tell which group a string came from.
	 */
	public static final String VALIDATOR_TYPE_STRING_RANGE = "STRING_RANGE";
	public static final String VALIDATOR_TYPE_INTEGER_RANGE = "INTEGER_RANGE";
	public static final String VALIDATOR_TYPE_INTEGER = "INTEGER";
	public static final String VALIDATOR_TYPE_DOUBLE = "DOUBLE";
	public static final String VALIDATOR_TYPE_MONEY = "MONEY";
	public static final String VALIDATOR_TYPE_MONEY_RANGE = "MONEY_RANGE";
	public static final String VALIDATOR_TYPE_DATE = "DATE";
	public static final String VALIDATOR_TYPE_TIME = "TIME";
	public static final String VALIDATOR_TYPE_REG = "REG";
	public static final String VALIDATOR_TYPE_EMAIL = "EMAIL";
	public static final String VALIDATOR_TYPE_MOBILENO = "MOBILENO";
	public static final String VALIDATOR_TYPE_PHONE = "PHONE";
	public static final String VALIDATOR_TYPE_ID_CARD2 = "ID_CARD2";
	public static final String VALIDATOR_TYPE_ID_CARDX = "ID_CARDX";
	public static final String VALIDATOR_TYPE_CHINESE = "CHINESE";
	public static final String VALIDATOR_TYPE_ASCII = "ASCII";
	public static final String VALIDATOR_TYPE_CHINESE_RANGE = "CHINESE_RANGE";
	public static final String VALIDATOR_TYPE_ASCII_RANGE = "ASCII_RANGE";
	public static final String VALIDATOR_TYPE_VTYPE = "VTYPE";
	
	public static final String INPUT_TYPE_TEXT = "TEXT";
	public static final String INPUT_TYPE_PASSWORD = "PASSWORD";
	public static final String INPUT_TYPE_NUMBER = "NUMBER";
	public static final String INPUT_TYPE_HIDDEN = "HIDDEN";
	public static final String INPUT_TYPE_DATE = "DATE";
	public static final String INPUT_TYPE_TIME = "TIME";
	public static final String INPUT_TYPE_DATETIME = "DATETIME";
	public static final String INPUT_TYPE_TEXTAREA = "TEXTAREA";
	public static final String INPUT_TYPE_HTMLEDIT = "HTMLEDIT";
	public static final String INPUT_TYPE_FCKEDITOR = "FCKEDITOR";
	public static final String INPUT_TYPE_FILE = "FILE";
	public static final String INPUT_TYPE_COMBOX = "COMBOX";
	public static final String INPUT_TYPE_CHECKBOX_GROUP = "CHECKBOX_GROUP";
	/**
	 * The value keeps the spelling "READIO_GROUP" and must be matched in that spelling.
	 */
	public static final String INPUT_TYPE_READIO_GROUP = "READIO_GROUP";
	public static final String INPUT_TYPE_OPEN_CHECK_GROUP = "OPEN_CHECK_GROUP";
	public static final String INPUT_TYPE_OPEN_RADIO_GROUP = "OPEN_RADIO_GROUP";
	public static final String INPUT_TYPE_DICT = "DICT";
	public static final String INPUT_TYPE_CHECKBOX = "CHECKBOX";
}
