/*
 * In-memory caches of code names grouped by VTYPE and of organizations keyed by code. reLoad reads
 * both tables into fresh maps and swaps them in only after both reads succeed, so readers keep the
 * old data if loading fails. Lookups return null for an unknown type, code or organization.
 */
package com.bralador.qxgl.common.dict;

import com.bralador.qxgl.common.dict.util.QxglUtils;
import com.bralador.qxgl.common.util.CommonUtil;
import com.bralador.qxgl.entity.SysCode;
import com.bralador.qxgl.entity.SysOrganizeInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * 字典缓存：代码表(SYS_CODE)和单位(SYS_ORGANIZE_INFO)
 */
public class DictData {
	private static Map<String, Map<String, String>> codeMap = new HashMap<String, Map<String, String>>(); // VTYPE=>CODE=>CODENAME
	private static Map<String, SysOrganizeInfo> zzjgMap = new HashMap<String, SysOrganizeInfo>(); // 单位编码=>单位

	public static String getCodeName(String vtype, String code) {
		Map<String, String> map = codeMap.get(vtype);
		return map == null ? null : map.get(code);
	}

	public static SysOrganizeInfo getZzjg(String organizeBm) {
		return zzjgMap.get(organizeBm);
	}

	public static void reLoad() throws Exception {
		Connection conn = QxglUtils.getQxxtConnection();
		try {
			Statement stmt = conn.createStatement();
			ResultSet res = stmt.executeQuery("select * from SYS_CODE");
			Map<String, Map<String, String>> codeMap_Temp = new HashMap<String, Map<String, String>>();
			while (res.next()) {
				// copyInfo maps every column onto SysCode by name; when the same VTYPE and CODE
				// pair appears twice, the last row's name wins.
				SysCode c = CommonUtil.copyInfo(SysCode.class, null, res);
				Map<String, String> map = codeMap_Temp.get(c.getVtype());
				if (map == null) {
					map = new HashMap<String, String>();
					codeMap_Temp.put(c.getVtype(), map);
				}
				map.put(c.getCode(), c.getCodename());
			}
			res.close();
			// The same Statement is reused, and the first ResultSet is closed before the second
			// query runs.
			res = stmt.executeQuery("select * from SYS_ORGANIZE_INFO");
			Map<String, SysOrganizeInfo> zzjgMap_Temp = new HashMap<String, SysOrganizeInfo>();
			while (res.next()) {
				SysOrganizeInfo o = CommonUtil.copyInfo(SysOrganizeInfo.class, null, res);
				zzjgMap_Temp.put(o.getOrganizeBm(), o);
			}
			res.close();
			stmt.close();
			codeMap = codeMap_Temp;
			zzjgMap = zzjgMap_Temp;
		} finally {
			// The connection is closed even when a query or a copy fails, and the exception still
			// propagates to the caller.
			conn.close();
		}
	}
}
