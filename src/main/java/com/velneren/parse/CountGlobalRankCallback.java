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
		ParseHelper.setGlobalScoreBoardData(topUserData, count);
	}
}
