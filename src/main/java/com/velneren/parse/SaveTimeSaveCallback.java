/*
 * Relays parseID and gamePoint to ParseHelper.saveDailyScore once the PARSE_TIME save completes,
 * so the daily score is saved after the flag, whether or not that save failed.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveTimeSaveCallback extends SaveCallback{
	final SaveTimeGetCallback outer;

	SaveTimeSaveCallback(SaveTimeGetCallback target, String parseID, int gamePoint) {
		super();
		outer = target;
		this.parseID = parseID;
		this.gamePoint = gamePoint;
	}

	@Override
	public void done(ParseException e) { 
		ParseHelper.saveDailyScore(parseID, gamePoint); 
	}
	
	private final String parseID;
	private final int gamePoint;
}
