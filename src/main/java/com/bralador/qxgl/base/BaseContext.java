/*
 * Keeps the current thread's HTTP request in a ThreadLocal, so code that is not handed a request
 * can still reach it and its session. getContext returns null on any thread where nothing is
 * bound.
 */
package com.bralador.qxgl.base;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 当前线程的请求上下文，由 BaseContextFilter 在每个请求开始时绑定
 */
public class BaseContext {
	private static final ThreadLocal<BaseContext> local = new ThreadLocal<BaseContext>();

	private final HttpServletRequest request;

	private BaseContext(HttpServletRequest request) {
		this.request = request;
	}

	public static BaseContext getContext() {
		return local.get();
	}

	/**
	 * 绑定当前线程的请求，null 解除绑定
	 */
	public static void setContext(HttpServletRequest request) {
		if (request == null)
			local.remove();
		else
			local.set(new BaseContext(request));
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpSession getSession() {
		// With no argument, getSession creates a session if none exists yet.
		return request.getSession();
	}
}
