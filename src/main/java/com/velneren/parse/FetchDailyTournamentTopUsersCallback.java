/*
 * Receives tournament rows at or above myScore in ascending order and reverses them to highest
 * first. If the limit was not reached, it asks ParseHelper.fetchTournamnetDailyBottomUsers for the
 * remaining limitCount minus size rows; otherwise it runs ParseHelper.checkMyTournamnetDailyRank
 * on the parsed rows. An empty result only logs, and a failed query does nothing.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class FetchDailyTournamentTopUsersCallback extends FindCallback<ParseObject> {
	private final Date date;
	private final int limitCount;

	private final int myScore;

	final FetchDailyTournamentTopUsersRunnable outer;

	FetchDailyTournamentTopUsersCallback(
			FetchDailyTournamentTopUsersRunnable target, int limitCount,
			int myScore, Date date) {
		outer = target;
		this.limitCount = limitCount;
		this.myScore = myScore;
		this.date = date;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			int totalDataSize = objects.size();
			if (totalDataSize > 0) {
				Collections.reverse(objects);
				System.out
						.println("checkDailyTopUsers totalDataSize" + totalDataSize);
				if (totalDataSize < limitCount) {
					// For example, limitCount 10 with 7 rows asks for 3 more.
					ParseHelper.fetchTournamnetDailyBottomUsers(objects,
							limitCount - totalDataSize, myScore, date);
				} else {
					ParseHelper.checkMyTournamnetDailyRank(
							ParseHelper.parseDailyTournamnetRankData(objects),
							myScore, date);
				}
			} else {
				System.out.println("No Data Found");
			}
		}
	}
}
