/*
 * On a successful, non-empty result, parses the rows with
 * ParseHelper.parseTournamnetMonthlyRankData and passes them, -1 and myScore to
 * ParseHelper.setTournamnetMonthlyScoreBoardData. A failure or an empty list calls nothing.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchMonthlyTournamentTopUsersCallback extends
		FindCallback<ParseObject> {
	final FetchMonthlyTournamentTopUsersRunnable outer;

	private final int myScore;

	FetchMonthlyTournamentTopUsersCallback(
			FetchMonthlyTournamentTopUsersRunnable target,
			int myScore) {
		outer = target;
		this.myScore = myScore;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			int totalDataSize = objects.size();
			if (totalDataSize > 0){
				// The rows are parsed twice, once for this log line and again for the board call.
				System.out.println("Monthly data is "+ParseHelper.parseTournamnetMonthlyRankData(objects));
				ParseHelper.setTournamnetMonthlyScoreBoardData(
						ParseHelper.parseTournamnetMonthlyRankData(objects), -1,
						myScore);
			}
		}
	}
}
