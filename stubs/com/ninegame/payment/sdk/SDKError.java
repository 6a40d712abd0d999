// Stand-in for the 9Games payment SDK's SDKError: an error code and its message.
package com.ninegame.payment.sdk;

public class SDKError {
	private final int code;
	private final String message;

	public SDKError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}
}
