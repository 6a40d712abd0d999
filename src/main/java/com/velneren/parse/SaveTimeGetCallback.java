/*
 * Sets the fetched row's PARSE_TIME flag to true and saves it, after which SaveTimeSaveCallback
 * calls ParseHelper.saveDailyScore with the same parseID and gamePoint. A failed fetch stops the
 * chain.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class SaveTimeGetCallback extends GetCallback<ParseObject>{
	SaveTimeGetCallback(String parseID, int gamePoint) {
		this.parseID =parseID;
		this.gamePoint = gamePoint;
	}  

	@Override
	public void done(ParseObject gameData, ParseException e) {
		if (e == null) {

			gameData.put(ParseConfig.PARSE_TIME, true);
			gameData.saveInBackground(new SaveTimeSaveCallback(this, parseID, gamePoint));

		}
	}

	private final String parseID; 
	private final int gamePoint;
}
