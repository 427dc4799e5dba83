/*
 * Serializable holder for one organization record with twenty-three fields: nineteen Strings plus
 * one Date, one Long and two byte arrays, each reached through a getter and setter. Every field
 * type is serializable, so a whole instance can go through ObjectOutputStream, as
 * CUSTSession.getObjectToBytes does with session values. No method checks or converts a value:
 * getters return exactly what the constructor or setter last stored, and null stays null.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysOrganizeInfo.java
 *  description 系统组织机构基本表 数据库映射类型
 * </dl>
 */
public class SysOrganizeInfo implements Serializable {    
    private String orgid;                         // 主键ID    
    private String ccm;                           // 层次码
    private String organizeName;                  // 组织名称
    private String newUserId;                     // 操作人
    /**
     * Date is mutable and passed through unchanged, so the caller and this entity share one
     * object.
     */
    private Date newDate;                         // 更新日期
    private String dwdh;                          // 单位代号
    private String pyt;                           // 拼音头
    private String ssqh;                          // 所属区划
    private String dwjc;                          // 单位简称
    /**
     * Held as raw bytes, not text; the array is kept by reference, so edits to the caller's array
     * after setDwgz show up here.
     */
    private byte[] dwgz;                          // 单位概况
    private String dwlx;                          // 单位类型
    private String gajjc;                         // 公安机关简称
    private String jcgajjc;                       // 基层公安机关简称
    /**
     * Also raw bytes kept by reference, like dwgz.
     */
    private byte[] jzy;                           // 警种图标
    private String dwjb;                          // 单位级别
    private String ywxtfl;                        // 业务系统分类
    /**
     * A boxed Long, so it may be null; unboxing a null into a long throws NullPointerException.
     */
    private Long organizeOrder;                   // 组织排序
    private String pcsdm;                         // 派出所代码
    private String organizeBm;                    // 组织编码
    private String zxbz;                          // 注销标志
    private String organizePath;                  // 组织路径
    private String bz;                            // 备注
    private String adminlb;                       // 管理类型
    
    /**
     * All fields start null, including organizeOrder, which is not zero by default.
     */
    public SysOrganizeInfo() {
    }
    
    /**
     * Assigns the twenty-three arguments to the field of the same name, in the order declared
     * above. With nineteen String parameters, an argument slipped one place still compiles, so
     * callers must match by position with care.
     */
    public SysOrganizeInfo(String orgid, String ccm, String organizeName, String newUserId, Date newDate, String dwdh, String pyt, String ssqh, String dwjc, byte[] dwgz, String dwlx, String gajjc, String jcgajjc, byte[] jzy, String dwjb, String ywxtfl, Long organizeOrder, String pcsdm, String organizeBm, String zxbz, String organizePath, String bz, String adminlb) {
        this.orgid = orgid;
        this.ccm = ccm;
        this.organizeName = organizeName;
        this.newUserId = newUserId;
        this.newDate = newDate;
        this.dwdh = dwdh;
        this.pyt = pyt;
        this.ssqh = ssqh;
        this.dwjc = dwjc;
        this.dwgz = dwgz;
        this.dwlx = dwlx;
        this.gajjc = gajjc;
        this.jcgajjc = jcgajjc;
        this.jzy = jzy;
        this.dwjb = dwjb;
        this.ywxtfl = ywxtfl;
        this.organizeOrder = organizeOrder;
        this.pcsdm = pcsdm;
        this.organizeBm = organizeBm;
        this.zxbz = zxbz;
        this.organizePath = organizePath;
        this.bz = bz;
        this.adminlb = adminlb;
    }
    
    public String getOrgid() {
        return this.orgid;
    }
    
    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
    public String getCcm() {
        return this.ccm;
    }
    
    public void setCcm(String ccm) {
        this.ccm = ccm;
    }
    public String getOrganizeName() {
        return this.organizeName;
    }
    
    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }
    public String getNewUserId() {
        return this.newUserId;
    }
    
    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }
    /**
     * Returns the stored Date object itself.
     */
    public Date getNewDate() {
        return this.newDate;
    }
    
    /**
     * Keeps the caller's Date object, not a copy.
     */
    public void setNewDate(Date newDate) {
        this.newDate = newDate;
    }
    public String getDwdh() {
        return this.dwdh;
    }
    
    public void setDwdh(String dwdh) {
        this.dwdh = dwdh;
    }
    public String getPyt() {
        return this.pyt;
    }
    
    public void setPyt(String pyt) {
        this.pyt = pyt;
    }
    public String getSsqh() {
        return this.ssqh;
    }
    
    public void setSsqh(String ssqh) {
        this.ssqh = ssqh;
    }
    public String getDwjc() {
        return this.dwjc;
    }
    
    public void setDwjc(String dwjc) {
        this.dwjc = dwjc;
    }
    /**
     * Returns the stored array itself, not a copy; writing into it changes this entity.
     */
    public byte[] getDwgz() {
        return this.dwgz;
    }
    
    /**
     * Stores the given reference; passing null clears the value.
     */
    public void setDwgz(byte[] dwgz) {
        this.dwgz = dwgz;
    }
    public String getDwlx() {
        return this.dwlx;
    }
    
    public void setDwlx(String dwlx) {
        this.dwlx = dwlx;
    }
    public String getGajjc() {
        return this.gajjc;
    }
    
    public void setGajjc(String gajjc) {
        this.gajjc = gajjc;
    }
    public String getJcgajjc() {
        return this.jcgajjc;
    }
    
    public void setJcgajjc(String jcgajjc) {
        this.jcgajjc = jcgajjc;
    }
    /**
     * Same sharing as getDwgz: the caller gets the stored array.
     */
    public byte[] getJzy() {
        return this.jzy;
    }
    
    /**
     * Keeps the caller's array rather than a copy.
     */
    public void setJzy(byte[] jzy) {
        this.jzy = jzy;
    }
    public String getDwjb() {
        return this.dwjb;
    }
    
    public void setDwjb(String dwjb) {
        this.dwjb = dwjb;
    }
    public String getYwxtfl() {
        return this.ywxtfl;
    }
    
    public void setYwxtfl(String ywxtfl) {
        this.ywxtfl = ywxtfl;
    }
    /**
     * May return null when no order was set.
     */
    public Long getOrganizeOrder() {
        return this.organizeOrder;
    }
    
    /**
     * Accepts null, which clears the order.
     */
    public void setOrganizeOrder(Long organizeOrder) {
        this.organizeOrder = organizeOrder;
    }
    public String getPcsdm() {
        return this.pcsdm;
    }
    
    public void setPcsdm(String pcsdm) {
        this.pcsdm = pcsdm;
    }
    public String getOrganizeBm() {
        return this.organizeBm;
    }
    
    public void setOrganizeBm(String organizeBm) {
        this.organizeBm = organizeBm;
    }
    public String getZxbz() {
        return this.zxbz;
    }
    
    public void setZxbz(String zxbz) {
        this.zxbz = zxbz;
    }
    public String getOrganizePath() {
        return this.organizePath;
    }
    
    public void setOrganizePath(String organizePath) {
        this.organizePath = organizePath;
    }
    public String getBz() {
        return this.bz;
    }
    
    public void setBz(String bz) {
        this.bz = bz;
    }
    public String getAdminlb() {
        return this.adminlb;
    }
    
    public void setAdminlb(String adminlb) {
        this.adminlb = adminlb;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Stores nothing; getLayerOooo still returns an empty string afterwards.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
