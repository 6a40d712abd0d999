/*
 * Counts the unblocked players in friendsList whose positive game points are at or above myScore,
 * using a background Parse count on the TestCricket class. The count and topUserData then go to
 * CountFriendsRankCallback, which posts them to the friends scoreboard.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class CountFriendsRankRunnable implements Runnable {

	private final int myScore;
	private final List friendsList;
	private final String topUserData;

	CountFriendsRankRunnable(int myScore, List friendsList,String topUserData) {
		this.myScore = myScore;
		this.friendsList=friendsList;
		this.topUserData=topUserData;
	}

	@Override
	public void run() {
		

		ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket"); 

		query.selectKeys(ParseHelper.KEY_LIST_MY_GLOBAL_RANK); 

		query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO); // for global
		query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO, 0);
		query.whereNotEqualTo(ParseConfig.PARSE_USER_IS_BLOCKED, true);
		query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_GAME_POINTS_NO, myScore);
		query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID, friendsList); 
		
		// countInBackground returns at once, so run ends before the count reaches the callback.
		query.countInBackground(new CountFriendsRankCallback(this, topUserData));
	}

	
}
