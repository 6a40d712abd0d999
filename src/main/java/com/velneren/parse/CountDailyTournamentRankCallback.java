/*
 * Logs topUserData and the count of the tournament daily rank query, then passes topUserData, the
 * count and myScore to ParseHelper.setTournamentDailyScoreBoardData.
 */
package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class CountDailyTournamentRankCallback extends CountCallback {
	final CountDailyTournamentRankRunnable outer;
	private final String topUserData;
	private final int myScore;

	CountDailyTournamentRankCallback(CountDailyTournamentRankRunnable target,
			String topUserData, int myScore) {
		outer = target;
		this.topUserData = topUserData;
		this.myScore = myScore;
	}

	@Override
	public void done(int count, ParseException e) {
		System.out
				.println("Daily topUserData Tournamanet " + topUserData
						+ " ,count=" + count);
		if (e == null) {
			System.out.println("checkMyDailyRank count=" + count);
			ParseHelper.setTournamentDailyScoreBoardData(topUserData, count,
					myScore);
		} else {
			System.out.println("DR e=" + e);
			// On a failed query the count is replaced by -2, so the board update still runs.
			ParseHelper.setTournamentDailyScoreBoardData(topUserData, -2,
					myScore);

		}
	}
}
