package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountGlobalRankCallback extends CountCallback {
	final CountGlobalRankRunnable outer;

	private final String topUserData;

	CountGlobalRankCallback(CountGlobalRankRunnable target, String topUserData) {
		outer = target;
		this.topUserData = topUserData;
	}

	@Override
	public void done(int count, ParseException e) {
		// count is the number of unblocked users whose game points are above zero and at least
		// myScore.
		// A failed count is reported as -2, as the daily boards do.
		ParseHelper.setGlobalScoreBoardData(topUserData, e == null ? count : -2);
	}
}
