/*
 * On a successful, non-empty result, logs ParseHelper.parseTournamentGlobalRankData of the rows,
 * then passes it with -1 to ParseHelper.setTournamnetGlobalScoreBoardData; the rows are parsed
 * once for each. A failure or an empty list calls nothing.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchTournamentGlobalTopUsersCallback extends FindCallback<ParseObject> {

	final FetchTournamentGlobalTopUsersRunnable outer;

	FetchTournamentGlobalTopUsersCallback(
			FetchTournamentGlobalTopUsersRunnable target) {
		outer = target;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			if (objects.size() > 0) {
				System.out.println("Tournament data Recived is  "
						+ ParseHelper.parseTournamentGlobalRankData(objects));
				ParseHelper.setTournamnetGlobalScoreBoardData(
						ParseHelper.parseTournamentGlobalRankData(objects), -1);
			}
		}
	}
}
