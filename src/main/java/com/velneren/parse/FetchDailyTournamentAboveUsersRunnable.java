/*
 * Fetches, in the background, up to limitCount unblocked "TestCricket" rows whose tournament daily
 * score is above zero and strictly below myScore, timed at or after
 * ParseHelper.resetToZeroHours(date), highest first. The same aboveObjects list is passed to
 * FetchDailyTournamentAboveUsersCallback, which appends the results to it.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.List;

class FetchDailyTournamentAboveUsersRunnable implements Runnable {
	private final Date date;

	private final int myScore;

	private final int limitCount;
	private final List aboveObjects;
	FetchDailyTournamentAboveUsersRunnable(Date date, int myScore,
			 int limitCount,List aboveObjects) {
		this.date = date;
		this.myScore = myScore;
		this.limitCount = limitCount;
		this.aboveObjects=aboveObjects;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToZeroHours(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_DAILY_TOP_USER_TOURNAMENT);
		query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		// Strictly below keeps this range apart from the at-or-above range of
		// FetchDailyTournamentTopUsersRunnable; with myScore 30, a score of 30 belongs only there.
		query.whereLessThan(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, myScore);
		query.whereGreaterThanOrEqualTo(
				ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET, todayDate);
		query.setLimit(limitCount);
		query.findInBackground(new FetchDailyTournamentAboveUsersCallback(this,
				aboveObjects, myScore, date));
	}

}
