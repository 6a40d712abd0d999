/*
 * When the monthly query succeeds with at least one row, parses the rows with
 * ParseHelper.parseMonthlyRankData and passes them, -1 and myScore to
 * ParseHelper.setMonthlyScoreBoardData. An empty list or a failure calls nothing.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchMonthlyTopUsersCallback extends FindCallback<ParseObject> {
	final FetchMonthlyTopUsersRunnable outer;

	private final int myScore;

	FetchMonthlyTopUsersCallback(FetchMonthlyTopUsersRunnable target,
			int myScore) {
		outer = target;
		this.myScore = myScore;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			int totalDataSize = objects.size();
			if (totalDataSize > 0)
				ParseHelper.setMonthlyScoreBoardData(
						ParseHelper.parseMonthlyRankData(objects), -1, myScore);
		}
	}
}
