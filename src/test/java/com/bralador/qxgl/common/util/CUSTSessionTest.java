/*
 * Tests CUSTSession, which keeps login state and session values in memcached under a session id
 * carried in a cookie, so every server sharing the cache sees the same user. The session id is
 * read from the cookie of the request bound to BaseContext. The tests bind mock requests and clear
 * them after each test. Setup opens a separate pool named otherServer on the same memcached
 * server, so entries can be read directly as another node would read them.
 */
package com.bralador.qxgl.common.util;

import static org.junit.Assert.*;

import com.bralador.qxgl.TestData;
import com.bralador.qxgl.base.BaseContext;
import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.GntSupportUtils;
import com.bralador.qxgl.common.exception.ActionException;
import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.MemcachedManager;
import com.danga.MemCached.SockIOPool;

import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Needs the memcached server on 127.0.0.1:11211. */
public class CUSTSessionTest {
	/**
	 * Uses its own pool name, so it reads the raw stored entries without going through
	 * CUSTSession.
	 */
	static MemCachedClient otherServer;

	@BeforeClass
	public static void setUp() throws Exception {
		TestData.reset();
		SockIOPool pool = SockIOPool.getInstance("otherServer");
		pool.setServers(new String[] { "127.0.0.1:11211" });
		// The pool must be initialized before a client is given its name.
		pool.initialize();
		otherServer = new MemCachedClient();
		otherServer.setPoolName("otherServer");
	}

	@After
	public void unbind() {
		BaseContext.setContext(null);
	}

	private static void bindRequestWith(Cookie cookie) {
		MockHttpServletRequest req = new MockHttpServletRequest();
		if (cookie != null)
			req.setCookies(cookie);
		BaseContext.setContext(req);
	}

	@Test
	public void aLoggedInUserIsSeenByEveryServer() throws Exception {
		BaseUser u = GntSupportUtils.login("QXGL", "u1", "1");
		MockHttpServletResponse resp = new MockHttpServletResponse();
		// makeLogin stores the user in the cache and sets the cookie on the response.
		assertTrue(CUSTSession.makeLogin(new MockHttpServletRequest(), resp, u));
		Cookie cookie = resp.getCookie(CUSTSession.SESSION_ID_NAME);
		assertEquals(u.getSid(), cookie.getValue());
		assertEquals("127.0.0.1", cookie.getDomain());
		assertEquals("/", cookie.getPath()); // every path and system of the domain

		bindRequestWith(cookie);
		assertEquals(u.getSid(), CUSTSession.getSessionId());
		BaseUser back = CUSTSession.getBaseUser();
		assertEquals("张三", back.getUser().getXm());
		assertEquals(u.getFuncs().keySet(), back.getFuncs().keySet());
		// Entries are keyed as system code + session id + "." + entry name. The user is stored as
		// bytes that getBytesToObject turns back into a BaseUser.
		byte[] stored = (byte[]) otherServer.get("QXGL" + cookie.getValue() + "." + CUSTSession.SESSION_USER_NAME);
		assertEquals("u1", ((BaseUser) CUSTSession.getBytesToObject(stored)).getUser().getLoginName());

		// After logout the user is gone from the cache even though the request still carries the
		// cookie.
		assertTrue(CUSTSession.makeLoginOut(new MockHttpServletResponse(), back));
		assertNull(CUSTSession.getBaseUser());
	}

	@Test
	public void sessionValuesAreSetReadAndRemoved() throws Exception {
		// Any id from createSessionId is enough for session values; no login is needed.
		bindRequestWith(new Cookie(CUSTSession.SESSION_ID_NAME, CUSTSession.createSessionId()));
		CUSTSession.setSessionValue("dept", "ORG1");
		assertEquals("ORG1", CUSTSession.getSessionValue("dept"));
		// The overloads that take an explicit session id address the same entries as the ones that
		// read the id from the cookie.
		assertEquals("ORG1", CUSTSession.getSessionValue(CUSTSession.getSessionId(), "dept"));
		CUSTSession.removeSessionValue("dept");
		assertNull(CUSTSession.getSessionValue("dept"));

		CUSTSession.setSessionValue(CUSTSession.getSessionId(), "n", 5);
		CUSTSession.removeSessionValue(CUSTSession.getSessionId(), "n");
		assertNull(CUSTSession.getSessionValue("n"));
	}

	@Test
	public void theManagerServesAgainAfterStopAndStart() throws Exception {
		// The manager is a shared instance, so stop and start must rebuild its pool before the
		// client can serve again.
		MemcachedManager m = MemcachedManager.getMemcachedManager();
		m.stop();
		m.start();
		bindRequestWith(new Cookie(CUSTSession.SESSION_ID_NAME, CUSTSession.createSessionId()));
		CUSTSession.setSessionValue("dept", "ORG2");
		assertEquals("ORG2", CUSTSession.getSessionValue("dept"));
		assertTrue(m.getMemCachedClient().set("restarted", "1"));
		assertEquals("1", m.getMemCachedClient().get("restarted"));
	}

	@Test
	public void withoutTheCookieThereIsNoSession() throws Exception {
		bindRequestWith(null);
		assertNull(CUSTSession.getSessionId());
		assertNull(CUSTSession.getBaseUser());
		try {
			CUSTSession.setSessionValue("dept", "ORG1");
			fail();
		} catch (ActionException e) {
			// Without a cookie, reading returns null, but writing a value throws.
			assertEquals("错误，用户没有登录，或者登陆已过期！", e.getMessage());
		}
	}

	@Test
	public void md5IsLowerCaseHex() {
		// A null input gives null instead of a digest.
		assertEquals("c4ca4238a0b923820dcc509a6f75849b", CUSTSession.getMD5("1"));
		assertNull(CUSTSession.getMD5(null));
	}
}
