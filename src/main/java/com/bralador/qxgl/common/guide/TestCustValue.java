/*
 * Column value hook that returns a fixed string when optype is OPTYPE_INIT and null for any other
 * optype.
 */
package com.bralador.qxgl.common.guide;

import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItem;

public class TestCustValue implements CustValue
{
	/**
	 * 为列指定初始化默认值(init)或者保存前自定义值(save)，需要返回的是类型所对应的对象
	 */
	public Object getValue(String actionType, AutoConfig cfg, ColItem col, String optype,
			Object saveObj, String pname)
	{
		if(optype.equals(OPTYPE_INIT))
		{
			//初始化时设置默认值
			return "日日日，日然然日";
		}
		return null;
	}
}
