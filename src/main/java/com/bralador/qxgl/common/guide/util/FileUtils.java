/*
 * Generates the artifacts for one configured function from an AutoConfig: a JSP page, its
 * JavaScript file and an XML SQL template. The path helpers take a root from SystemConfig, or the
 * servlet context's real path for the current request when that setting is empty. They turn
 * backslashes into slashes, ensure a trailing slash and append the configured relative path.
 * makeWebPage writes the JSP directly, then fills the JS file with the body returned by posting
 * the function code to the application's own guide/preview_js.jsp. makeSQLConfig writes main and
 * child query blocks whose optional conditions use parameter names from getQueryFieldName and
 * getQueryOptype.
 */
package com.bralador.qxgl.common.guide.util;

import com.bralador.qxgl.base.BaseContext;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.guide.GuideDatabaseUtils;
import com.bralador.qxgl.common.guide.config.AutoConfig;
import com.bralador.qxgl.common.guide.config.FuncChild;
import com.bralador.qxgl.common.guide.config.table.ColItem;
import com.bralador.qxgl.common.guide.config.table.ColItemLayout;
import com.bralador.qxgl.common.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * @describe 创建配置文件工具类
 * 
 */
public class FileUtils {

	/**
	 * Removes every dot from the function code and appends ".xml", so a code "sys.user.list" gives
	 * "sysuserlist.xml".
	 */
	public static String getSQLConfigFileName(AutoConfig cfg) {
		String name = cfg.getFunc_info().getFunc_code().replaceAll("\\.", "");
		return name + ".xml";
	}

	/**
	 * @describe 获取SQL配置的文件名称，绝对路径
	 * @param cfg
	 * @return
	 */
	public static String getSQLConfigFilePathName(AutoConfig cfg) {
		// The fallback root depends on the current request's session, and it points at
		// WEB-INF/conf under the web application.
		String path = SystemConfig.getSystemConfig("SRC_CONF_ROOT");
		if (CommonUtil.isEmpty(path)) {
			path = BaseContext.getContext().getRequest().getSession().getServletContext().getRealPath("/");
			if (!path.endsWith("/"))
				path = path + "/";
			path = path + "WEB-INF/conf";
		}
		// The regex "\\\\" matches one backslash, so Windows separators become forward slashes
		// before the trailing-slash check.
		path = path.replaceAll("\\\\", "/");
		if (!path.endsWith("/")) {
			path += "/";
		}
		String name = getSQLConfigFileName(cfg);
		// For example, root "D:\app\conf" and code "sys.user" give
		// "D:/app/conf/sql/template/sysuser.xml".
		return path + "sql/template/" + name;
	}

	/**
	 * @describe 获取JSP文件名称，绝对路径
	 * @param cfg
	 * @return
	 */
	public static String getJspFilePathName(AutoConfig cfg) {
		// Resolves the root the same way as the SQL path, but with SRC_WEB_ROOT and no WEB-INF
		// suffix.
		String path = SystemConfig.getSystemConfig("SRC_WEB_ROOT");
		if (CommonUtil.isEmpty(path)) {
			path = BaseContext.getContext().getRequest().getSession().getServletContext().getRealPath("/");
		}
		path = path.replaceAll("\\\\", "/");
		if (!path.endsWith("/"))
			path = path + "/";
		// A leading slash on the configured path is dropped so the join has one slash: root
		// "/srv/web" and "/pages/a.jsp" give "/srv/web/pages/a.jsp".
		if (cfg.getJsp_file_path().startsWith("/"))
			path = path + cfg.getJsp_file_path().substring(1);
		else
			path = path + cfg.getJsp_file_path();
		return path;
	}

	/**
	 * @describe 获取JS文件名称，绝对路径
	 * @param cfg
	 * @return
	 */
	public static String getJsFilePathName(AutoConfig cfg) {
		// Mirrors getJspFilePathName with the JS path, and makeWebPage compares the two results.
		String path = SystemConfig.getSystemConfig("SRC_WEB_ROOT");
		if (CommonUtil.isEmpty(path)) {
			path = BaseContext.getContext().getRequest().getSession().getServletContext().getRealPath("/");
		}
		path = path.replaceAll("\\\\", "/");
		if (!path.endsWith("/"))
			path = path + "/";
		if (cfg.getJs_file_path().startsWith("/"))
			path = path + cfg.getJs_file_path().substring(1);
		else
			path = path + cfg.getJs_file_path();
		return path;
	}

	/**
	 * Builds the bind and template variable name as actionType_optype_entity_property. For example
	 * "_main_query", optype "LIKE" and property "name" give "_main_query_LIKE_" plus the entity
	 * name plus "_name".
	 */
	public static String getQueryFieldName(ColItemLayout item, ColItem col, String actionType) {
		return actionType + "_" + getQueryOptype(col) + "_" + GuideDatabaseUtils.getEntityName(item.getTabble_name()) + "_"
				+ col.getP_name();
	}

	/**
	 * Falls back to "EQUALS" when col is null or its query setting is empty. makeSQLConfig acts
	 * only on "EQUALS", "BETREEN" and "LIKE", so any other value yields no condition for that
	 * column.
	 */
	public static String getQueryOptype(ColItem col) {
		String optype = null;
		if (col != null) {
			optype = col.getUser_query_config();
		}
		if (CommonUtil.isEmpty(optype)) {
			optype = "EQUALS";
		}
		return optype;
	}

	/**
	 * @describe 生成页面
	 * @param cfg
	 */
	public static void makeWebPage(AutoConfig cfg) {

		// Both paths are resolved first. Equal paths are rejected because the JS write would
		// otherwise overwrite the JSP just written.
		String jspFile = getJspFilePathName(cfg);
		String jsFile = getJsFilePathName(cfg);
		if (jspFile.equals(jsFile)) {
			throw new ActionException("JSP文件和JS文件不能同名！");
		}
		// The src attribute of the emitted script tag appends this path right after the baseurl
		// expression, so a leading slash is removed.
		String includeJS = cfg.getJs_file_path();
		if (includeJS.startsWith("/"))
			includeJS = includeJS.substring(1);

		File jsp = new File(jspFile);
		// Parent directories are created only when neither the file nor its parent exists.
		// FileOutputStream then truncates any existing file.
		if (!jsp.exists() && !jsp.getParentFile().exists())
			jsp.getParentFile().mkdirs();
		FileOutputStream fout = null;
		PrintWriter out = null;
		DefaultHttpClient httpclient = null;
		try {
			fout = new FileOutputStream(jsp);
			OutputStreamWriter write = new OutputStreamWriter(fout, "UTF-8");
			out = new PrintWriter(write);
			// The generated page uses baseurl, user and FuncData without declaring them, so it
			// relies on the included /config2.jsp to provide them.
			out.println("<%@page import=\"com.bralador.qxgl.common.guide.GuideDatabaseUtils\"%>");
			out.println("<%@page import=\"org.springframework.web.util.JavaScriptUtils\"%>");
			out.println("<%@page language=\"java\" import=\"java.util.*\" pageEncoding=\"UTF-8\"%>");
			out.println("<%@include file = \"/config2.jsp\"%>");

			out.println("<script type=\"text/javascript\" src=\"<%=baseurl%>js/auto/dict.js\"></script>");
			out.println("<Script Language=\"JavaScript\">");
			FuncChild queryFunc = cfg.getFuncChild("query");
			FuncChild updateFunc = cfg.getFuncChild("update");
			FuncChild insertFunc = cfg.getFuncChild("insert");
			FuncChild deleteFunc = cfg.getFuncChild("delete");
			FuncChild exportFunc = cfg.getFuncChild("export");

			// 页面权限变量定义
			out.println("var _funcPage = <%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
					+ cfg.getFunc_info().getFunc_code() + "\"))%>;");
			// Each operation flag is ANDed with _funcPage. When a child function is not
			// configured, the literal false is emitted, e.g. "var _funcPage_insert = _funcPage &&
			// false".
			out.println("var _funcPage_insert = _funcPage && "
					+ (insertFunc == null ? "false"
							: "<%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
									+ insertFunc.getFunc_code() + "\") )%>;"));
			out.println("var _funcPage_update = _funcPage && "
					+ (updateFunc == null ? "false"
							: "<%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
									+ updateFunc.getFunc_code() + "\") )%>;"));
			out.println("var _funcPage_delete = _funcPage && "
					+ (deleteFunc == null ? "false"
							: "<%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
									+ deleteFunc.getFunc_code() + "\") )%>;"));
			out.println("var _funcPage_query = _funcPage && "
					+ (queryFunc == null ? "false"
							: "<%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
									+ queryFunc.getFunc_code() + "\") )%>;"));
			out.println("var _funcPage_export = _funcPage && "
					+ (exportFunc == null ? "false"
							: "<%=(FuncData.isProjectAdmin(user.getUser().getLoginName()) || user.getFuncs().containsKey(\""
									+ exportFunc.getFunc_code() + "\") )%>;"));
			// end 页面权限变量定义

			out.println();
			out.println("//这里是jsp文件内容，上下文参数");
			// At render time the emitted scriptlet walks the request parameters and escapes each
			// key and value with JavaScriptUtils.javaScriptEscape. It prefixes each key with
			// "_request_". For example, id=5 becomes "_request_id":"5" inside _request_param.
			out.println("var _request_param = {");
			out.println("\t<%");
			out.println("\t\tint paramCount=0;");
			out.println("\t\tfor(Object key:request.getParameterMap().keySet()){");
			out.println("\t\t\tparamCount++;");
			out.println("\t\t\tString value = request.getParameter(key.toString());");
			out.println("\t\t\tvalue = JavaScriptUtils.javaScriptEscape(value);");
			
			// paramCount is incremented before this check, so a comma and newline precede every
			// entry except the first.
			out.println("\t\t\tif(paramCount>1) out.print(\",\\n\\t\");");
			out.println("\t\t\tout.print(\"\t\\\"_request_\" + JavaScriptUtils.javaScriptEscape(key.toString()) + \"\\\":\\\"\" + value + \"\\\"\");");
			out.println("\t\t}");
			out.println("\t%>");
			out.println("\t};");
			out.println("</Script>");
			// The external script comes after the inline block, so it runs once the permission
			// flags and _request_param exist.
			out.println("<Script type=\"text/JavaScript\" src=\"<%=baseurl%>" + includeJS + "\"></Script>");

			// The JSP stream is closed here and out is nulled so the finally block skips it. fout
			// is then reused for the JS file.
			out.flush();
			out.close();
			fout.close();
			out = null;

			// JS文件
			File js = new File(jsFile);
			if (!js.exists() && !js.getParentFile().exists())
				js.getParentFile().mkdirs();

			// A trailing slash is ensured so the preview URL joins correctly.
			String baseurl = SystemConfig.getSystemConfig("baseurl");
			if (!baseurl.endsWith("/")) {
				baseurl = baseurl + "/";
			}
			// The JS file is opened, and so truncated, before the HTTP request is made.
			fout = new FileOutputStream(js);
			write = new OutputStreamWriter(fout, "UTF-8");
			// The JS content is produced by the application itself: a UTF-8 form POST with
			// _functionBm set to the function code.
			String url = baseurl + "guide/preview_js.jsp";
			httpclient = new DefaultHttpClient();
			HttpPost httpost = new HttpPost(url);
			ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("_functionBm", cfg.getFunc_info().getFunc_code()));
			httpost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpResponse response = httpclient.execute(httpost);
			HttpEntity entity = response.getEntity();
			InputStream in = entity.getContent();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len = -1;
			// The body is read in 1024-byte chunks until read returns -1. It is decoded as UTF-8
			// whatever charset the response declares, then written back as UTF-8.
			while ((len = in.read(buff)) > 0) {
				bout.write(buff, 0, len);
			}
			byte[] buffText = bout.toByteArray();
			bout.close();
			write.write(new String(buffText, "UTF-8"));
			write.flush();
			write.close();
			in.close();

		} catch (Exception e) {
			// Any failure, from I/O or HTTP, is rethrown carrying only the cause's message.
			throw new ActionException("创建文件失败：" + e.getMessage());
		} finally {
			// Closes whichever streams are still open, ignoring close errors, then shuts down the
			// HTTP client's connection manager.
			if (out != null)
				try {
					out.close();
				} catch (Exception e) {
				}
			out = null;
			if (fout != null)
				try {
					fout.close();
				} catch (Exception e) {
				}
			fout = null;
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
	}

	/**
	 * @describe 生成SQL配置文件
	 * @param cfg
	 */
	public static void makeSQLConfig(AutoConfig cfg) {
		FileOutputStream fout = null;
		try {
			String pathAll = getSQLConfigFilePathName(cfg);

			File f = new File(pathAll);
			// Missing template directories are created. The file is overwritten on each run.
			if (!f.getParentFile().exists())
				f.getParentFile().mkdirs();
			fout = new FileOutputStream(f);
			OutputStreamWriter write = new OutputStreamWriter(fout, "UTF-8");
			PrintWriter out = new PrintWriter(write);

			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<sql>");
			/*
			 * 生成主表查询部分
			 */
			if (CommonUtil.isNotEmpty(cfg.getMain_list_cols())) {

				boolean isExistsChild = false;
				// The main table's primary key is looked up in colMap by column name, and its
				// property always leads the select list as a.<property>.
				String pk = "a." + cfg.getMain_table().getColMap().get(cfg.getMain_table().getPk().getColname()).getP_name();

				out.println("\t<_main_query>");
				out.print("\t\tselect " + pk);

				String mainTable = cfg.getMain_table().getTable_name();
				for (ColItemLayout item : cfg.getMain_list_cols()) {
					ColItem col = null;
					// The owning table picks the column map, and the alias is chosen to match: a
					// for the main table, b for the child.
					if (item.getTabble_name().equals(cfg.getMain_table().getTable_name()))
						col = cfg.getMain_table().getColMap().get(item.getCol_name());
					else
						col = cfg.getChild_table().getColMap().get(item.getCol_name());

					String name = (mainTable.equals(item.getTabble_name()) ? "a" : "b") + "." + col.getP_name();

					// A list column that is the key itself is skipped, so the key is not selected
					// twice.
					if (name.equals(pk))
						continue;

					out.print("," + name);
					if (!item.getTabble_name().equals(cfg.getMain_table().getTable_name())) {
						isExistsChild = true;
					}
				}
				// Filtering on a child column also needs the join, even when no child column is
				// listed.
				if (CommonUtil.isNotEmpty(cfg.getMain_query_cols()))
					for (ColItemLayout item : cfg.getMain_query_cols())
						if (!item.getTabble_name().equals(mainTable))
							isExistsChild = true;
				out.println();
				out.print("\t\t\tfrom " + GuideDatabaseUtils.getEntityName(cfg.getMain_table().getTable_name()) + " a ");
				// When joined, the key relation is a.<key property> = b.<foreign property>, and
				// every later condition starts with AND.
				if (isExistsChild) {
					out.print("," + GuideDatabaseUtils.getEntityName(cfg.getChild_table().getTable_name()) + " b ");
					out.println();
					out.println("\t\t\twhere a."
							+ cfg.getMain_table().getColMap().get(cfg.getMain_table().getPk().getColname()).getP_name() + "=" + "b."
							+ cfg.getChild_table().getColMap().get(cfg.getChild_table().getForeign()).getP_name());
				} else {
					out.println();
					// "where 0=0" gives the optional AND clauses a valid base when there is no
					// join.
					out.println("\t\t\twhere 0=0 ");
				}
				if (CommonUtil.isNotEmpty(cfg.getMain_query_cols())) {
					for (ColItemLayout item : cfg.getMain_query_cols()) {

						ColItem col = null;
						if (item.getTabble_name().equals(cfg.getMain_table().getTable_name()))
							col = cfg.getMain_table().getColMap().get(item.getCol_name());
						else
							col = cfg.getChild_table().getColMap().get(item.getCol_name());

						String name = getQueryFieldName(item, col, "_main_query");

						String optype = getQueryOptype(col);

						String ename = mainTable.equals(item.getTabble_name()) ? "a" : "b";
						// Each condition is wrapped in #if so it is emitted only when its
						// parameter is non-empty. BETREEN uses _start and _end prefixed names with
						// &gt;= and &lt;=, escaped because the output is XML.
						if ("EQUALS".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " = :" + name);
							out.println("\t\t\t\t#end");
						} else if ("BETREEN".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($_start" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " &gt;= :_start" + name);
							out.println("\t\t\t\t#end");
							out.println("\t\t\t\t#if(!$ut.isns($_end" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " &lt;= :_end" + name);
							out.println("\t\t\t\t#end");
						} else if ("LIKE".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " like :%" + name + "%");
							out.println("\t\t\t\t#end");
						}
					}
				}
				out.println("\t</_main_query>");
			}

			/*
			 * 生成子表查询部分
			 */
			if (CommonUtil.isNotEmpty(cfg.getChild_list_cols())) {

				// The child query selects only from the child table, aliased a, with its own key
				// first.
				String pk = "a." + cfg.getChild_table().getColMap().get(cfg.getChild_table().getPk().getColname()).getP_name();

				out.println("\t<_child_query>");
				out.print("\t\tselect " + pk);

				for (ColItemLayout item : cfg.getChild_list_cols()) {
					ColItem col = cfg.getChild_table().getColMap().get(item.getCol_name());

					String name = "a." + col.getP_name();

					if (name.equals(pk))
						continue;

					out.print("," + name);
				}
				out.println();
				out.print("\t\t\tfrom " + GuideDatabaseUtils.getEntityName(cfg.getChild_table().getTable_name()) + " a ");
				out.println();
				// Rows are always restricted to the given parent through the foreign key bound to
				// :_childquery_Foreign. Optional filters are ANDed after it.
				out.println("\t\t\twhere a."
						+ cfg.getChild_table().getColMap().get(cfg.getChild_table().getForeign()).getP_name() + "=:_childquery_Foreign");

				if (CommonUtil.isNotEmpty(cfg.getChild_query_cols())) {
					for (ColItemLayout item : cfg.getChild_query_cols()) {

						ColItem col = cfg.getChild_table().getColMap().get(item.getCol_name());

						String name = getQueryFieldName(item, col, "_child_query");

						String optype = getQueryOptype(col);

						String ename = "a";
						if ("EQUALS".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " = :" + name);
							out.println("\t\t\t\t#end");
						} else if ("BETREEN".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($_start" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " &gt;= :_start" + name);
							out.println("\t\t\t\t#end");
							out.println("\t\t\t\t#if(!$ut.isns($_end" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " &lt;= :_end" + name);
							out.println("\t\t\t\t#end");
						} else if ("LIKE".equals(optype)) {
							out.println("\t\t\t\t#if(!$ut.isns($" + name + "))");
							out.println("\t\t\t\t\tAND " + ename + "." + col.getP_name() + " like :%" + name + "%");
							out.println("\t\t\t\t#end");
						}
					}
				}
				out.println("\t</_child_query>");
			}
			out.println("</sql>");
			out.flush();
			// Closing the PrintWriter also closes the underlying writer and fout. The finally
			// block closes fout again only for the error path.
			out.close();
		} catch (Exception e) {
			throw new ActionException("创建配置文件失败：" + e.getMessage());
		} finally {
			if (fout != null)
				try {
					fout.close();
				} catch (Exception e) {
				}
			fout = null;
		}
	}

	public static void main(String[] args) {
	}

}
