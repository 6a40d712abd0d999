/*
 * Counts, in the background, unblocked "TestCricket" rows whose daily score is above zero and at
 * least myScore, timed at or after the date ParseHelper.resetToZeroHours derives from date.
 * CountDailyRankCallback receives the count along with topUserData and myScore, which this class
 * only carries through.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class CountDailyRankRunnable implements Runnable {

	private final Date date;

	private final int myScore;
	private final String topUserData;

	CountDailyRankRunnable(Date date, int myScore, String topUserData) {
		this.date = date;
		this.myScore = myScore;
		this.topUserData = topUserData;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToZeroHours(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_MY_DAILY_RANK);
		query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		// Both lower bounds on the daily score apply, and ties count: with myScore 40 and scores
		// 70, 40, 25 the count is 2.
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE, myScore);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE_TIME,
				todayDate);
		query.countInBackground(new CountDailyRankCallback(this, topUserData,
				myScore));
	}
}
