package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountFriendsRankCallback extends CountCallback {
	final CountFriendsRankRunnable outer;

	CountFriendsRankCallback(CountFriendsRankRunnable target, String topUserData) {
		super();
		outer = target;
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
