/*
 * Tests how nodes pick up configuration resets through memcached. ResetSystemConfig stores a
 * timestamp under the reset key and reloads this node's function data in its own thread.
 * SystemTask.run reloads only when the stored value differs from the last one it saw.
 */
package com.bralador.qxgl.common.util;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;
import com.bralador.qxgl.common.dict.DictServlet;
import com.bralador.qxgl.common.dict.FuncData;
import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.MemcachedManager;

import org.junit.Test;

/** Needs the memcached server on 127.0.0.1:11211. */
public class SystemTaskTest {

	private static void addFunction(String bm) throws Exception {
		// The row becomes visible through FuncData only after a reload.
		TestData.exec("insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,ZYLX,DSBM) values('" + bm + "','QXGL','" + bm + "','other','*')");
	}

	@Test
	public void aResetIsStoredAndEachNodeReloadsOncePerNewKey() throws Exception {
		TestData.reset();
		DictServlet.initShareData();
		MemCachedClient mc = MemcachedManager.getMemcachedManager().getMemCachedClient();

		addFunction("NEW1");
		SystemTask.ResetSystemConfig();
		assertEquals("_QXGL_RESETDICT_", SystemTask.Memcached_RESET_KEY);
		assertTrue(((String) mc.get(SystemTask.Memcached_RESET_KEY)).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// Polls for up to 100 × 100 ms, or 10 s.
		for (int i = 0; i < 100 && FuncData.getQxxtZiy("NEW1") == null; i++)
			Thread.sleep(100); // the reset reloads this node at once, in a thread of its own
		assertNotNull(FuncData.getQxxtZiy("NEW1"));
		// Pauses before simulating a reset from another node.
		Thread.sleep(500);

		// A value this node has not seen makes the next run reload, so NEW2 appears.
		mc.set(SystemTask.Memcached_RESET_KEY, "2999/01/01 00:00:00"); // another node's reset
		addFunction("NEW2");
		new SystemTask().run();
		assertNotNull(FuncData.getQxxtZiy("NEW2"));

		addFunction("NEW3");
		new SystemTask().run();
		assertNull(FuncData.getQxxtZiy("NEW3")); // same key: no reload
		// Deleting the key means a later run starts without a stored reset.
		mc.delete(SystemTask.Memcached_RESET_KEY);
	}
}
