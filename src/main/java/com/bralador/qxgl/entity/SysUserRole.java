/*
 * Represents one link between a loginName and a roleBm under an xmbm, keyed by gxid and stamped
 * with newUserId and newDate. It is a serializable bean whose accessors read and write their
 * fields directly.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/** ************* MENU_用户角色关系表 *********** */
public class SysUserRole implements Serializable 
{
	private String gxid;
	private String loginName;
	private String roleBm;
	private String xmbm;
	private String newUserId;
	private Date newDate;
	/**
	 * Defaults to "1" only when built with the no-argument constructor; the seven-argument
	 * constructor assigns its zfpq parameter unchanged, so passing null there leaves zfpq null
	 * rather than "1".
	 */
	private String zfpq = "1";

	public SysUserRole() {

	}
	
	public SysUserRole(String gxid, String loginName, String roleBm,
			String xmbm, String newUserId, Date newDate, String zfpq) {
		super();
		this.gxid = gxid;
		this.loginName = loginName;
		this.roleBm = roleBm;
		this.xmbm = xmbm;
		this.newUserId = newUserId;
		this.newDate = newDate;
		this.zfpq = zfpq;
	}

	public String getGxid() {
		return gxid;
	}

	public void setGxid(String gxid) {
		this.gxid = gxid;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getRoleBm() {
		return roleBm;
	}

	public void setRoleBm(String roleBm) {
		this.roleBm = roleBm;
	}

	public String getXmbm() {
		return xmbm;
	}

	public void setXmbm(String xmbm) {
		this.xmbm = xmbm;
	}

	public String getNewUserId() {
		return newUserId;
	}

	public void setNewUserId(String newUserId) {
		this.newUserId = newUserId;
	}

	public Date getNewDate() {
		return newDate;
	}

	public void setNewDate(Date newDate) {
		this.newDate = newDate;
	}

	public String getZfpq() {
		return zfpq;
	}

	public void setZfpq(String zfpq) {
		this.zfpq = zfpq;
	}
	
	/**
	 * Returns "" every time; setLayerOooo ignores its value.
	 */
	public String getLayerOooo()
	{
		return "";
	}
	
	public void setLayerOooo(String value)
	{
	}
}
