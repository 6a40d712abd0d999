// Stand-in for the Facebook SDK's HttpMethod (sign-in stand-in, see Request).
package com.facebook;

public enum HttpMethod {
	GET, POST, DELETE
}
