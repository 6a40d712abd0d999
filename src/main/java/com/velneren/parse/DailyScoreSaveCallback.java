/*
 * Continues the save chain after the daily-score save: done hands the same parseID and gamePoint
 * to ParseHelper.saveMonthlyScore, whether or not the save raised a ParseException.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class DailyScoreSaveCallback extends SaveCallback{
	final DailyScoreUpdateCallback outer;

	DailyScoreSaveCallback(DailyScoreUpdateCallback target, String parseID, int gamePoint) {
		super();
		outer = target;
		this.parseID = parseID;
		this.gamePoint = gamePoint;
	}

	@Override
	public void done(ParseException e) { 
		ParseHelper.saveMonthlyScore(parseID, gamePoint); 
	}
	
	private final String parseID;
	private final int gamePoint;
}
