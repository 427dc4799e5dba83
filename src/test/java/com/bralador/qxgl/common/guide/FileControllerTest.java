/*
 * Drives FileController with Spring mock servlet objects. init registers DemoService as singleton
 * demo in a static web application context and stores it as the servlet context's root context.
 * Requests name the bean and the method to call through the serviceBean and method parameters.
 * Uploads post a multipart body and read back the JSON the controller leaves in request attribute
 * _json_ before forwarding to /common/gson.jsp. Exports flagged by _exportXls write into the
 * response either the bean's output or an error page listing the exception chain.
 */
package com.bralador.qxgl.common.guide;

import static org.junit.Assert.*;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FileControllerTest {
	/**
	 * One controller, initialised once in init, serves every test.
	 */
	static FileController controller = new FileController();

	/** The service bean a deploying application declares. */
	public static class DemoService {
		/**
		 * The map carries the form field name, the uploaded FileItem under its field name file,
		 * and query parameters such as tag.
		 */
		public Object upload(Map<String, Object> m) throws Exception {
			FileItem f = (FileItem) m.get("file");
			return m.get("name") + ":" + f.getName() + ":" + f.getString("UTF-8") + ":" + m.get("tag");
		}

		public void export(HttpServletRequest req, HttpServletResponse resp) throws Exception {
			// The exception has a cause, so the error page can be checked for both messages.
			if (req.getParameter("fail") != null)
				throw new IllegalStateException("no rows", new IllegalArgumentException("bad query"));
			resp.setContentType("application/vnd.ms-excel");
			resp.getWriter().print("rows");
		}
	}

	@BeforeClass
	public static void init() throws Exception {
		MockServletContext sc = new MockServletContext();
		StaticWebApplicationContext ctx = new StaticWebApplicationContext();
		ctx.registerSingleton("demo", DemoService.class);
		ctx.refresh();
		// The refreshed context is stored under Spring's root attribute of the servlet context
		// that init is given.
		sc.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, ctx);
		controller.init(new MockServletConfig(sc));
	}

	/** Posts a multipart body; the JSON that FileController hands to gson.jsp. */
	private static JsonObject upload(String query) throws Exception {
		// This boundary must match the one in the content type. The body is sent as UTF-8 so the
		// Chinese field and file text come back intact.
		String b = "XyZb0undary";
		String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n张三\r\n"
				+ "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\n内容\r\n"
				+ "--" + b + "--\r\n";
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/fileController");
		req.setContentType("multipart/form-data; boundary=" + b);
		req.setContent(body.getBytes("UTF-8"));
		// Each pair needs an '='; the values become plain request parameters alongside the
		// multipart body.
		for (String p : query.split("&"))
			req.addParameter(p.split("=")[0], p.split("=")[1]);
		MockHttpServletResponse resp = new MockHttpServletResponse();
		controller.service(req, resp);
		assertEquals("/common/gson.jsp", resp.getForwardedUrl());
		return JsonParser.parseString((String) req.getAttribute("_json_")).getAsJsonObject();
	}

	@Test
	public void anUploadReachesTheBeanWithFieldsAndFile() throws Exception {
		JsonObject o = upload("serviceBean=demo&method=upload&tag=t1");
		assertTrue(o.get("success").getAsBoolean());
		assertEquals("张三:a.txt:内容:t1", o.get("entity").getAsString());
	}

	@Test
	public void uploadFailuresComeBackAsMessages() throws Exception {
		JsonObject o = upload("method=upload");
		assertFalse(o.get("success").getAsBoolean());
		assertEquals("必须提供serviceBean参数指定服务的bean名称！", o.getAsJsonArray("messages").get(0).getAsString());
		assertEquals("必须提供method参数指定服务的方法！", upload("serviceBean=demo").getAsJsonArray("messages").get(0).getAsString());
		// Spring's message for a missing bean is passed through unchanged.
		assertEquals("No bean named 'none' available", upload("serviceBean=none&method=upload").getAsJsonArray("messages").get(0).getAsString());
	}

	@Test
	public void anExportWritesTheDownloadOrItsCauses() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/fileController");
		req.addParameter("_exportXls", "1");
		req.addParameter("serviceBean", "demo");
		req.addParameter("method", "export");
		MockHttpServletResponse resp = new MockHttpServletResponse();
		controller.service(req, resp);
		assertEquals("rows", resp.getContentAsString());

		// The same request keeps its earlier parameters, so only fail is new.
		req.addParameter("fail", "1");
		resp = new MockHttpServletResponse();
		controller.service(req, resp);
		String text = resp.getContentAsString();
		assertTrue(text.startsWith("下载发生异常：<BR>"));
		assertTrue(text.contains("java.lang.IllegalStateException:no rows<BR>"));
		assertTrue(text.contains("java.lang.IllegalArgumentException:bad query<BR>"));

		req.setParameter("serviceBean", "a&b"); // the message is text in the page
		resp = new MockHttpServletResponse();
		controller.service(req, resp);
		// The bean name is HTML-escaped in the page: ' becomes &#39; and & becomes &amp;.
		assertTrue(resp.getContentAsString().contains("No bean named &#39;a&amp;b&#39; available<BR>"));
	}
}
