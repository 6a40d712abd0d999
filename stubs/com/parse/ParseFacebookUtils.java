// Stand-in for the Parse SDK's ParseFacebookUtils: keeps the Facebook app id it is given.
package com.parse;

public class ParseFacebookUtils {
	static String facebookApplicationId;

	public static void initialize(String facebookApplicationId) {
		ParseFacebookUtils.facebookApplicationId = facebookApplicationId;
	}
}
