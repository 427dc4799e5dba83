/*
 * Serializable record of one logged-in user's identity, organizations, roles, functions and URLs,
 * held through plain getters and setters. The static getExtTreeMenus turns a comma-separated list
 * of function codes into one ExtJS folder node in JSON. It keeps only the codes found in the given
 * function map and appends each function's URL parameters.
 */
package com.bralador.qxgl.common;

import com.bralador.qxgl.common.struts.form.ExtCommonForm;
import com.bralador.qxgl.entity.SysFunctionInfo;
import com.bralador.qxgl.entity.SysOrganizeInfo;
import com.bralador.qxgl.entity.SysRoleInfo;
import com.bralador.qxgl.entity.SysUserCust;
import com.bralador.qxgl.entity.SysUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登陆用户信息
 */
public class BaseUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date loginTime;
	private SysUserInfo user;
	private SysOrganizeInfo organize;
	private Map<String, SysUserCust> custMap;
	private Map<String, SysFunctionInfo> funcs;
	private Set<String> urls;
	private List<SysRoleInfo> roles;
	private Map<String, SysRoleInfo> rolesMap;
	private List<SysOrganizeInfo> otherorgs;
	private String pcslb;
	private String sid;

	/**
	 * 生成ExtJS树节点，子节点为 codes（逗号分割）中用户拥有的功能，都没有则返回null
	 * 
	 * @param funcs
	 *            用户功能
	 * @param text
	 *            节点名称
	 * @param expanded
	 *            是否展开
	 * @param codes
	 *            功能编码，逗号分割
	 * @param urlParams
	 *            功能编码=>附加到url的参数
	 * @return
	 */
	public static String getExtTreeMenus(Map<String, SysFunctionInfo> funcs, String text, boolean expanded,
			String codes, Map<String, String> urlParams) {
		List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
		// Each code is trimmed, so "a, b" works. Codes missing from funcs, including empty pieces,
		// are skipped rather than failing, while a null codes string would throw.
		for (String code : codes.split(",")) {
			SysFunctionInfo f = funcs.get(code.trim());
			if (f == null)
				continue;
			String url = f.getFunctionUrl();
			// The parameter is looked up by the function's own code, not by the raw entry taken
			// from codes.
			String param = urlParams == null ? null : urlParams.get(f.getFunctionBm());
			// The joiner depends on the existing URL: "main.do" with "t=1" gives "main.do?t=1",
			// while "main.do?a=2" gives "main.do?a=2&t=1". A null URL stays null and gets no
			// parameter.
			if (url != null && param != null)
				url += (url.indexOf("?") >= 0 ? "&" : "?") + param;
			// A LinkedHashMap keeps id, text, url and leaf in insertion order in the JSON output.
			Map<String, Object> child = new LinkedHashMap<String, Object>();
			child.put("id", f.getFunctionBm());
			child.put("text", f.getFunctionName());
			child.put("url", url);
			child.put("leaf", true);
			children.add(child);
		}
		// An empty folder node is never produced; when no code matched, the caller gets null
		// instead of JSON.
		if (children.isEmpty())
			return null;
		Map<String, Object> node = new LinkedHashMap<String, Object>();
		node.put("text", text);
		node.put("expanded", expanded);
		node.put("children", children);
		// This uses ExtCommonForm's shared Gson, which leaves HTML characters unescaped and leaves
		// out null map values such as a null url.
		return ExtCommonForm.toJson(node);
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public SysUserInfo getUser() {
		return user;
	}

	public void setUser(SysUserInfo user) {
		this.user = user;
	}

	public SysOrganizeInfo getOrganize() {
		return organize;
	}

	public void setOrganize(SysOrganizeInfo organize) {
		this.organize = organize;
	}

	public Map<String, SysUserCust> getCustMap() {
		return custMap;
	}

	public void setCustMap(Map<String, SysUserCust> custMap) {
		this.custMap = custMap;
	}

	public Map<String, SysFunctionInfo> getFuncs() {
		return funcs;
	}

	public void setFuncs(Map<String, SysFunctionInfo> funcs) {
		this.funcs = funcs;
	}

	public Set<String> getUrls() {
		return urls;
	}

	public void setUrls(Set<String> urls) {
		this.urls = urls;
	}

	public List<SysRoleInfo> getRoles() {
		return roles;
	}

	public void setRoles(List<SysRoleInfo> roles) {
		this.roles = roles;
	}

	public Map<String, SysRoleInfo> getRolesMap() {
		return rolesMap;
	}

	public void setRolesMap(Map<String, SysRoleInfo> rolesMap) {
		this.rolesMap = rolesMap;
	}

	public List<SysOrganizeInfo> getOtherorgs() {
		return otherorgs;
	}

	public void setOtherorgs(List<SysOrganizeInfo> otherorgs) {
		this.otherorgs = otherorgs;
	}

	public String getPcslb() {
		return pcslb;
	}

	public void setPcslb(String pcslb) {
		this.pcslb = pcslb;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
