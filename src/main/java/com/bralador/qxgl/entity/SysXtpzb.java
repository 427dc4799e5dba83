/*
 * Holds five strings, pzid, pzkey, pzmc, pzz and xmbm, as a serializable bean. The five-argument
 * constructor and the setters store values unchecked, so empty or null entries pass straight
 * through to callers.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;

/** ************** 需要预先配置的系统参数 **************** */
public class SysXtpzb implements Serializable 
{
	private String pzid;
	private String pzkey;
	private String pzmc;
	private String pzz;
	private String xmbm;

	public SysXtpzb() {
	}
	
	public SysXtpzb(String pzid, String pzkey, String pzmc, String pzz,
			String xmbm) {
		super();
		this.pzid = pzid;
		this.pzkey = pzkey;
		this.pzmc = pzmc;
		this.pzz = pzz;
		this.xmbm = xmbm;
	}

	public String getPzid() {
		return pzid;
	}

	public void setPzid(String pzid) {
		this.pzid = pzid;
	}

	public String getPzkey() {
		return pzkey;
	}

	public void setPzkey(String pzkey) {
		this.pzkey = pzkey;
	}

	public String getPzmc() {
		return pzmc;
	}

	public void setPzmc(String pzmc) {
		this.pzmc = pzmc;
	}

	public String getPzz() {
		return pzz;
	}

	public void setPzz(String pzz) {
		this.pzz = pzz;
	}

	public String getXmbm() {
		return xmbm;
	}

	public void setXmbm(String xmbm) {
		this.xmbm = xmbm;
	}

	/**
	 * Always returns an empty string, and setLayerOooo discards what it receives, so this property
	 * never round-trips a value.
	 */
	public String getLayerOooo()
	{
		return "";
	}
	
	public void setLayerOooo(String value)
	{
	}
}
