package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ParseHelper$41$1 extends FindCallback<ParseObject> {
	final ParseHelper$41 outer;

	ParseHelper$41$1(ParseHelper$41 arg0) {
		super();
		outer = arg0;
	}

	@Override
	public void done(List<ParseObject> gameDataNewList, ParseException e) {
		// e is checked first so size() is not called on a failed query's list, and an empty result
		// publishes nothing.
		if (e == null && gameDataNewList.size() > 0) {
			System.out.println("fetchFriendsTopUsers_tournament  3333");
			String topUserData = ParseHelper.parseFriendsRankData_tournament(gameDataNewList);
			ParseHelper.setTournamnetFriendsScoreBoardData(topUserData, -1);
		}
	}
}
