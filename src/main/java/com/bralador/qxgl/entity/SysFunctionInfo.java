/*
 * Bean for one function or resource row, with one property per column so that CommonUtil.copyInfo
 * can fill it by column name, for example FUNCTION_URL into functionUrl. BaseUser.getExtTreeMenus
 * reads functionBm as the node id and parameter key, functionName as the node text, and
 * functionUrl as the link that gets parameters appended. It is Serializable because BaseUser,
 * itself Serializable, holds these objects in its funcs map.
 */
package com.bralador.qxgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * <dl>
 *  title SysFunctionInfo.java
 *  description 系统功能(资源)信息表 数据库映射类型
 * </dl>
 */
public class SysFunctionInfo implements Serializable {    
    private String funid;                         // 主键ID
    private String xmbm;                          // 项目标识
    private String functionBm;                    // 功能编码
    private String functionName;                  // 功能名称
    private String functionDesc;                  // 功能描述
    /**
     * The URL may already carry a query string; getExtTreeMenus then joins extra parameters with &
     * rather than ?.
     */
    private String functionUrl;                   // 功能地址
    /**
     * Because this is a Long, copyInfo reads it with getObject and relies on BeanWrapper to
     * convert the number; the same holds for pxh, and a null column leaves the field null.
     */
    private Long functionOrder;                   // 功能顺序
    private String zylx;                          // 资源类型 menu/btn_url/other
    private Long pxh;                             // 排序号
    private String zzcd;                          // 组织菜单
    private String sfkj;                          // 是否可见
    private String dsbm;                          // 地市编码
    private String sfyc;                          // 是否隐藏 0否1是
    private String icon;                          // 图标
    private String zycode;                        // 资源代码
    private String newUserUid;                    // 操作人
    /**
     * Because this is a Date, copyInfo reads it with getTimestamp, so the time of day is kept.
     */
    private Date newDate;                         // 更新日期时间
    private String parentProjectBm;               // 父项目编码
    private String parentFunid;                   // 父资源ID
    private String cjbm;                          // 层级编码
    private String ccm;                           // 层次码
    
    /**
     * This public no-argument constructor is what copyInfo's cls.newInstance() calls.
     */
    public SysFunctionInfo() {
    }
    
    public String getFunid() {
        return this.funid;
    }
    
    public void setFunid(String funid) {
        this.funid = funid;
    }
    public String getXmbm() {
        return this.xmbm;
    }
    
    public void setXmbm(String xmbm) {
        this.xmbm = xmbm;
    }
    public String getFunctionBm() {
        return this.functionBm;
    }
    
    public void setFunctionBm(String functionBm) {
        this.functionBm = functionBm;
    }
    public String getFunctionName() {
        return this.functionName;
    }
    
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
    public String getFunctionDesc() {
        return this.functionDesc;
    }
    
    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }
    public String getFunctionUrl() {
        return this.functionUrl;
    }
    
    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }
    public Long getFunctionOrder() {
        return this.functionOrder;
    }
    
    public void setFunctionOrder(Long functionOrder) {
        this.functionOrder = functionOrder;
    }
    public String getZylx() {
        return this.zylx;
    }
    
    public void setZylx(String zylx) {
        this.zylx = zylx;
    }
    public Long getPxh() {
        return this.pxh;
    }
    
    public void setPxh(Long pxh) {
        this.pxh = pxh;
    }
    public String getZzcd() {
        return this.zzcd;
    }
    
    public void setZzcd(String zzcd) {
        this.zzcd = zzcd;
    }
    public String getSfkj() {
        return this.sfkj;
    }
    
    public void setSfkj(String sfkj) {
        this.sfkj = sfkj;
    }
    public String getDsbm() {
        return this.dsbm;
    }
    
    public void setDsbm(String dsbm) {
        this.dsbm = dsbm;
    }
    public String getSfyc() {
        return this.sfyc;
    }
    
    public void setSfyc(String sfyc) {
        this.sfyc = sfyc;
    }
    public String getIcon() {
        return this.icon;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getZycode() {
        return this.zycode;
    }
    
    public void setZycode(String zycode) {
        this.zycode = zycode;
    }
    public String getNewUserUid() {
        return this.newUserUid;
    }
    
    public void setNewUserUid(String newUserUid) {
        this.newUserUid = newUserUid;
    }
    public Date getNewDate() {
        return this.newDate;
    }
    
    public void setNewDate(Date newDate) {
        this.newDate = newDate;
    }
    public String getParentProjectBm() {
        return this.parentProjectBm;
    }
    
    public void setParentProjectBm(String parentProjectBm) {
        this.parentProjectBm = parentProjectBm;
    }
    public String getParentFunid() {
        return this.parentFunid;
    }
    
    public void setParentFunid(String parentFunid) {
        this.parentFunid = parentFunid;
    }
    public String getCjbm() {
        return this.cjbm;
    }
    
    public void setCjbm(String cjbm) {
        this.cjbm = cjbm;
    }
    public String getCcm() {
        return this.ccm;
    }
    
    public void setCcm(String ccm) {
        this.ccm = ccm;
    }
    /**
     * 占位属性，始终返回空字符串
     */
    public String getLayerOooo(){
    	return "";
    }
    /**
     * The setter ignores its argument, so a LAYER_OOOO column copied by copyInfo is dropped and
     * getLayerOooo keeps returning an empty string.
     */
    public void setLayerOooo(String layerOoooo){

    }
       
}
