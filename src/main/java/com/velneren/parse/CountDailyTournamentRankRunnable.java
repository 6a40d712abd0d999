/*
 * Counts, in the background, unblocked "TestCricket" rows whose tournament daily score is above
 * zero and at least myScore, limited to rows whose tournament score time is at or after
 * ParseHelper.resetToZeroHours(date). CountDailyTournamentRankCallback receives the result and
 * forwards it with topUserData and myScore.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class CountDailyTournamentRankRunnable implements Runnable {
	private final Date date;

	private final int myScore;
	private final String topUserData;

	CountDailyTournamentRankRunnable(Date date, int myScore, String topUserData) {
		this.date = date;
		this.myScore = myScore;
		this.topUserData = topUserData;
	}

	@Override
	public void run() {
		Date todayDate = ParseHelper.resetToZeroHours(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_MY_DAILY_RANK_TOURNMANET);
		query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
		query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		// Equal scores are included, so with myScore 30 and scores 45, 30, 10 the count is 2.
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,
				myScore);
		query.whereGreaterThanOrEqualTo(
				ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET, todayDate);
		query.countInBackground(new CountDailyTournamentRankCallback(this,
				topUserData, myScore));
	}
}
