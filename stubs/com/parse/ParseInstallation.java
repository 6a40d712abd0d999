// Stand-in for the Parse SDK's ParseInstallation: this device's row of _Installation.
package com.parse;

public class ParseInstallation extends ParseObject {
	static ParseInstallation current;

	ParseInstallation() {
		super("_Installation");
	}

	public static synchronized ParseInstallation getCurrentInstallation() {
		if (current == null) {
			current = new ParseInstallation();
		}
		return current;
	}

	public static ParseQuery<ParseInstallation> getQuery() {
		return ParseQuery.getQuery("_Installation");
	}
}
