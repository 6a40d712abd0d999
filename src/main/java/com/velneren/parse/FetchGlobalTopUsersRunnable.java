/*
 * Fetches, in the background, the limitCount unblocked "TestCricket" rows with the most game
 * points above zero, highest first, with no time window, and hands them to
 * FetchGlobalTopUsersCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class FetchGlobalTopUsersRunnable implements Runnable {
	private final int limitCount;

	FetchGlobalTopUsersRunnable(int limitCount) {
		this.limitCount = limitCount;
	}

	@Override
	public void run() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_GLOBAL_TOP_USER);
		query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO);
		query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.setLimit(limitCount);
		query.findInBackground(new FetchGlobalTopUsersCallback(this));
	}

}
