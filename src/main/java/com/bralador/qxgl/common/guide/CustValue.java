/*
 * Hook returning a custom value for one column, given the action, configuration, column, an optype
 * code and an object.
 */
package com.bralador.qxgl.common.guide;

import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItem;

//自定义值设置
public interface CustValue
{
	public static final String OPTYPE_INIT = "init";
	public static final String OPTYPE_SAVE = "save";
	
	public Object getValue(String actionName,AutoConfig autoConfig,ColItem col,String optype,Object object,String funcCode);
}
