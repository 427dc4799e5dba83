/*
 * Serializable holder for three Strings linking an organization code to a user login name under
 * its own key, with a getter and setter for each.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;

/**
 * <dl>
 *  title SysOrganizeInfoAdmin.java
 *  description 系统权限用户管理员 数据库映射类型
 * </dl>
 */
public class SysOrganizeInfoAdmin implements Serializable {    
    private String ysid;                          // 主键
    private String organizeBm;                    // 组织编码
    private String loginName;                     // 用户登录名
    
    /**
     * Leaves all three fields null.
     */
    public SysOrganizeInfoAdmin() {
    }
    
    /**
     * Stores ysid, organizeBm and loginName in that order; all are Strings, so swapping two
     * compiles without warning.
     */
    public SysOrganizeInfoAdmin(String ysid, String organizeBm, String loginName) {
        this.ysid = ysid;
        this.organizeBm = organizeBm;
        this.loginName = loginName;
    }
    
    public String getYsid() {
        return this.ysid;
    }
    
    public void setYsid(String ysid) {
        this.ysid = ysid;
    }
    public String getOrganizeBm() {
        return this.organizeBm;
    }
    
    public void setOrganizeBm(String organizeBm) {
        this.organizeBm = organizeBm;
    }
    public String getLoginName() {
        return this.loginName;
    }
    
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Discards its argument; the getter above keeps returning an empty string.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
