/*
 * Checks that DictServlet.init with an empty mock config sets XMBM and DQBM and fills the
 * function, code and organization caches from the database.
 */
package com.bralador.qxgl.common.dict;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;

import org.junit.Test;
import org.springframework.mock.web.MockServletConfig;

public class DictServletTest {

	@Test
	public void initLoadsTheCaches() throws Exception {
		TestData.reset();
		// Added after the reset, so finding INIT1 shows init loaded the function cache afresh.
		TestData.exec("insert into SYS_FUNCTION_INFO(FUNID,XMBM,FUNCTION_BM,ZYLX,DSBM) values('FI','QXGL','INIT1','other','*')");
		new DictServlet().init(new MockServletConfig());
		assertEquals("QXGL", DictServlet.XMBM);
		assertEquals("440100", DictServlet.DQBM);
		assertNotNull(FuncData.getQxxtZiy("INIT1"));
		assertEquals("男", DictData.getCodeName("XB", "1"));
		assertNull(DictData.getCodeName("XB", "9"));
		assertEquals("0101", DictData.getZzjg("ORG11").getCcm());
	}
}
