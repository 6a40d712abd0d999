// Stand-in for the Facebook SDK's SessionState (sign-in stand-in, see Session).
package com.facebook;

public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED
}
