/*
 * Builds a background query for unblocked friends whose Facebook id is in friendsList and whose
 * trophy points are positive. The rows come back sorted highest first, limited to the
 * KEY_LIST_TOURNAMNETL_TOP_USER fields, and go to FetchFriendsTournamentTopUsersCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class FetchFriendsTournamentTopUsersRunnable implements Runnable {

	private final List friendsList;

	FetchFriendsTournamentTopUsersRunnable(List friendsList) {
		this.friendsList = friendsList;
	}

	@Override
	public void run() {
		System.out
				.println("fetchFriendsTopUsers_tournament  22222");
		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
		query.selectKeys(ParseHelper.KEY_LIST_TOURNAMNETL_TOP_USER);

		query.orderByDescending(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
		query.whereGreaterThan(ParseConfig.PARSE_USER_TROPHY_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID, friendsList);
		// findInBackground returns at once, so run ends before the rows arrive.
		query.findInBackground(new FetchFriendsTournamentTopUsersCallback(this));

	}

}
