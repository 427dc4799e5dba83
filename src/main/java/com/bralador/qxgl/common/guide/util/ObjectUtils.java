/*
 * Fills the properties of a table-driven form bean, column by column, from the column
 * configuration. setObjectValue uses the column's update type to choose the source: the
 * server-side value from getServerValue for SERVER_NEW (insert actions only) and SERVER_EDIT,
 * otherwise the client parameter map. getServerValue branches on the column's value type. Some
 * types come from the login user, the session, the request, the clock or a configured class;
 * others translate another column's value already held in the same BeanWrapper. Every value passes
 * through getValueByClass, which converts it to the bean property's declared type before it is
 * written.
 */
package com.bralador.qxgl.common.guide.util;

import com.bralador.qxgl.base.BaseContext;
import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.dict.DictData;
import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.exception.ServiceException;
import com.bralador.qxgl.common.guide.CustValue;
import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItem;
import com.bralador.qxgl.common.util.CUSTSession;
import com.bralador.qxgl.common.util.CommonUtil;
import com.bralador.qxgl.common.util.DateConverter;
import com.bralador.qxgl.common.util.DateHelper;
import com.bralador.qxgl.entity.SysOrganizeInfo;

import java.util.Date;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;
import org.springframework.beans.BeanWrapper;

/**
 * 对象操作工具类
 */
public class ObjectUtils {

	/**
	 * 取实体Bean或记录对象
	 */
	public static Object getServerValue(String actionType, AutoConfig cfg, ColItem col, BaseUser user,
			BeanWrapper bwp) {
		// Primary-key columns never get a server value; null is returned before the value type is
		// looked at.
		if ("true".equals(col.getIspk()))
			return null;
		if (CommonUtil.isEmpty(col.getValue_type()))
			return null; // 没有设置
		if ("SERVER_LOGIN_NAME".equals(col.getValue_type())) {
			if (user == null)
				return null;
			return user.getUser().getLoginName();
		}
		// 从session取值，session名称读取表配置项中的参考配置字段
		if ("SERVER_SESSION".equals(col.getValue_type())) {
			// The sessionType setting defaults to "session"; only the value "cust" reads through
			// CUSTSession, and any other value uses the container session.
			String SESSION_TYPE = SystemConfig.getSystemConfig("sessionType", "session");
			String name = col.getValue_type_config();
			if (CommonUtil.isNotEmpty(name))
				try {
					if (SESSION_TYPE.equals("cust")) {
						return CUSTSession.getSessionValue(name);
					} else {
						return BaseContext.getContext().getSession().getAttribute(name);
					}
				} catch (Exception e) {
				}
		}
		// 从请求中数据取值，name名称_request_加上表配置项中的参考配置字段，防止冲突
		if ("SERVER_REQUEST".equals(col.getValue_type())) {
			String name = col.getValue_type_config();
			if (CommonUtil.isNotEmpty(name)) {
				// The parameter name is prefixed to keep it apart from form fields: a config of
				// "dept" reads the request parameter "_request_dept".
				return BaseContext.getContext().getRequest().getParameter("_request_" + name);
			}
		}

		// 用户姓名
		if ("SERVER_USER_XM".equals(col.getValue_type()))
			return user.getUser().getXm();
		if ("SERVER_USER_UID".equals(col.getValue_type()))
			return user.getUser().getUsid();
		if ("SERVER_USER_IP".equals(col.getValue_type()))
			return BaseContext.getContext().getRequest().getRemoteAddr();
		// 用户当前单位
		if ("SERVER_ORGANIZE_CODE".equals(col.getValue_type()))
			return user.getOrganize().getOrganizeBm();
		// SERVER_ORGANIZE_ID and SERVER_ORGANIZE_CODE both return the organization's organizeBm.
		if ("SERVER_ORGANIZE_ID".equals(col.getValue_type()))
			return user.getOrganize().getOrganizeBm();
		if ("SERVER_ORGANIZE_NAME".equals(col.getValue_type()))
			return user.getOrganize().getOrganizeName();
		if ("SERVER_ORGANIZE_CCM".equals(col.getValue_type()))
			return user.getOrganize().getCcm();

		// 日期
		if ("SERVER_DATE".equals(col.getValue_type()))
			return new Date();

		// 默认值
		if ("SERVER_DEFAULT".equals(col.getValue_type()))
			return col.getValue_type_config();
		// UUID生成
		if ("SERVER_UUID".equals(col.getValue_type())) {
			return new UUIDGenerator().generate();
		}

		// 自定义类
		if ("SERVER_CUST".equals(col.getValue_type())) {
			// The config holds a fully qualified class name; a fresh instance is made through its
			// no-argument constructor on every call, and any failure there becomes an
			// ActionException.
			String classname = col.getValue_type_config();
			if (CommonUtil.isEmpty(classname))
				throw new ActionException("字段[" + col.getColname() + "]必须定义实现接口类！");
			Object inter = null;
			try {
				inter = Class.forName(classname).newInstance();
			} catch (Exception e) {
				throw new ActionException("字段[" + col.getColname() + "]初始化类" + classname + "异常：" + e.getClass().getName());
			}
			if (inter instanceof CustValue) {
				CustValue c = (CustValue) inter;
				// The phase is always passed as "init" with a null value, whatever the action
				// type.
				Object val = c.getValue(actionType, cfg, col, "init", null, col.getP_name()); // 目前action的统一处理默认为初始化，如果需要根据上下文处理，可以根据在type字段中加或修改
				return val;
			} else {
				throw new ActionException("字段[" + col.getColname() + "]初始化类必须实现CustValue接口！");
			}
		}

		// 获取目标字段转义
		if (bwp == null)
			return null; // 不能处理
		if (CommonUtil.isEmpty(col.getValue_type_config())) {
			throw new ActionException("字段[" + col.getColname() + "]的服务端配置必须指定目标字段，以进行翻译！");
		}
		ColItem targetCol = null;
		// Action types beginning with "_main" resolve the target column in the main table, and all
		// others in the child table.
		if (actionType.startsWith("_main")) {
			targetCol = cfg.getMain_table().getColMap().get(col.getValue_type_config());
		} else {
			targetCol = cfg.getChild_table().getColMap().get(col.getValue_type_config());
		}
		if (targetCol == null) {
			throw new ActionException("字段[" + col.getColname() + "]的服务端配置指定的目标字段不存在！");
		}
		// This reads whatever the bean holds when the call is made, so a target column filled
		// during the same pass must be written before this one.
		Object targetValue = bwp.getPropertyValue(targetCol.getP_name());
		if (targetValue == null)
			return null;
		// 根据字典编码获取名称
		if ("SERVER_DICT_NAME".equals(col.getValue_type())) {
			if ("DICT".equals(targetCol.getInput_type())) {
				// The target's input_type_config is parsed as a parameter map, and its "vtype"
				// entry names the dictionary to look the code up in.
				Map<String, String> map = CommonUtil.getParameterMap(targetCol.getInput_type_config());
				String vtype = map.get("vtype");
				if (CommonUtil.isEmpty(vtype))
					return null;
				return DictData.getCodeName(vtype, targetValue.toString());
			} else {
				throw new ActionException("字段[" + col.getColname() + "]的服务端配置指定的目标字段不是字典类型，无法翻译！");
			}
		}

		if ("SERVER_DICT_CCM".equals(col.getValue_type())) {
			String ccm = null;
			// The value is a comma-separated list of unit codes, each replaced by its ccm: "A,B"
			// with ccm values X and Y gives "X,Y". Any unknown code throws.
			String[] dw = targetValue.toString().split(",");
			for (int i = 0; i < dw.length; i++) {
				SysOrganizeInfo info = DictData.getZzjg(dw[i]);
				if (info == null)
					throw new ActionException("字段[" + col.getColname() + "]翻译层次码错误，单位[" + dw[i] + "没有找到！");
				if (ccm != null)
					ccm += ",";
				ccm = (ccm == null ? "" : ccm) + info.getCcm();
			}
			return ccm;
		}
		// Value types not matched above produce null.
		return null;
	}

	/**
	 * 设置对象属性值
	 */
	public static void setObjectValue(String actionType, AutoConfig cfg, ColItem col, BaseUser user, BeanWrapper bwp,
			Map<String, Object> param) {
		// The property type is read before branching, so every path converts to the same declared
		// type.
		String updateType = col.getUpdate_type();
		Class<?> c = bwp.getPropertyType(col.getP_name());
		// On non-insert actions a SERVER_NEW column returns without writing, so the bean keeps its
		// existing value.
		if ("SERVER_NEW".equals(updateType)) {
			if (actionType.equals("_main_insert") || actionType.equals("_child_insert")) {
				Object value = getServerValue(actionType, cfg, col, user, bwp);
				value = getValueByClass(c, value, col.getValue_type_config());
				bwp.setPropertyValue(col.getP_name(), value);
			}
			return;
		}
		if ("SERVER_EDIT".equals(updateType)) {
			Object value = getServerValue(actionType, cfg, col, user, bwp);
			value = getValueByClass(c, value, col.getValue_type_config());
			bwp.setPropertyValue(col.getP_name(), value);
			return;
		}
		// 客户端输入
		Object value = param.get(col.getP_name());
		value = getValueByClass(c, value, col.getValue_type_config());
		// 检查字符串长度
		if (value != null && "字符串".equals(col.getTypename_alias()) && ((String)value).getBytes().length > Integer.parseInt(col.getCol_length())) {
			throw new ServiceException("错误，字段[" + col.getDisplay_name() + "]内容太长，超过数据库定义长度" + col.getCol_length() + "！");
		}

		bwp.setPropertyValue(col.getP_name(), value);
	}

	/**
	 * 转换对象值
	 */
	public static Object getValueByClass(Class<?> cl, Object value, String dataFormat) {
		// Null passes through unchanged, so a null value is written as null.
		if (value == null)
			return value;
		// The value is returned unchanged when the target type is the value's own class or a
		// subclass of it.
		if (value.getClass().isAssignableFrom(cl))
			return value;
		// This branch also matches Object and other supertypes of String. Dates are formatted with
		// dataFormat, or "yyyy-MM-dd HH:mm:ss" if that is empty. Uploaded files are decoded with
		// the default charset.
		if (cl.isAssignableFrom(String.class)) {
			if (value instanceof Date) {
				return DateHelper.formateDate((Date) value,
						CommonUtil.isEmpty(dataFormat) ? "yyyy-MM-dd HH:mm:ss" : dataFormat);
			} else if (value instanceof FileItem) {
				FileItem file = (FileItem) value;
				byte[] buff = file.get();
				return new String(buff);
			}
			return value.toString();
		}

		if (cl.isAssignableFrom(byte[].class)) {
			if (value instanceof FileItem) {
				FileItem file = (FileItem) value;
				return file.get();
			}
			return value.toString().getBytes();
		}

		// Blank or whitespace-only input becomes null for every remaining type, so an empty number
		// field does not reach a parse call.
		String str = value.toString().trim();
		if (CommonUtil.isEmpty(str))
			return null;
		if (cl.isAssignableFrom(Date.class))
			return DateConverter.convertDate(value);
		// Parse failures propagate as NumberFormatException. Boolean.parseBoolean returns false
		// for anything other than "true", ignoring case.
		if (cl.isAssignableFrom(Long.class))
			return Long.parseLong(str);
		if (cl.isAssignableFrom(Integer.class))
			return Integer.parseInt(str);
		if (cl.isAssignableFrom(Double.class))
			return Double.parseDouble(str);
		if (cl.isAssignableFrom(Float.class))
			return Float.parseFloat(str);
		if (cl.isAssignableFrom(Boolean.class))
			return Boolean.parseBoolean(str);
		// Targets not matched above, including primitive classes such as int.class, get the value
		// as it is and are left to BeanWrapper.setPropertyValue.
		return value;
	}

}
