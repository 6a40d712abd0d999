/*
 * Takes the friends leaderboard rows from FetchFriendsTopUsersRunnable and turns them into one
 * string through ParseHelper. It then publishes that string to the friends board.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchFriendsTopUsersCallback extends FindCallback<ParseObject> {
	final FetchFriendsTopUsersRunnable outer;

	FetchFriendsTopUsersCallback(FetchFriendsTopUsersRunnable target) {
		super();
		outer = target;
	}

	@Override
	public void done(List<ParseObject> gameDataNewList, ParseException e) {
		// A failed query or an empty list skips setFriendsScoreBoardData entirely.
		if (e == null && gameDataNewList.size() > 0) {
			String topUserData = ParseHelper.parseFriendsRankData(gameDataNewList);
			// -1 is passed as the count, and only CountFriendsRankCallback passes a counted rank here.
			ParseHelper.setFriendsScoreBoardData(topUserData, -1);
		}
	}
}
