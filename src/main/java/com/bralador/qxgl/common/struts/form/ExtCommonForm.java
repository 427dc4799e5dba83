/*
 * Result object for ExtJS requests that starts out as a success with no messages. It also owns the
 * Gson that toJson uses for all JSON output.
 */
package com.bralador.qxgl.common.struts.form;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * ExtJS 请求结果：success、messages、entity
 */
public class ExtCommonForm {
	/**
	 * Gson instances are thread-safe, so one is shared; dates format as yyyy-MM-dd HH:mm:ss, and
	 * characters such as < stay unescaped.
	 */
	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	private boolean success = true;
	private List<String> messages = new ArrayList<String>();
	private Object entity;

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	public Object getEntity() {
		return entity;
	}

	public void setEntity(Object entity) {
		this.entity = entity;
	}
}
