package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class ParseHelper$43$1 extends CountCallback {
	final ParseHelper$43 outer;

	ParseHelper$43$1(ParseHelper$43 arg0, String topUserData) {
		super();
		outer = arg0;
		this.topUserData = topUserData;
	}

	@Override
	public void done(int count, ParseException e) {
		// count is the number of friends scoring at or above myScore, ties included.
		// A failed count is reported as -2, as the daily boards do.
		ParseHelper.setFriendsScoreBoardData(topUserData, e == null ? count : -2);
	}

	private final String topUserData;
}
