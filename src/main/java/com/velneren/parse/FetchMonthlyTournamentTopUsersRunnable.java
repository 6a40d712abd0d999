/*
 * Fetches the top tournament players for the month: unblocked rows with a positive monthly
 * tournament score and a recent enough score time, highest first. The rows go, together with
 * myScore, to FetchMonthlyTournamentTopUsersCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class FetchMonthlyTournamentTopUsersRunnable implements Runnable {

	private final Date date;
	private final int limitCount;
	private final int myScore;

	FetchMonthlyTournamentTopUsersRunnable(Date date, int limitCount,int myScore) {
		this.date = date;
		this.limitCount=limitCount;
		this.myScore=myScore;
	}

	@Override
	public void run() { 

		// The cutoff is ParseHelper.resetToStartOfMonth(date), and rows whose tournament score
		// time falls before it are left out even if their monthly score is positive.
		Date todayDate = ParseHelper.resetToStartOfMonth(date);
		
		System.out.println("checkMonthlyTopUsers" );
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket"); 

		query.selectKeys(ParseHelper.KEY_LIST_MONTHLY_TOP_USER_TOURNAMNET);  
		query.orderByDescending(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
		query.whereGreaterThan(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT, todayDate);
		// At most limitCount rows come back, highest tournament monthly score first, and myScore
		// is carried on to FetchMonthlyTournamentTopUsersCallback.
		query.setLimit(limitCount);
		query.findInBackground(new FetchMonthlyTournamentTopUsersCallback(this, myScore));
	}

	
}
