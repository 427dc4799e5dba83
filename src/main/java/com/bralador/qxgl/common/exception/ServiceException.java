/*
 * Unchecked exception for service-level errors; wrapping a cause reuses that cause's message,
 * which may be null.
 */
package com.bralador.qxgl.common.exception;

public class ServiceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	/**
	 * 包装异常，消息取原异常的消息
	 */
	public ServiceException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
