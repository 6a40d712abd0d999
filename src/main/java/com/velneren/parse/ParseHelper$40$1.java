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
		ParseHelper.setMonthlyScoreBoardData(topUserData,count, myScore);
	}

	private final int myScore;
	private final String topUserData;
}
