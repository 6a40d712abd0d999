package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class ParseHelper$42$1 extends FindCallback<ParseObject> {
	final ParseHelper$42 outer;

	ParseHelper$42$1(ParseHelper$42 arg0) {
		super();
		outer = arg0;
	}

	@Override
	public void done(List<ParseObject> gameDataNewList, ParseException e) {
		if (e == null && gameDataNewList.size() > 0) {
			String topUserData = ParseHelper.parseFriendsRankData(gameDataNewList);
			// -1 is passed as the count, and only ParseHelper$43$1 passes a counted rank here.
			ParseHelper.setFriendsScoreBoardData(topUserData, -1);
		}
	}
}
