/*
 * Holds one user record of thirty-two fields, including login name and password, contact fields,
 * an organization path and several dates, as a serializable bean. Values enter either all at once
 * through the thirty-two-argument constructor or through the no-argument constructor followed by
 * setters. Nothing validates, trims or copies them on the way in or out. Accessors are plain reads
 * and writes of their own fields, so the object keeps no state beyond those fields and needs no
 * particular call order.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class SysUserInfo  implements Serializable {
	private String usid;
	/**
	 * The "abc" default survives only on the no-argument path; the full constructor overwrites it
	 * with whatever is passed, null included, so new SysUserInfo().getXm() gives "abc" while the
	 * full form called with null gives null.
	 */
	private String xm= "abc";
	private String loginName;
	private String loginPassword;
	private String zxbz;
	private String email;
	private String mobile;
	private String telephoneNumber;
	private String sex;
	/**
	 * Dates are held by reference: setLastLoginTime, setCjsj and setXgsj keep the caller's Date
	 * object, and the getters hand out that same instance, so changing it later also changes this
	 * record.
	 */
	private Date lastLoginTime;
	private String msn;
	private String idcard;
	private String ywxtfl;
	private String pyt;
	private String sjfw;
	/**
	 * The array is shared, not copied: after setYhqm(b), writing b[0] is visible through
	 * getYhqm(), and a null argument is stored as is.
	 */
	private byte[] yhqm;
	private String gwlb;
	private String jmLoginName;
	private String jmLoginPassword;
	private String lastLoginStatus;
	private String lastLoginXmbm;
	private String rankCode;
	private String nfxgmm;
	private String organizePath;
	private String organizeBm;
	private Date cjsj;
	private Date xgsj;
	private String zwm;//职务编码
	private String newUserId;
	private String editUserId;
	private String bz;
	private String jh;
	
	
	/**
	 * Leaves every field null except xm, which keeps its "abc" initializer; callers filling the
	 * object through setters start from that state.
	 */
	public SysUserInfo() {
	}
	
	
	/**
	 * Assigns each of the 32 arguments to the field of the same name in declaration order; because
	 * many neighbouring parameters share the type String, swapping two of them still compiles and
	 * silently stores values in the wrong fields.
	 */
	public SysUserInfo(String usid, String xm, String loginName,  
			String loginPassword, String zxbz,String email,String mobile,	String telephoneNumber,		
			String sex, Date lastLoginTime, String msn, String idcard,
			String ywxtfl, String pyt, String sjfw, byte[] yhqm, String gwlb,
			String jmLoginName, String jmLoginPassword, String lastLoginStatus,
			String lastLoginXmbm, String rankCode, String nfxgmm,
			String organizePath, String organizeBm, Date cjsj,
			Date xgsj, String zwm, String newUserId, String editUserId,
			String bz, String jh) {
		super();
		this.usid = usid;
		this.xm = xm;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
		this.zxbz = zxbz;
		this.email = email;
		this.mobile = mobile;
		this.telephoneNumber = telephoneNumber;
		this.sex = sex;
		this.lastLoginTime = lastLoginTime;
		this.msn = msn;
		this.idcard = idcard;
		this.ywxtfl = ywxtfl;
		this.pyt = pyt;
		this.sjfw = sjfw;
		this.yhqm = yhqm;
		this.gwlb = gwlb;
		this.jmLoginName = jmLoginName;
		this.jmLoginPassword = jmLoginPassword;
		this.lastLoginStatus = lastLoginStatus;
		this.lastLoginXmbm = lastLoginXmbm;
		this.rankCode = rankCode;
		this.nfxgmm = nfxgmm;
		this.organizePath = organizePath;
		this.organizeBm = organizeBm;
		this.cjsj = cjsj;
		this.xgsj = xgsj;
		this.zwm = zwm;
		this.newUserId = newUserId;
		this.editUserId = editUserId;
		this.bz = bz;
		this.jh = jh;
	}


	public String getUsid() {
		return usid;
	}


	public void setUsid(String usid) {
		this.usid = usid;
	}


	public String getXm() {
		return xm;
	}


	public void setXm(String xm) {
		this.xm = xm;
	}


	public String getLoginName() {
		return loginName;
	}


	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}


	public String getLoginPassword() {
		return loginPassword;
	}


	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}


	public String getZxbz() {
		return zxbz;
	}


	public void setZxbz(String zxbz) {
		this.zxbz = zxbz;
	}


	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public String getMobile() {
		return mobile;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getTelephoneNumber() {
		return telephoneNumber;
	}


	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}


	public String getSex() {
		return sex;
	}


	public void setSex(String sex) {
		this.sex = sex;
	}


	public Date getLastLoginTime() {
		return lastLoginTime;
	}


	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}


	public String getMsn() {
		return msn;
	}


	public void setMsn(String msn) {
		this.msn = msn;
	}


	public String getIdcard() {
		return idcard;
	}


	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}


	public String getYwxtfl() {
		return ywxtfl;
	}


	public void setYwxtfl(String ywxtfl) {
		this.ywxtfl = ywxtfl;
	}


	public String getPyt() {
		return pyt;
	}


	public void setPyt(String pyt) {
		this.pyt = pyt;
	}


	public String getSjfw() {
		return sjfw;
	}


	public void setSjfw(String sjfw) {
		this.sjfw = sjfw;
	}


	public byte[] getYhqm() {
		return yhqm;
	}


	public void setYhqm(byte[] yhqm) {
		this.yhqm = yhqm;
	}


	public String getGwlb() {
		return gwlb;
	}


	public void setGwlb(String gwlb) {
		this.gwlb = gwlb;
	}


	public String getJmLoginName() {
		return jmLoginName;
	}


	public void setJmLoginName(String jmLoginName) {
		this.jmLoginName = jmLoginName;
	}


	public String getJmLoginPassword() {
		return jmLoginPassword;
	}


	public void setJmLoginPassword(String jmLoginPassword) {
		this.jmLoginPassword = jmLoginPassword;
	}


	public String getLastLoginStatus() {
		return lastLoginStatus;
	}


	public void setLastLoginStatus(String lastLoginStatus) {
		this.lastLoginStatus = lastLoginStatus;
	}


	public String getLastLoginXmbm() {
		return lastLoginXmbm;
	}


	public void setLastLoginXmbm(String lastLoginXmbm) {
		this.lastLoginXmbm = lastLoginXmbm;
	}


	public String getRankCode() {
		return rankCode;
	}


	public void setRankCode(String rankCode) {
		this.rankCode = rankCode;
	}


	public String getNfxgmm() {
		return nfxgmm;
	}


	public void setNfxgmm(String nfxgmm) {
		this.nfxgmm = nfxgmm;
	}


	public String getOrganizePath() {
		return organizePath;
	}


	public void setOrganizePath(String organizePath) {
		this.organizePath = organizePath;
	}


	public String getOrganizeBm() {
		return organizeBm;
	}


	public void setOrganizeBm(String organizeBm) {
		this.organizeBm = organizeBm;
	}


	public Date getCjsj() {
		return cjsj;
	}


	public void setCjsj(Date cjsj) {
		this.cjsj = cjsj;
	}


	public Date getXgsj() {
		return xgsj;
	}


	public void setXgsj(Date xgsj) {
		this.xgsj = xgsj;
	}


	public String getZwm() {
		return zwm;
	}


	public void setZwm(String zwm) {
		this.zwm = zwm;
	}


	public String getNewUserId() {
		return newUserId;
	}


	public void setNewUserId(String newUserId) {
		this.newUserId = newUserId;
	}


	public String getEditUserId() {
		return editUserId;
	}


	public void setEditUserId(String editUserId) {
		this.editUserId = editUserId;
	}


	public String getBz() {
		return bz;
	}


	public void setBz(String bz) {
		this.bz = bz;
	}


	public String getJh() {
		return jh;
	}


	public void setJh(String jh) {
		this.jh = jh;
	}


	/**
	 * Always returns an empty string regardless of state, and setLayerOooo drops its argument, so
	 * a bean mapper copying layerOooo between objects writes nothing and reads back empty.
	 */
	public String getLayerOooo()
	{
		return "";
	}
	
	public void setLayerOooo(String value)
	{
	}
	
	
}
