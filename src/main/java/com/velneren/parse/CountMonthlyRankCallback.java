package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountMonthlyRankCallback extends CountCallback {
	final CountMonthlyRankRunnable outer;

	CountMonthlyRankCallback(CountMonthlyRankRunnable target, String topUserData, int myScore) {
		super();
		outer = target;
		this.topUserData = topUserData;
		this.myScore = myScore;
	}

	@Override
	public void done(int count, ParseException e) {
		// count is the number of players this month scoring at or above myScore, so tied players
		// share a place.
		// A failed count is reported as -2, as the daily boards do.
		ParseHelper.setMonthlyScoreBoardData(topUserData, e == null ? count : -2, myScore);
	}

	private final int myScore;
	private final String topUserData;
}
