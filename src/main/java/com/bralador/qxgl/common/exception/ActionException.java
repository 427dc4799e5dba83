/*
 * Unchecked exception for action-level errors; the wrapping constructor copies the cause's
 * message, which may be null.
 */
package com.bralador.qxgl.common.exception;

public class ActionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ActionException(String message) {
		super(message);
	}

	/**
	 * 包装异常，消息取原异常的消息
	 */
	public ActionException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
