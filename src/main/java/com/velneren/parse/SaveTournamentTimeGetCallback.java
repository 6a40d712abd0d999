/*
 * Sets the fetched row's PARSE_TIME flag to true and saves it, after which
 * SaveTournamentTimeSaveCallback calls ParseHelper.saveTournamentDailyScore with parseID and tp. A
 * failed fetch ends the chain.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class SaveTournamentTimeGetCallback extends GetCallback<ParseObject>{
	SaveTournamentTimeGetCallback(String parseID, int tp) {
		this.parseID =parseID;
		this.tp = tp;
	}  

	@Override
	public void done(ParseObject gameData, ParseException e) {
		if (e == null) {

			gameData.put(ParseConfig.PARSE_TIME, true);
			gameData.saveInBackground(new SaveTournamentTimeSaveCallback(this, parseID, tp));

		}
	}

	private final String parseID; 
	private final int tp;
}
