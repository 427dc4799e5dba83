/*
 * Carries one log row of eight values, keyed by logid and linking funid, functionBm, loginName,
 * xmbm and cjbm, with a Long djs and a Date xgsj. It is a serializable bean whose get/set pairs
 * read and write fields directly with no validation.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/** ************* MENU_日志格式 *********** */
public class SysUserMenulog implements Serializable 
{
	private String logid;
	private String funid;
	private String functionBm;
	private String loginName;
	private String xmbm;
	private String cjbm;
	/**
	 * Boxed Long, so it can be null; code that unboxes getDjs() into a long, for example getDjs()
	 * + 1, throws NullPointerException when nothing was set.
	 */
	private Long djs;
	private Date xgsj;

	public SysUserMenulog() {
	}
	
	public SysUserMenulog(String logid, String funid, String functionBm,
			String loginName, String xmbm, String cjbm, Long djs, Date xgsj) {
		super();
		this.logid = logid;
		this.funid = funid;
		this.functionBm = functionBm;
		this.loginName = loginName;
		this.xmbm = xmbm;
		this.cjbm = cjbm;
		this.djs = djs;
		this.xgsj = xgsj;
	}

	public String getLogid() {
		return logid;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}

	public String getFunid() {
		return funid;
	}

	public void setFunid(String funid) {
		this.funid = funid;
	}

	public String getFunctionBm() {
		return functionBm;
	}

	public void setFunctionBm(String functionBm) {
		this.functionBm = functionBm;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getXmbm() {
		return xmbm;
	}

	public void setXmbm(String xmbm) {
		this.xmbm = xmbm;
	}

	public String getCjbm() {
		return cjbm;
	}

	public void setCjbm(String cjbm) {
		this.cjbm = cjbm;
	}

	public Long getDjs() {
		return djs;
	}

	public void setDjs(Long djs) {
		this.djs = djs;
	}

	public Date getXgsj() {
		return xgsj;
	}

	public void setXgsj(Date xgsj) {
		this.xgsj = xgsj;
	}

	/**
	 * Constant empty string; the matching setter discards its input.
	 */
	public String getLayerOooo()
	{
		return "";
	}
	
	public void setLayerOooo(String value)
	{
	}
	
}
