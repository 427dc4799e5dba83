/*
 * Compares tree nodes by the PXH number reached through getZy(), ascending, or reversed when
 * descending is true. Both arguments must be TreeNode instances because compare casts them.
 */
package com.bralador.qxgl.common.util;

import com.bralador.qxgl.common.dict.bean.TreeNode;

import java.util.Comparator;

/**
 * 菜单节点按功能的排序号(PXH)排序
 */
public class EntitySorter<T> implements Comparator<T> {
	/**
	 * false为升序，true为降序
	 */
	boolean descending;

	public EntitySorter(boolean descending) {
		this.descending = descending;
	}

	public int compare(T o1, T o2) {
		long i1 = getPxh((TreeNode) o1);
		long i2 = getPxh((TreeNode) o2);
		int re = i1 < i2 ? -1 : (i1 == i2 ? 0 : 1);
		return descending ? -re : re;
	}

	private long getPxh(TreeNode node) {
		// A missing value counts as 0.
		if (node.getZy() == null || node.getZy().getPxh() == null)
			return 0L;
		return node.getZy().getPxh().longValue();
	}
}
