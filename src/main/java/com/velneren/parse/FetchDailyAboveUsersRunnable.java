/*
 * Fetches, in the background, up to limitCount unblocked "TestCricket" rows with a daily score
 * above zero but below myScore, timed at or after ParseHelper.resetToZeroHours(date), highest
 * score first. The aboveObjects list goes unchanged to FetchDailyAboveUsersCallback, which appends
 * the rows to it, so the caller's list is modified in place.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.List;

class FetchDailyAboveUsersRunnable implements Runnable {

	private final Date date;

	private final int myScore;
	private final int limitCount;
	private final List aboveObjects;

	FetchDailyAboveUsersRunnable(Date date, int myScore, int limitCount,
			List aboveObjects) {
		this.date = date;
		this.myScore = myScore;
		this.limitCount = limitCount;
		this.aboveObjects = aboveObjects;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToZeroHours(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_DAILY_TOP_USER);
		query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		// Strictly less than, so rows tied at myScore are left out of this range.
		query.whereLessThan(ParseConfig.PARSE_DAILY_SCORE, myScore);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE_TIME,
				todayDate);
		query.setLimit(limitCount);
		query.findInBackground(new FetchDailyAboveUsersCallback(this,
				aboveObjects, myScore, date));

	}

}
