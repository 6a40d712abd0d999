/*
 * On success it appends the fetched tournament rows to the caller's aboveObjects list, then runs
 * ParseHelper.checkMyTournamnetDailyRank on ParseHelper.parseDailyTournamnetRankData of that list
 * with myScore and date. A failed query calls nothing.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

class FetchDailyTournamentAboveUsersCallback extends FindCallback<ParseObject> {
	final FetchDailyTournamentAboveUsersRunnable outer;

	private final Date date;

	private final int myScore;

	private final List aboveObjects;

	FetchDailyTournamentAboveUsersCallback(
			FetchDailyTournamentAboveUsersRunnable target, List aboveObjects,
			int myScore, Date date) {
		outer = target;
		this.aboveObjects = aboveObjects;
		this.myScore = myScore;
		this.date = date;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			int totalDataSize = objects.size();
			if (totalDataSize > 0) {
				for (ParseObject pObject : objects) {
					aboveObjects.add(pObject);
				}
				ParseHelper.checkMyTournamnetDailyRank(
						ParseHelper.parseDailyTournamnetRankData(aboveObjects),
						myScore, date);
			} else {
				// An empty result still triggers the rank check, over aboveObjects exactly as the
				// caller passed it.
				ParseHelper.checkMyTournamnetDailyRank(
						ParseHelper.parseDailyTournamnetRankData(aboveObjects),
						myScore, date);
			}
		}
	}
}
