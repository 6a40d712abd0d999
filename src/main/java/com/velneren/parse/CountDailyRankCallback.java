/*
 * Receives the asynchronous result of the daily rank count from CountDailyRankRunnable and passes
 * topUserData, the count and myScore on to ParseHelper.setDailyScoreBoardData.
 */
package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountDailyRankCallback extends CountCallback {
	final CountDailyRankRunnable outer;
	private final String topUserData;
	private final int myScore;

	CountDailyRankCallback(CountDailyRankRunnable target, String topUserData,
			int myScore) {
		outer = target;
		this.topUserData = topUserData;
		this.myScore = myScore;
	}

	@Override
	public void done(int count, ParseException e) {
		if (e == null) {
			ParseHelper.setDailyScoreBoardData(topUserData, count, myScore);
		} else {
			System.out.println("DR e=" + e);
			// A failed count is still reported, as -2, so the board update runs on error too.
			ParseHelper.setDailyScoreBoardData(topUserData, -2, myScore);

		}
	}
}
