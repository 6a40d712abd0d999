/*
 * Fetches, in the background, up to limitCount unblocked "TestCricket" rows with the lowest daily
 * scores among those above zero and at least myScore, timed at or after
 * ParseHelper.resetToZeroHours(date). It hands them to FetchDailyTopUsersCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class FetchDailyTopUsersRunnable implements Runnable {

	private final Date date;

	private final int myScore;

	private final int limitCount;

	FetchDailyTopUsersRunnable(Date date, int myScore, int limitCount) {
		this.date = date;
		this.myScore = myScore;
		this.limitCount = limitCount;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToZeroHours(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_DAILY_TOP_USER);
		// Ascending order with a limit keeps the scores nearest myScore from above: scores 90, 70,
		// 60, 55 with myScore 50 and limit 3 give 55, 60, 70.
		query.orderByAscending(ParseConfig.PARSE_DAILY_SCORE);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE, myScore);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE_TIME,
				todayDate);
		query.setLimit(limitCount);
		query.findInBackground(new FetchDailyTopUsersCallback(this, limitCount,
				myScore, date));
	}

}
