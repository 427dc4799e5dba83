/*
 * Serializable holder for one role-to-function link: an id, the function and role codes, who made
 * the change, when it was made and the project code, each with a getter and setter.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysFunctionInfoRole.java
 *  description 系统角色功能对照表 数据库映射
 * </dl>
 */
public class SysFunctionInfoRole implements Serializable {    
    private String gxid;                          // ID    
    private String functionBm;                    // 系统功能编码
    private String roleBm;                        // 角色编码    
    private String newUserId;                     // 操作人
    /**
     * The getter and setter pass the same Date object through, so changing it from outside changes
     * this entity too.
     */
    private Date newDate;                         // 更新日期时间
    private String xmbm;                          // 项目标识
    
    /**
     * Leaves every field null until setters are called.
     */
    public SysFunctionInfoRole() {
    }
    
    /**
     * Values are stored in parameter order; five of the six are Strings, so putting two of them in
     * the wrong place still compiles.
     */
    public SysFunctionInfoRole(String gxid, String functionBm, String roleBm, String newUserId, Date newDate, String xmbm) {
        this.gxid = gxid;
        this.functionBm = functionBm;
        this.roleBm = roleBm;
        this.newUserId = newUserId;
        this.newDate = newDate;
        this.xmbm = xmbm;
    }
    
    public String getGxid() {
        return this.gxid;
    }
    
    public void setGxid(String gxid) {
        this.gxid = gxid;
    }
    public String getFunctionBm() {
        return this.functionBm;
    }
    
    public void setFunctionBm(String functionBm) {
        this.functionBm = functionBm;
    }
    public String getRoleBm() {
        return this.roleBm;
    }
    
    public void setRoleBm(String roleBm) {
        this.roleBm = roleBm;
    }
    public String getNewUserId() {
        return this.newUserId;
    }
    
    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }
    public Date getNewDate() {
        return this.newDate;
    }
    
    public void setNewDate(Date newDate) {
        this.newDate = newDate;
    }
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Ignores its argument; the getter above stays empty.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
