package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class ParseHelper$40$1 extends CountCallback {
	final ParseHelper$40 outer;

	ParseHelper$40$1(ParseHelper$40 arg0, String topUserData, int myScore) {
		super();
		outer = arg0;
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
