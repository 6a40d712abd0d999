// Stand-in for the Facebook SDK's FacebookOperationCanceledException (sign-in stand-in).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
