/*
 * Bean for one SYS_CODE row, filled by CommonUtil.copyInfo, which maps the VTYPE, CODE and
 * CODENAME columns onto these properties by name.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;

/**
 * <dl>
 *  title SysCode.java
 *  description 系统代码表 数据库映射类型
 * </dl>
 */
public class SysCode implements Serializable {    
    private String vtype;                         // 代码类型
    private String code;                          // 代码
    private String codename;                      // 代码名称
    
    public SysCode() {
    }
    
    public String getVtype() {
        return this.vtype;
    }
    
    public void setVtype(String vtype) {
        this.vtype = vtype;
    }
    public String getCode() {
        return this.code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    public String getCodename() {
        return this.codename;
    }
    
    public void setCodename(String codename) {
        this.codename = codename;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * The setter discards its argument, so copyInfo can write a LAYER_OOOO column without error
     * while the getter still yields an empty string.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
