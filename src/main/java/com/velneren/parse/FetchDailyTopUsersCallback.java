/*
 * Receives the rows at or above myScore in ascending order and reverses them to highest first. If
 * the limit was not filled, it asks ParseHelper.fetchDailyBottomUsers for the shortfall; if it was
 * filled, it runs ParseHelper.checkMyDailyRank on the parsed rows. An empty result or a failed
 * query calls neither.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class FetchDailyTopUsersCallback extends FindCallback<ParseObject> {

	private final Date date;
	private final int limitCount;

	private final int myScore;

	final FetchDailyTopUsersRunnable outer;

	FetchDailyTopUsersCallback(FetchDailyTopUsersRunnable target,
			int limitCount, int myScore, Date date) {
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

				if (totalDataSize < limitCount) {
					// With limitCount 10 and 4 rows returned, 6 more are requested.
					ParseHelper.fetchDailyBottomUsers(objects, limitCount
							- totalDataSize, myScore, date);
				} else {
					ParseHelper.checkMyDailyRank(
							ParseHelper.parseDailyRankData(objects), myScore,
							date);
				}
			}
		}
	}
}
