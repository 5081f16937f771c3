/*
 * Unchecked, serializable exception that carries only a message text.
 */
package com.talmeza.wangshangcheshi.crash;

final class QuitCockroachException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public QuitCockroachException(String message) {
		super(message);
	}

}
