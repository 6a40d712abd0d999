/*
 * Fetches, in the background, the unblocked TestCricket rows with positive game points whose
 * Facebook id is in friendsList, highest points first, and hands the list to
 * FetchFriendsTopUsersCallback. No setLimit is called, so Parse's default result limit applies.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class FetchFriendsTopUsersRunnable implements Runnable {

	private final List friendsList;

	FetchFriendsTopUsersRunnable(List friendsList) {
		this.friendsList = friendsList;
	}

	@Override
	public void run() { 

		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket"); 

		query.selectKeys(ParseHelper.KEY_LIST_GLOBAL_TOP_USER); 
		query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO);
		query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID, friendsList);
		
		query.findInBackground(new FetchFriendsTopUsersCallback(this));
	}

	
}
