// Stand-in for the channel login/pay SDK (sign-in and billing service): why a call failed.
package com.belrevex.open.fastaccess.channel;

public class ReturnValue<T> {
	private final int code;
	private final String message;

	public ReturnValue(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
