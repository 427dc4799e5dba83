/*
 * Serializable holder for one user-to-organization link. It carries a key, a validity window given
 * by startTime and endTime, the login name and organization code, a type and a cancel flag, create
 * and update times, and who created and last edited it. The class only stores and returns values:
 * it does not check that startTime comes before endTime, and it does not compare either one with
 * the current time.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysOrganizeInfoUser.java
 *  description 系统用户组织关系表 数据库映射类型
 * </dl>
 */
public class SysOrganizeInfoUser implements Serializable {    
    private String gxid;                          // ID    
    /**
     * Each of the four Date fields is shared with the caller rather than copied, both on set and
     * on get.
     */
    private Date startTime;                       // 生效时间
    private Date endTime;                         // 失效时间
    private String loginName;                     // 用户登录名
    private String organizeBm;                    // 组织编码
    private String gxlx;                          // 关系类型
    private String zxbz;                          // 注销标志
    private Date cjsj;                            // 创建时间
    private Date xgsj;                            // 修改时间
    private String newUserId;                     // 操作人
    private String editUserId;                    // 最后更新人
    
    /**
     * All eleven fields start null.
     */
    public SysOrganizeInfoUser() {
    }
    
    /**
     * Takes the fields in declaration order. The four Dates sit at positions two, three, eight and
     * nine, and the seven Strings around them are easy to transpose without a compile error.
     */
    public SysOrganizeInfoUser(String gxid, Date startTime, Date endTime, String loginName, String organizeBm, String gxlx, String zxbz, Date cjsj, Date xgsj, String newUserId, String editUserId) {
        this.gxid = gxid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loginName = loginName;
        this.organizeBm = organizeBm;
        this.gxlx = gxlx;
        this.zxbz = zxbz;
        this.cjsj = cjsj;
        this.xgsj = xgsj;
        this.newUserId = newUserId;
        this.editUserId = editUserId;
    }
    
    public String getGxid() {
        return this.gxid;
    }
    
    public void setGxid(String gxid) {
        this.gxid = gxid;
    }
    public Date getStartTime() {
        return this.startTime;
    }
    
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    /**
     * Returns null when no end time was set.
     */
    public Date getEndTime() {
        return this.endTime;
    }
    
    /**
     * Stores the given Date object itself, so later changes the caller makes to it show here.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    public String getLoginName() {
        return this.loginName;
    }
    
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    public String getOrganizeBm() {
        return this.organizeBm;
    }
    
    public void setOrganizeBm(String organizeBm) {
        this.organizeBm = organizeBm;
    }
    public String getGxlx() {
        return this.gxlx;
    }
    
    public void setGxlx(String gxlx) {
        this.gxlx = gxlx;
    }
    public String getZxbz() {
        return this.zxbz;
    }
    
    public void setZxbz(String zxbz) {
        this.zxbz = zxbz;
    }
    public Date getCjsj() {
        return this.cjsj;
    }
    
    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }
    public Date getXgsj() {
        return this.xgsj;
    }
    
    public void setXgsj(Date xgsj) {
        this.xgsj = xgsj;
    }
    public String getNewUserId() {
        return this.newUserId;
    }
    
    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }
    public String getEditUserId() {
        return this.editUserId;
    }
    
    public void setEditUserId(String editUserId) {
        this.editUserId = editUserId;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Keeps nothing from its argument.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
