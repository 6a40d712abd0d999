/*
 * Receives the friends tournament ranking rows. It turns them into board text with
 * ParseHelper.parseFriendsRankData_tournament and sets the friends tournament scoreboard, passing
 * -1 as the second argument.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchFriendsTournamentTopUsersCallback extends FindCallback<ParseObject> {
	final FetchFriendsTournamentTopUsersRunnable outer;

	FetchFriendsTournamentTopUsersCallback(FetchFriendsTournamentTopUsersRunnable target) {
		super();
		outer = target;
	}

	@Override
	public void done(List<ParseObject> gameDataNewList, ParseException e) {
		// A failed or empty result leaves the board as it was.
		if (e == null && gameDataNewList.size() > 0) {
			System.out.println("fetchFriendsTopUsers_tournament  3333");
			String topUserData = ParseHelper.parseFriendsRankData_tournament(gameDataNewList);
			ParseHelper.setTournamnetFriendsScoreBoardData(topUserData, -1);
		}
	}
}
