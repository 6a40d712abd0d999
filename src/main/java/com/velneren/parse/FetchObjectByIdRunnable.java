/*
 * Starts a background fetch of the single "TestCricket" object whose id is parseId and hands the
 * result to FetchObjectByIdCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class FetchObjectByIdRunnable implements Runnable {
	private final String parseId;

	FetchObjectByIdRunnable(String parseId) {
		this.parseId = parseId;
	}

	@Override
	public void run() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.getInBackground(parseId, new FetchObjectByIdCallback(this));
	}

}
