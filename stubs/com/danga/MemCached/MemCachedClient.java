/*
 * Stand-in for com.danga.MemCached.MemCachedClient, which no registry serves under this package.
 * It hands every call on to com.whalin.MemCached.MemCachedClient
 * (com.whalin:Memcached-Java-Client:3.0.2, the same client renamed), made when the pool name is set:
 * 3.0.2 takes the pool name in its constructor. 3.0.2 never compresses and refuses
 * setCompressEnable/setCompressThreshold, so those two are kept here without handing on.
 * Only the members that MemcachedManager, CUSTSession and SystemTask call are here.
 */
package com.danga.MemCached;

import java.util.Date;

public class MemCachedClient {
	private com.whalin.MemCached.MemCachedClient client;

	public void setPoolName(String poolName) {
		client = new com.whalin.MemCached.MemCachedClient(poolName);
	}

	public void setCompressEnable(boolean compressEnable) {
	}

	public void setCompressThreshold(long compressThreshold) {
	}

	public boolean set(String key, Object value) {
		return client.set(key, value);
	}

	public boolean set(String key, Object value, Date expiry) {
		return client.set(key, value, expiry);
	}

	public Object get(String key) {
		return client.get(key);
	}

	public boolean delete(String key) {
		return client.delete(key);
	}
}
