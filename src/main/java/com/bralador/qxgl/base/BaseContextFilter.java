/*
 * Servlet filter that binds each incoming request to BaseContext before the rest of the chain runs
 * and clears it afterwards.
 */
package com.bralador.qxgl.base;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 为每个请求绑定 BaseContext
 */
public class BaseContextFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		BaseContext.setContext((HttpServletRequest) req);
		try {
			chain.doFilter(req, resp);
		} finally {
			// Clearing in finally matters because container threads are reused; without it, a
			// later request on the same thread could see this request.
			BaseContext.setContext(null);
		}
	}

	public void destroy() {
	}
}
