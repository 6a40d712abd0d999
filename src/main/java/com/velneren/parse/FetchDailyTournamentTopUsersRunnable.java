/*
 * Fetches, in the background, up to limitCount unblocked "TestCricket" rows with a tournament
 * daily score above zero and at least myScore, lowest first, timed at or after
 * ParseHelper.resetToZeroHours(date). It passes them to FetchDailyTournamentTopUsersCallback
 * together with limitCount, so the callback can tell whether the limit was filled.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class FetchDailyTournamentTopUsersRunnable implements Runnable {
	private final Date date;

	private final int myScore;

	private final int limitCount;

	/**
	 * The constructor takes limitCount before myScore, the reverse of FetchDailyTopUsersRunnable;
	 * swapping the two ints at a call site would still compile.
	 */
	FetchDailyTournamentTopUsersRunnable(Date date, int limitCount, int myScore) {
		this.date = date;
		this.limitCount = limitCount;
		this.myScore = myScore;
	}

	@Override
	public void run() {

		Date todayDate = ParseHelper.resetToZeroHours(date);
		System.out.println("checkDailyTopUsers todayDate=" + todayDate
				+ " ,date=" + date + " ,limitCount=" + limitCount);

		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_DAILY_TOP_USER_TOURNAMENT);
		query.orderByAscending(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,
				myScore);
		query.whereGreaterThanOrEqualTo(
				ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET, todayDate);
		query.setLimit(limitCount);
		
		query.findInBackground(new FetchDailyTournamentTopUsersCallback(this, limitCount,
				myScore, date));
	
	}

}
