/*
 * Keeps one lazily created manager that sets up a named socket pool from system config values and
 * binds a client to that pool by its name. The constructor runs initPool, which builds only what
 * is still null; stop and finalize release both and null them, so a later start rebuilds them.
 * Setup errors are logged, not thrown, so the client is created even when the pool is not.
 */
package com.danga.MemCached;

import com.bralador.qxgl.common.SystemConfig;

import java.util.UUID;

import org.apache.log4j.Logger;

public class MemcachedManager{
	/**
	 * Shared instance, created on the first call of getMemcachedManager.
	 */
	protected static MemcachedManager mm = null;
	
	protected MemCachedClient mc = null;
	protected SockIOPool pool = null;
	//连接池名称
	protected String sockPoolName =SystemConfig.getSystemConfig("MemCached.sockPoolName"); 
	//连接池服务器地址列表
	protected String serverlist =SystemConfig.getSystemConfig("MemCached.serverlist"); 

	private static Logger log = Logger.getLogger(MemcachedManager.class.getName());

	public MemCachedClient getMemCachedClient(){
		return mc;
	}
	
	/**
	 * MemCache 管理类的单一实例
	 *
	 */
	
	public static synchronized MemcachedManager getMemcachedManager(){
		// The method is synchronized, so concurrent first calls create only one manager.
		if (mm==null){
			mm=new MemcachedManager();
		}
		return mm;
	}
	
	/**
	 * 禁止默认构造器
	 *
	 */
	private MemcachedManager(){
		initPool();
	}

	protected void initPool(){
		try {
			if (pool == null) {				
				try {
					// A missing pool name or server list is logged below and leaves pool null.
					if (serverlist == null || sockPoolName==null) {
						throw new Exception("错误，权限管理的SYS_XTPZB没有配置本项目的缓存服务器参数！");
					} else {
						pool = SockIOPool.getInstance(sockPoolName);
						// A list with two comma-separated entries gives two servers.
						pool.setServers(serverlist.split(","));
						
						// Each of these four values must parse as an integer; otherwise the
						// exception is logged and initialize is skipped.
						pool.setInitConn(Integer.parseInt(SystemConfig.getSystemConfig("MemCached.InitConn")));
						pool.setMinConn(Integer.parseInt(SystemConfig.getSystemConfig("MemCached.MinConn")));
						pool.setMaxConn(Integer.parseInt(SystemConfig.getSystemConfig("MemCached.MaxConn")));
						pool.setMaintSleep(Integer.parseInt(SystemConfig.getSystemConfig("MemCached.MaintSleep")));

						pool.setNagle(false);
						pool.initialize();
					}
				}
				catch (Exception ex) {
					log.error("error:", ex);
				}
			}
		}
		catch (Exception ex) {
			log.error("error:", ex);
		}
		if (mc == null) {
			mc = new MemCachedClient();
			// The client finds its pool by name, so this must match the name given to getInstance.
			mc.setPoolName(sockPoolName);
			mc.setCompressEnable(false);
			mc.setCompressThreshold(0L);
		}
	}
	
	protected void closePool() {
		if (mc != null) {
			mc = null;
		}
		if (pool != null) {
			try {
				pool.shutDown();
			} catch (Exception ex) {
				log.error("error:", ex);
			}
			// Nulling the pool lets a later initPool build a fresh one.
			pool = null;
		}
	}
	
	public String getSockPoolName() {
		return sockPoolName;
	}

	public String getServerlist() {
		return serverlist;
	}


	public void setSockPoolName(String sockPoolName) {
		this.sockPoolName = sockPoolName;
	}


	public void setServerlist(String serverlist) {
		this.serverlist = serverlist;
	}
	public static String generateSessionId(){ 
		UUID uuid = UUID.randomUUID(); 
		return uuid.toString(); 
	}
	/**
	 * 启动MemCache的Socket连接池
	 *
	 */
	public void start()throws Exception {
	 	// Parts that already exist are kept, so calling start twice does not replace the pool.
	 	this.initPool();
	}
	public void stop()throws Exception {		
		this.closePool();
	}

	@Override
	protected void finalize() {
		closePool();
	}
}
