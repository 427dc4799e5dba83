/*
 * Keeps per-user session data in memcached so that servers sharing the cache and the same project
 * prefix see one session. Login makes a random id, sends it to the browser as a cookie and stores
 * the user under a key built from prefix, id and value name. Later calls find the id again from
 * that cookie in the current request. Values are stored as Java-serialized bytes, and each write
 * or successful read sets the entry to expire the configured number of minutes from now.
 */
package com.bralador.qxgl.common.util;

import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.MemcachedManager;
import com.bralador.qxgl.base.BaseContext;
import com.bralador.qxgl.base.encoders.Hex;
import com.bralador.qxgl.common.BaseUser;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.exception.ActionException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 摘要：自定义Session共享
 * <br/>说明：实现多服务器多系统Session共享<br/>
 */

public class CUSTSession {
	public static String CharSet = "UTF-8";
	/** 工程编码,就是项目的标示，取自系统配置项"xmbm" **/
	public static final String Perfix = SystemConfig.getSystemConfig("xmbm");
	/**
	 * One client, fetched when the class loads, serves every call below.
	 */
	private static MemCachedClient mc = MemcachedManager.getMemcachedManager().getMemCachedClient();

	/**
	 * 用户登录 创建session
	 *
	 * @param request
	 * @param response
	 * @param u
	 * @return
	 * @throws Exception
	 */
	public static boolean makeLogin(HttpServletRequest request, HttpServletResponse response, BaseUser u) throws Exception {
		String id = createSessionId();
		u.setSid(id);
		Cookie c = new Cookie(SESSION_ID_NAME, id);
		// The domain comes from the "domain" setting, with the default given here; path "/" sends
		// the cookie with every request to that domain.
		c.setDomain(SystemConfig.getSystemConfig("domain", "127.0.0.1"));
		c.setPath("/");
		response.addCookie(c);
		// The value is stored through the id directly because the new cookie is only in the
		// response, so getSessionId cannot see it before the browser's next request. setSid runs
		// first so that the stored user carries its id.
		setSessionValue(id, SESSION_USER_NAME, u);
		return true;
	}

	/**
	 * 用户登出
	 *
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public static boolean makeLoginOut(HttpServletResponse response, BaseUser u) throws Exception {
		// Deletes only the user entry for the id in the request's cookie; other values of that
		// session remain until they expire, and the browser keeps the cookie.
		removeSessionValue(SESSION_USER_NAME);
		return true;
	}

	/**
	 * 产生随机的 SessionId
	 * @return
	 */
	public static String createSessionId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 获取Session ID
	 * @return
	 */
	public static String getSessionId() {
		return getSessionId(BaseContext.getContext().getRequest());
	}

	public static String getSessionId(HttpServletRequest req) {
		Cookie[] c = req.getCookies();
		if (c == null)
			return null;
		// The first cookie whose name matches exactly is used; a request with no cookies, or none
		// of that name, gives null.
		for (int i = 0; i < c.length; i++)
			if (c[i].getName().equals(SESSION_ID_NAME))
				return c[i].getValue();
		return null;
	}

	/**
	 * 获取当前登陆的用户
	 * @return
	 * @throws Exception
	 */
	public static BaseUser getBaseUser() throws Exception {
		return (BaseUser) getSessionValue(SESSION_USER_NAME);
	}

	/**
	 * 设置当前sessionID的键值对数据
	 * @param name
	 * @param value
	 * @throws Exception
	 */
	public static void setSessionValue(String name, Object value) throws Exception {
		String id = getSessionId();
		// Writing with no session cookie is an error, whereas the reader below just returns null.
		if (id == null)
			throw new ActionException("错误，用户没有登录，或者登陆已过期！");
		setSessionValue(id, name, value);
	}

	public static Date getTimeout() {
		Calendar c = Calendar.getInstance();
		// The result is now plus SessionTimeOut minutes, default 30, so a write at 10:00 expires
		// at 10:30. A non-numeric setting makes parseInt throw.
		c.add(Calendar.MINUTE, Integer.parseInt(SystemConfig.getSystemConfig("SessionTimeOut", "30")));
		return c.getTime();
	}

	/**
	 * 设置指定sessionID的键值对数据
	 * @param sessionid 指定sessionId
	 * @param name
	 * @param value
	 * @throws Exception
	 */
	public static void setSessionValue(String sessionid, String name, Object value) throws Exception {
		// With prefix P and id abc, the user entry's key is Pabc.cust_session_user.
		String key = Perfix + sessionid + "." + name;
		mc.set(key, getObjectToBytes(value), getTimeout());
	}

	/**
	 * 获取当前sessionID 指定键的值
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public static Object getSessionValue(String name) throws Exception {
		String id = getSessionId();
		if (id == null)
			return null;
		String key = Perfix + id + "." + name;
		byte[] buff = (byte[]) mc.get(key);
		if (buff == null)
			return null;
		Object obj = getBytesToObject(buff);
		// Rewriting the same bytes pushes the expiry forward, so a session read regularly stays
		// alive and one left idle past the timeout disappears.
		mc.set(key, buff, getTimeout());// 防止Session过期
		return obj;
	}

	/**
	 * 获取指定sessionID 指定键的值
	 * @param id
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public static Object getSessionValue(String id,String name) throws Exception {
		if (id == null)
			return null;
		String key = Perfix + id + "." + name;
		byte[] buff = (byte[]) mc.get(key);
		if (buff == null)
			return null;
		Object obj = getBytesToObject(buff);
		mc.set(key, buff, getTimeout());// 防止Session过期
		return obj;
	}

	/**
	 * 删除当前sessionID键值
	 * @param name
	 */
	public static void removeSessionValue(String name) {
		String id = getSessionId();
		if (id == null)
			return;
		String key = Perfix + id + "." + name;
		mc.delete(key);
	}

	/**
	 * 删除指定sessionID键值
	 * @param sessionId
	 * @param name
	 */
	public static void removeSessionValue(String sessionId, String name) {
		String key = Perfix + sessionId + "." + name;
		mc.delete(key);
	}


	public static String getMD5(String str) {
		try {
			if (str == null)
				return null;
			byte[] buff = str.getBytes(CharSet);
			MessageDigest md = MessageDigest.getInstance("MD5");
			buff = md.digest(buff);
			return new String(Hex.encode(buff));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	public static Cookie getSessionCookie(HttpServletRequest request) {
		Cookie[] c = request.getCookies();
		if (c == null)
			return null;
		for (int i = 0; i < c.length; i++)
			if (c[i].getName().equals(SESSION_ID_NAME))
				return c[i];
		return null;
	}

	public static byte[] getObjectToBytes(Object value) throws Exception {
		if (value == null)
			return null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		// Values must be Serializable, or writeObject throws.
		ObjectOutputStream out = new ObjectOutputStream(bout);
		out.writeObject(value);
		byte[] buff = bout.toByteArray();
		bout.close();
		out.close();
		return buff;
	}

	public static Object getBytesToObject(byte[] value) throws Exception {
		if (value == null)
			return null;
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value));
		Object obj = in.readObject();
		in.close();
		return obj;
	}

	public static final String SESSION_ID_NAME = "cust_session_id";
	public static final String SESSION_USER_NAME = "cust_session_user";

	public static void main(String[] args) {
		System.out.println(getMD5("1"));
		System.exit(0);
	}



}
