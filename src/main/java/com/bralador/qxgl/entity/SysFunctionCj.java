/*
 * Serializable holder for four String values, with a no-argument constructor, an all-field
 * constructor and a getter and setter for each; since every field is a String, ObjectOutputStream
 * can write a whole instance.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;

/**
 * <dl>
 *  title SysFunctionCj.java
 *  description 系统功能层级 数据库映射类型
 * </dl>
 */
public class SysFunctionCj implements Serializable {    
    private String cjid;                          // 层级ID    
    private String xmbm;                          // 项目编码
    private String cjbm;                          // 层级编码
    private String cjmc;                          // 层级名称
    
    public SysFunctionCj() {
    }
    
    /**
     * Arguments are stored in the order cjid, xmbm, cjbm, cjmc; all are Strings, so swapped
     * arguments still compile.
     */
    public SysFunctionCj(String cjid, String xmbm, String cjbm, String cjmc) {
        this.cjid = cjid;
        this.xmbm = xmbm;
        this.cjbm = cjbm;
        this.cjmc = cjmc;
    }
    
    public String getCjid() {
        return this.cjid;
    }
    
    public void setCjid(String cjid) {
        this.cjid = cjid;
    }
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    public String getCjbm() {
        return this.cjbm;
    }
    
    public void setCjbm(String cjbm) {
        this.cjbm = cjbm;
    }
    public String getCjmc() {
        return this.cjmc;
    }
    
    public void setCjmc(String cjmc) {
        this.cjmc = cjmc;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * The setter keeps nothing, so layerOooo reads as an empty string whatever is set.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
