/*
 * Counts the unblocked players whose positive monthly score is at or above myScore and whose score
 * time is recent enough, using a background Parse count on TestCricket. The count, topUserData and
 * myScore go to CountMonthlyRankCallback for the monthly scoreboard.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class CountMonthlyRankRunnable implements Runnable {

	private final Date date;
	private final int myScore;
	private final String topUserData;

	CountMonthlyRankRunnable(Date date, int myScore,String topUserData) {
		this.date = date;
		this.myScore=myScore;
		this.topUserData=topUserData;
	}

	@Override
	public void run() {
		

		Date todayDate = ParseHelper.resetToStartOfMonth(date);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket"); 

		query.selectKeys(ParseHelper.KEY_LIST_MONTHLY_TOP_USER); 
		query.orderByDescending(ParseConfig.PARSE_MONTHLY_SCORE);
		query.whereGreaterThan(ParseConfig.PARSE_MONTHLY_SCORE, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_MONTHLY_SCORE, myScore);
		// The cutoff is the Date from ParseHelper.resetToStartOfMonth(date), so rows whose monthly
		// score time falls before it add nothing to the count.
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_MONTHLY_SCORE_TIME, todayDate);
		
		query.countInBackground(new CountMonthlyRankCallback(this, topUserData, myScore));
	}

	
}
