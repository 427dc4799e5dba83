/*
 * Tests the generator that turns a guide config into an SQL template XML, a JSP page and its JS
 * file. Each test reads the generated files back from target/guide, relative to the working
 * directory, and checks substrings of them. The page test runs a small HTTP server on loopback
 * port 18080 that answers /guide/preview_js.jsp by echoing the decoded request body after a
 * prefix. makeWebPage fetches the script from that server, so the resulting order.js shows exactly
 * what was posted.
 */
package com.bralador.qxgl.common.guide;

import static org.junit.Assert.*;

import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.table.ColItemLayout;
import com.bralador.qxgl.common.guide.util.FileUtils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.Test;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

public class FileUtilsTest {

	/** The guide config of the order page, as SYS_FUNCTION_XD.PZNR stores it. */
	public static AutoConfig orderConfig() {
		// Parses /guide-order.json from the test classpath on every call, so each test gets its
		// own config object that it can change freely.
		return new Gson().fromJson(new InputStreamReader(FileUtilsTest.class.getResourceAsStream("/guide-order.json")),
				AutoConfig.class);
	}

	private static String read(String path) throws Exception {
		// The relative path resolves against the working directory, so the tests must run from the
		// project root where target/ is created.
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	@Test
	public void theSqlTemplateHasTheMainAndChildQueries() throws Exception {
		AutoConfig cfg = orderConfig();
		// The main list columns span TOrder and TOrderItem, so the second table is joined under
		// alias b. Each query column becomes an AND condition named after its match type, table
		// and property. The >= of the BETWEEN start is escaped as &gt; in the XML.
		FileUtils.makeSQLConfig(cfg);
		String xml = read("target/guide/conf/sql/template/DDORDER.xml");
		assertTrue(xml.contains("<_main_query>\n\t\tselect a.orderId,a.orderName,b.itemName\n\t\t\tfrom TOrder a ,TOrderItem b \n\t\t\twhere a.orderId=b.orderId\n"));
		assertTrue(xml.contains("AND a.orderName like :%_main_query_LIKE_TOrder_orderName%"));
		assertTrue(xml.contains("AND a.orderDate &gt;= :_start_main_query_BETREEN_TOrder_orderDate"));
		assertTrue(xml.contains("AND a.sex = :_main_query_EQUALS_TOrder_sex"));
		// Child list columns produce a separate _child_query filtered by the foreign key
		// parameter.
		assertTrue(xml.contains("<_child_query>\n\t\tselect a.itemId,a.itemName\n\t\t\tfrom TOrderItem a \n\t\t\twhere a.orderId=:_childquery_Foreign\n"));

		cfg.setChild_list_cols(null);
		// With the child columns gone and the third main list column (b.itemName) removed, only
		// TOrder remains. The where clause then starts with 0=0, so the appended AND conditions
		// stay valid.
		cfg.getMain_list_cols().remove(2);
		FileUtils.makeSQLConfig(cfg);
		xml = read("target/guide/conf/sql/template/DDORDER.xml");
		assertTrue(xml.contains("from TOrder a \n\t\t\twhere 0=0 \n"));
		assertFalse(xml.contains("_child_query"));

		ColItemLayout item = new ColItemLayout(); // asked for, not listed: still joined
		// Config columns use database names (T_ORDER_ITEM, ITEM_NAME), while the generated SQL
		// uses entity names (TOrderItem, itemName). A query column with no match type set comes
		// out as an EQUALS condition.
		item.setTabble_name("T_ORDER_ITEM");
		item.setCol_name("ITEM_NAME");
		cfg.getMain_query_cols().add(item);
		FileUtils.makeSQLConfig(cfg);
		xml = read("target/guide/conf/sql/template/DDORDER.xml");
		assertTrue(xml.contains("from TOrder a ,TOrderItem b \n\t\t\twhere a.orderId=b.orderId\n"));
		assertTrue(xml.contains("AND b.itemName = :_main_query_EQUALS_TOrderItem_itemName"));
	}

	@Test
	public void thePageIsWrittenWithItsRightsAndTheJsFromPreview() throws Exception {
		// makeWebPage posts to this address to get the page script.
		HttpServer preview = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		preview.createContext("/guide/preview_js.jsp", ex -> {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// request body.
			String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			byte[] js = ("// js of " + URLDecoder.decode(body, "UTF-8")).getBytes("UTF-8");
			// The length must be the byte count, not the character count, because the header is
			// sent before the body is written.
			ex.sendResponseHeaders(200, js.length);
			OutputStream out = ex.getResponseBody();
			out.write(js);
			out.close();
		});
		preview.start();
		try {
			FileUtils.makeWebPage(orderConfig());
		} finally {
			// Stopping in finally frees the port even if generation throws, so a later run can
			// bind it again.
			preview.stop(0);
		}
		String jsp = read("target/guide/web/dd/order.jsp");
		assertTrue(jsp.contains("user.getFuncs().containsKey(\"DD.ORDER\"))%>;"));
		// Insert is allowed for project admins or for holders of the function code plus .I. Update
		// is written as a literal false for this config.
		assertTrue(jsp.contains("var _funcPage_insert = _funcPage && <%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\"DD.ORDER.I\") )%>;"));
		assertTrue(jsp.contains("var _funcPage_update = _funcPage && false"));
		assertTrue(jsp.contains("value = JavaScriptUtils.javaScriptEscape(value);")); // names and values are script strings
		// Request parameters echoed into the page are escaped for JavaScript and written as quoted
		// strings whose names carry the _request_ prefix.
		assertTrue(jsp.contains("out.print(\"\t\\\"_request_\" + JavaScriptUtils.javaScriptEscape(key.toString()) + \"\\\":\\\"\" + value + \"\\\"\");"));
		assertTrue(jsp.contains("<Script type=\"text/JavaScript\" src=\"<%=baseurl%>dd/js/order.js\"></Script>"));
		// Shows that the body posted to the preview server was _functionBm=DD.ORDER.
		assertEquals("// js of _functionBm=DD.ORDER", read("target/guide/web/dd/js/order.js"));
	}

	@Test
	public void jspAndJsMayNotShareAName() {
		AutoConfig cfg = orderConfig();
		// Pointing the JS path at the JSP path makes makeWebPage throw an ActionException, and the
		// message is checked verbatim.
		cfg.setJs_file_path("dd/order.jsp");
		try {
			FileUtils.makeWebPage(cfg);
			fail();
		} catch (ActionException e) {
			assertEquals("JSP文件和JS文件不能同名！", e.getMessage());
		}
	}
}
