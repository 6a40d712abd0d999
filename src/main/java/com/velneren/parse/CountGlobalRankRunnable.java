/*
 * Counts, in the background, unblocked "TestCricket" rows whose game points are above zero and at
 * least myScore; unlike the daily counts there is no time filter. CountGlobalRankCallback turns
 * the count into a board update with topUserData.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class CountGlobalRankRunnable implements Runnable {
	private final int myScore;

	private final String topUserData;

	CountGlobalRankRunnable(int myScore, String topUserData) {
		this.myScore = myScore;
		this.topUserData = topUserData;
	}

	@Override
	public void run() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_MY_GLOBAL_RANK);
		query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO);
		query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_GAME_POINTS_NO,
				myScore);
		query.countInBackground(new CountGlobalRankCallback(this, topUserData));
	}
}
