/*
 * Servlet that answers POST requests by calling a Spring bean method picked by the serviceBean and
 * method request parameters. With _exportXls present, the method receives the raw request and
 * response and writes the download itself, and failures are written as an escaped list of the
 * exception chain. Otherwise the multipart body and request parameters are merged into one map,
 * the method is called with it, and its result or deepest error message is wrapped in an
 * ExtCommonForm and forwarded as JSON to /common/gson.jsp.
 */
package com.bralador.qxgl.common.guide;

import com.bralador.qxgl.base.util.SpringContainer;
import com.bralador.qxgl.common.SystemConfig;
import com.bralador.qxgl.common.exception.ActionException;
import com.bralador.qxgl.common.struts.form.ExtCommonForm;
import com.bralador.qxgl.common.util.CommonUtil;
import com.bralador.qxgl.common.util.ExtUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Servlet implementation class FileController
 */
public class FileController extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	public static final String ERROR_MESSAGE = "_error";
	public static final String FILE_INFO = "_file_info";
	public static final String RE_MAP = "_re_Map";
	public static String ROOT_PATH = null;

	public static final String FILE_CLASSNAME = "className";

	public static final String FILE_ID = "id";

	public static final String FILE_NAME = "file";

	public static final String FILE_SIZE = "size";

	public static final String FILE_FIELD = "field";

	public static final String FILE_EXT = "ext";
	
	/**
	 * 日志对象
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	public FileController()
	{
		super();
	}
	
	/**
	 * Puts the Spring web application context of this servlet's context into SpringContainer,
	 * through which doPost resolves each service by bean name.
	 */
	public void init(ServletConfig config) throws ServletException {
		SpringContainer.setFactory(WebApplicationContextUtils.getWebApplicationContext(config.getServletContext()));
	}


	protected void importXlsfile(String importType,HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException 
	{
		String filename = "";
		if(CommonUtil.isNotEmpty(importType))
		{
		}
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException
	{

	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException
	{
		String _exportXls = req.getParameter("_exportXls");
		if(CommonUtil.isNotEmpty(_exportXls))
		{
			//说明是执行下载动作，这里执行下载到客户端相应内容
			String serviceBean = req.getParameter("serviceBean");
			if(CommonUtil.isEmpty(serviceBean))
			{
				throw new ActionException("必须提供serviceBean参数指定服务的bean名称！");
			}
			String method = req.getParameter("method");
			if(CommonUtil.isEmpty(method))
			{
				throw new ActionException("必须提供method参数指定服务的方法！");
			}
			try
			{
				Object service = SpringContainer.getObject(serviceBean);
				// Only a method declared directly on the bean's class with exactly the parameters
				// (HttpServletRequest, HttpServletResponse) is found; getDeclaredMethod does not
				// search inherited methods.
				Method m = service.getClass().getDeclaredMethod(method, new Class[]{HttpServletRequest.class,HttpServletResponse.class});
				if(m==null)
				{
					throw new ActionException("服务的方法必须允许一个map参数！");
				}
				m.invoke(service, new Object[]{req,resp});
			}
			catch (Throwable e)
			{
				resp.setCharacterEncoding("UTF-8");
			    resp.setContentType("text/html;charset=utf-8");
				resp.getWriter().println("下载发生异常：<BR>");
				// Walks the cause chain from the outer exception down, one escaped line per level;
				// a failure inside the invoked method arrives wrapped in
				// InvocationTargetException, so the method's own exception appears on the second
				// line.
				while(e!=null)
				{
					resp.getWriter().println(HtmlUtils.htmlEscape(e.getClass().getName()+":"+e.getMessage(), "UTF-8")+"<BR>");
					e=e.getCause();
				}
			}
		}
		else
		{
			ExtCommonForm sj = new ExtCommonForm();
			try
			{ 
				DiskFileItemFactory f = new DiskFileItemFactory();
				ServletFileUpload s = new ServletFileUpload(f);
				s.setHeaderEncoding(SystemConfig.CharSet);		
				// With -1 there is no limit on the total request size.
				s.setSizeMax(-1);
				List items = s.parseRequest(req);
				Map metadata = new HashMap();//该map用于保存表单中其他输入的内容以便储存
				//初始化上传文件的大小
				metadata.put("_filesize", "0");
				//将请求参数加入到metadata中
				Enumeration e = req.getParameterNames();
				while(e.hasMoreElements())
				{
					String key = e.nextElement().toString();
					metadata.put(key, req.getParameter(key));
				}
				FileItem item;
				for(int j = 0,c=items.size(); j < c; j++)
				{ 
					if((item = (FileItem)items.get(j)).isFormField())//是不是普通表单字段
					{
						String pname = item.getFieldName();
						String pvalue = item.getString(SystemConfig.CharSet);
						// A repeated name becomes one comma-separated string with the newest value
						// first: a parameter a=1 followed by a form field a=2 gives "2,1", and a
						// form field _filesize=5 gives "5,0".
						if(metadata.containsKey(pname)){
							//只有一个参数名，其他都逗号分隔
							metadata.put(pname,pvalue+","+metadata.get(pname));
						}else{
							metadata.put(pname,pvalue);
						}
					}
					else
					{
						// File parts are stored as the FileItem itself under the field name, so a
						// second file with the same name replaces the first.
						String pname = item.getFieldName();
						metadata.put(pname, item);
					}
				}
				String serviceBean = req.getParameter("serviceBean");
				if(CommonUtil.isEmpty(serviceBean))
				{
					throw new ActionException("必须提供serviceBean参数指定服务的bean名称！");
				}
				String method = req.getParameter("method");
				if(CommonUtil.isEmpty(method))
				{
					throw new ActionException("必须提供method参数指定服务的方法！");
				}
				Object service = SpringContainer.getObject(serviceBean);
				// Here the method must take exactly one Map parameter, unlike the download branch.
				Method m = service.getClass().getDeclaredMethod(method, new Class[]{Map.class});
				if(m==null)
				{
					throw new ActionException("服务的方法必须允许一个map参数！");
				}
				Object obj = m.invoke(service, new Object[]{metadata});
				sj.setEntity(obj);
			}
			catch (Exception e)
			{
				// Only the deepest cause's message is reported, so an ActionException wrapped in
				// InvocationTargetException reports its own text; the ActionException thrown above
				// for a missing parameter is also caught here.
				Throwable cause = e;
				String err = cause.getMessage();
				while (cause.getCause() != null)
				{
					cause = cause.getCause();
					err = cause.getMessage();
				}
				sj.getMessages().add(err);
				sj.setSuccess(false);
			} 
			
			req.setAttribute("_json_", ExtUtils.getJsonData(sj));
			req.getRequestDispatcher("/common/gson.jsp").forward(req, resp);
		}
	}
}
