/*
 * Passes a reload signal between servers through memcached: one node writes a timestamp under a
 * shared key. Each node where the poller runs checks that key every minute and calls
 * DictServlet.initShareData when the stamp is newer than the last one it handled.
 */
package com.bralador.qxgl.common.util;

import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.MemcachedManager;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.dict.DictServlet;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * 摘要：系统计划刷新任务
 * <br/>说明：实现定时刷新存储在memcached 缓存中的数据<br/>
 */
public class SystemTask extends TimerTask {
	private static Logger log = Logger.getLogger(SystemTask.class.getName());
	public static final String Memcached_RESET_KEY = "_" + CUSTSession.Perfix + "_RESETDICT_";

	private static String _now = null;

	static {
		if (SystemConfig.getSystemConfig("sessionType", "").equals("cust")) {
			Timer timer = new Timer();
			timer.schedule(new SystemTask(), 60000, 60000);// 1分钟后启动，每分钟执行一次
			log.info("启用缓存同步监视服务！");
		}
	}

	/**
	 * 通知子节点重新加载系统配置
	 */
	public static void ResetSystemConfig() {
		log.info("通知节点重载系统配置相关数据...");
		MemCachedClient mc = MemcachedManager.getMemcachedManager().getMemCachedClient();
		mc.set(Memcached_RESET_KEY, DateHelper.formateDate("yyyy/MM/dd HH:mm:ss"));
		// 再创建一个线程立即生效
		new Thread(new SystemTask()).start();
	}

	@Override
	public void run() {
		MemCachedClient mc = MemcachedManager.getMemcachedManager().getMemCachedClient();
		try {
			String loaddate = (String) mc.get(Memcached_RESET_KEY);

			if (loaddate != null) {
				// Text order matches time order because the stamp's fixed-width fields run from
				// year to second. _now moves only after a successful reload, so a failure is
				// retried on the next tick, and an equal stamp is ignored.
				if (_now == null || _now.compareTo(loaddate) < 0) {
					long l1 = System.currentTimeMillis();
					log.info("接收到刷新缓存通知，通知时间：" + loaddate + "，开始刷新缓存...");
					DictServlet.initShareData();
					long l2 = System.currentTimeMillis() - l1;
					log.info("缓存刷新完成，用时" + l2 + "毫秒！");
					_now = loaddate;
				}
			}
		} catch (Exception e) {
			log.error("严重错误，刷新配置失败！", e);
		}
	}
}
