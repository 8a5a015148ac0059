/*
 * Unchecked exception with an optional message, so throwers need no throws clause.
 */
package net.lorsatec.taobao.wangwang.exception;

public final class ProtocolException extends RuntimeException {
	public ProtocolException() {
	}

	public ProtocolException(String s) {
		super(s);
	}
}
