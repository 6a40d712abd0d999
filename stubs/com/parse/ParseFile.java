// Stand-in for the Parse SDK's ParseFile: a named file whose bytes are kept in memory.
package com.parse;

public class ParseFile {
	private final String name;
	private final byte[] data;

	public ParseFile(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getUrl() {
		return "files/" + Parse.applicationId + "/" + name;
	}

	public void getDataInBackground(final GetDataCallback callback) {
		Parse.later(new Runnable() {
			public void run() {
				callback.done(data, null);
			}
		});
	}
}
