/*
 * On a successful, non-empty result, parses the rows with ParseHelper.parseGlobalRankData and
 * passes them to ParseHelper.setGlobalScoreBoardData with -1, unlike the count or -2 that
 * CountGlobalRankCallback sends to the same method. Otherwise nothing is called.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FetchGlobalTopUsersCallback extends FindCallback<ParseObject> {
	final FetchGlobalTopUsersRunnable outer;

	FetchGlobalTopUsersCallback(FetchGlobalTopUsersRunnable target) {
		outer = target;
	}

	@Override
	public void done(List<ParseObject> objects, ParseException e) {
		if (e == null) {
			if (objects.size() > 0)
				ParseHelper.setGlobalScoreBoardData(
						ParseHelper.parseGlobalRankData(objects), -1);
		}
	}
}
