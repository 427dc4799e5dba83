/*
 * Stand-in for com.danga.MemCached.SockIOPool, the memcached client's socket pool,
 * which no registry serves under this package. It hands every call on to
 * com.whalin.MemCached.SockIOPool (com.whalin:Memcached-Java-Client:3.0.2, the same client renamed).
 * Only the members that MemcachedManager calls are here.
 */
package com.danga.MemCached;

public class SockIOPool {
	private final com.whalin.MemCached.SockIOPool pool;

	private SockIOPool(com.whalin.MemCached.SockIOPool pool) {
		this.pool = pool;
	}

	/**
	 * A new wrapper each call; the library returns the same object.
	 */
	public static SockIOPool getInstance(String poolName) {
		return new SockIOPool(com.whalin.MemCached.SockIOPool.getInstance(poolName));
	}

	public void setServers(String[] servers) {
		pool.setServers(servers);
	}

	public void setInitConn(int initConn) {
		pool.setInitConn(initConn);
	}

	public void setMinConn(int minConn) {
		pool.setMinConn(minConn);
	}

	public void setMaxConn(int maxConn) {
		pool.setMaxConn(maxConn);
	}

	public void setMaintSleep(long maintSleep) {
		pool.setMaintSleep(maintSleep);
	}

	public void setNagle(boolean nagle) {
		pool.setNagle(nagle);
	}

	public void initialize() {
		pool.initialize();
	}

	public void shutDown() {
		pool.shutDown();
	}
}
