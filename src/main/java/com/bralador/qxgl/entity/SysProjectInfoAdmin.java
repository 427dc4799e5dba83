/*
 * Serializable holder for a project administrator row: a key, the project code, the
 * administrator's user id and a creation time, each with a getter and setter.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysProjectInfoAdmin.java
 *  description 项目管理员表 数据库映射类型
 * </dl>
 */
public class SysProjectInfoAdmin implements Serializable {    
    private String gxid;                          // 主键    
    private String xmbm;                          // 工程编码
    private String loginUser;                     // 管理员用户ID    
    /**
     * The Date is kept and returned as the same object, so outside changes to it show here.
     */
    private Date cjsj;                            // 创建时间
    
    public SysProjectInfoAdmin() {
    }
    
    /**
     * Stores gxid, xmbm, loginUser and cjsj in that order; the three Strings come first and can be
     * swapped without a compile error.
     */
    public SysProjectInfoAdmin(String gxid, String xmbm, String loginUser, Date cjsj) {
        this.gxid = gxid;
        this.xmbm = xmbm;
        this.loginUser = loginUser;
        this.cjsj = cjsj;
    }
    
    public String getGxid() {
        return this.gxid;
    }
    
    public void setGxid(String gxid) {
        this.gxid = gxid;
    }
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    public String getLoginUser() {
        return this.loginUser;
    }
    
    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }
    public Date getCjsj() {
        return this.cjsj;
    }
    
    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * Ignores its argument.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
