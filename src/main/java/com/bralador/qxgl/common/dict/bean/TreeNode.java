/*
 * Plain bean for a menu node. It holds display properties, the function the node stands for, and
 * two kinds of nesting: children for tree nodes, and menu with items for menu entries. It has no
 * logic of its own.
 */
package com.bralador.qxgl.common.dict.bean;

import com.bralador.qxgl.entity.SysFunctionInfo;

import java.util.List;

/**
 * ExtJS 菜单树节点
 */
public class TreeNode {
	private String text;
	private SysFunctionInfo zy;
	private List<TreeNode> children;
	/**
	 * leaf is false until it is set.
	 */
	private boolean leaf;
	private String icon;
	private String iconCls;
	private String handler;
	/**
	 * This is a single submenu node whose own items list holds the entries, and it is separate
	 * from children.
	 */
	private TreeNode menu;
	private List<TreeNode> items;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public SysFunctionInfo getZy() {
		return zy;
	}

	public void setZy(SysFunctionInfo zy) {
		this.zy = zy;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public TreeNode getMenu() {
		return menu;
	}

	public void setMenu(TreeNode menu) {
		this.menu = menu;
	}

	public List<TreeNode> getItems() {
		return items;
	}

	public void setItems(List<TreeNode> items) {
		this.items = items;
	}
}
