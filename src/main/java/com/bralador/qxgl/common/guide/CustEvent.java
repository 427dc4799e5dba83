package com.bralador.qxgl.common.guide;

//自定义事件处理
public interface CustEvent
{
	/**
	 * These are the two eventName values named in custObject's doc; match them by exact text.
	 */
	public static final String beforeEvent = "before";
	public static final String afterEvent = "after";
	
	/**
	 * 表格用于处理自定义方法（如：新增表单填写完成后产生编号;删除表单时删除相关表）
	 * @param eventName
	 *            事件名称（before或after）
	 * @param actionName
	 *            当前执行的动作
	 * @param form
	 *            表单对象
	 * @return 
	 * 			  处理结果
	 */
	public boolean custObject(String eventName,
					String actionName,
					Object form);
}
