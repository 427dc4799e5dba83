/*
 * Carries six values keyed by oid and loginName as a serializable bean, filled either by the
 * all-fields constructor or by setters after the empty one. Every accessor reads or writes its
 * field directly with no checks, so null passes through unchanged.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SysUserCust implements Serializable 
{
	private String oid;
	private String loginName;
	private String xmbm;
	private String pzlx;
	private String pzz;
	private Date pzsj;
	
	public SysUserCust() {
	}
	
	public SysUserCust(String oid, String loginName, String xmbm, String pzlx, String pzz, Date pzsj) {
		super();
		this.oid = oid;
		this.loginName = loginName;
		this.xmbm = xmbm;
		this.pzlx = pzlx;
		this.pzz = pzz;
		this.pzsj = pzsj;
	}

	public String getOid()
	{
		return oid;
	}

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public String getXmbm()
	{
		return xmbm;
	}

	public void setXmbm(String xmbm)
	{
		this.xmbm = xmbm;
	}

	public String getPzlx()
	{
		return pzlx;
	}

	public void setPzlx(String pzlx)
	{
		this.pzlx = pzlx;
	}

	public String getPzz()
	{
		return pzz;
	}

	public void setPzz(String pzz)
	{
		this.pzz = pzz;
	}

	public Date getPzsj()
	{
		return pzsj;
	}

	public void setPzsj(Date pzsj)
	{
		this.pzsj = pzsj;
	}
	
	/**
	 * Always returns an empty string, and the setter below ignores its value, so bean tools see a
	 * layerOooo property that stores nothing.
	 */
	public String getLayerOooo()
	{
		return "";
	}
	
	public void setLayerOooo(String value)
	{
	}
	
	
}
