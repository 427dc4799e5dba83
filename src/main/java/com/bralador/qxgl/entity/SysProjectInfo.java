/*
 * Bean for one project row. CommonUtil.isUpdateXm fetches it through FuncData by the configured
 * xmbm and allows function and menu edits only when xmzt equals "1".
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;

/**
 * <dl>
 *  title SysProjectInfo.java
 *  description 系统项目信息表 数据库映射类型
 * </dl>
 */
public class SysProjectInfo implements Serializable {    
    private String xmbm;                          // 项目编码
    private String xmmc;                          // 项目名称
    private String glyjsbm;                       // 管理员角色编码
    private String xmzt;                          // 项目状态 1开发
    
    /**
     * Public no-argument constructor for reflective creation.
     */
    public SysProjectInfo() {
    }
    
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    public String getXmmc() {
        return this.xmmc;
    }
    
    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
    public String getGlyjsbm() {
        return this.glyjsbm;
    }
    
    public void setGlyjsbm(String glyjsbm) {
        this.glyjsbm = glyjsbm;
    }
    public String getXmzt() {
        return this.xmzt;
    }
    
    public void setXmzt(String xmzt) {
        this.xmzt = xmzt;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * The setter discards its argument, so a LAYER_OOOO value written into this bean is dropped.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
