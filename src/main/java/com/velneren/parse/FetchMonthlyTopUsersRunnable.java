/*
 * Fetches, in the background, up to limitCount unblocked "TestCricket" rows with a monthly score
 * above zero, highest first, timed at or after ParseHelper.resetToStartOfMonth(date). myScore
 * isn't part of the query; it is only passed through to FetchMonthlyTopUsersCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class FetchMonthlyTopUsersRunnable implements Runnable {

	private final Date date;
	private final int limitCount;

	private final int myScore;

	FetchMonthlyTopUsersRunnable(Date date, int limitCount, int myScore) {
		this.date = date;
		this.limitCount = limitCount;
		this.myScore = myScore;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToStartOfMonth(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_MONTHLY_TOP_USER);
		query.orderByDescending(ParseConfig.PARSE_MONTHLY_SCORE);
		query.whereGreaterThan(ParseConfig.PARSE_MONTHLY_SCORE, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_MONTHLY_SCORE_TIME,
				todayDate);

		query.setLimit(limitCount);
		query.findInBackground(new FetchMonthlyTopUsersCallback(this, myScore));
	}

}
