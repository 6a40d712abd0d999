/*
 * Fetches, in the background, the limitCount unblocked "TestCricket" rows with the most trophy
 * points above zero, highest first, with no time window, for
 * FetchTournamentGlobalTopUsersCallback. myScore appears only in the log line and doesn't narrow
 * the query.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class FetchTournamentGlobalTopUsersRunnable implements Runnable {

	private final int myScore;

	private final int limitCount;

	FetchTournamentGlobalTopUsersRunnable(int myScore, int limitCount) {
		this.myScore = myScore;
		this.limitCount = limitCount;
	}

	@Override
	public void run() {
		System.out.println("fetchGlobalTopUsers myScore=" + myScore);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_TOURNAMNETL_TOP_USER);
		query.orderByDescending(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
		query.whereGreaterThan(ParseConfig.PARSE_USER_TROPHY_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.setLimit(limitCount);
		query.findInBackground(new FetchTournamentGlobalTopUsersCallback(this));
	}

}
