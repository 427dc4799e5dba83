/*
 * Serializable holder for one role record: key, project code, role code, name and description, the
 * last editor, the edit time and a cancel flag, with a getter and setter for each. Nothing here
 * validates the values, so a role with a null code or flag is stored as given.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysRoleInfo.java
 *  description 系统角色信息表 数据库映射类型
 * </dl>
 */
public class SysRoleInfo implements Serializable {    
    private String jsid;                          // 主键ID    
    private String xmbm;                          // 项目标识
    private String roleBm;                        // 角色编码
    private String roleName;                      // 角色名称
    private String roleDesc;                      // 角色描述
    private String newUserId;                     // 操作人
    /**
     * The only non-String field; its Date object is shared with callers on both get and set.
     */
    private Date newDate;                         // 更新日期时间
    private String zxbz;                          // 注销标志
    
    /**
     * Leaves all eight fields null.
     */
    public SysRoleInfo() {
    }
    
    /**
     * Stores the eight arguments in declaration order. Seven are Strings, so the compiler guards
     * only the Date in position seven against a wrong argument.
     */
    public SysRoleInfo(String jsid, String xmbm, String roleBm, String roleName, String roleDesc, String newUserId, Date newDate, String zxbz) {
        this.jsid = jsid;
        this.xmbm = xmbm;
        this.roleBm = roleBm;
        this.roleName = roleName;
        this.roleDesc = roleDesc;
        this.newUserId = newUserId;
        this.newDate = newDate;
        this.zxbz = zxbz;
    }
    
    public String getJsid() {
        return this.jsid;
    }
    
    public void setJsid(String jsid) {
        this.jsid = jsid;
    }
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    public String getRoleBm() {
        return this.roleBm;
    }
    
    public void setRoleBm(String roleBm) {
        this.roleBm = roleBm;
    }
    public String getRoleName() {
        return this.roleName;
    }
    
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public String getRoleDesc() {
        return this.roleDesc;
    }
    
    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }
    public String getNewUserId() {
        return this.newUserId;
    }
    
    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }
    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getNewDate() {
        return this.newDate;
    }
    
    public void setNewDate(Date newDate) {
        this.newDate = newDate;
    }
    public String getZxbz() {
        return this.zxbz;
    }
    
    public void setZxbz(String zxbz) {
        this.zxbz = zxbz;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Stores nothing, so getLayerOooo stays empty.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
