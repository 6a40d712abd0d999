/*
 * Handles the rows below myScore fetched by FetchDailyAboveUsersRunnable. On success it appends
 * them, in their highest-first order, to the caller's aboveObjects list, then runs
 * ParseHelper.checkMyDailyRank on ParseHelper.parseDailyRankData of that list with myScore and
 * date. On a failed query nothing is called.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

class FetchDailyAboveUsersCallback extends FindCallback<ParseObject> {

	final FetchDailyAboveUsersRunnable outer;

	private final Date date;

	private final int myScore;

	private final List aboveObjects;

	FetchDailyAboveUsersCallback(FetchDailyAboveUsersRunnable target,
			List aboveObjects, int myScore, Date date) {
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
				ParseHelper.checkMyDailyRank(
						ParseHelper.parseDailyRankData(aboveObjects), myScore,
						date);
			} else {
				// With no rows returned the check still runs, on aboveObjects exactly as the
				// caller passed it.
				ParseHelper.checkMyDailyRank(
						ParseHelper.parseDailyRankData(aboveObjects), myScore,
						date);
			}
		}
	}
}
