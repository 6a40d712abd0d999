/*
 * Once the PARSE_TIME save completes, with or without error, done passes parseID and tp on to
 * ParseHelper.saveTournamentDailyScore to continue the tournament chain.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveTournamentTimeSaveCallback extends SaveCallback{
	final SaveTournamentTimeGetCallback outer;

	SaveTournamentTimeSaveCallback(SaveTournamentTimeGetCallback target, String parseID, int tp) {
		super();
		outer = target;
		this.parseID = parseID;
		this.tp = tp;
	}

	@Override
	public void done(ParseException e) { 
		ParseHelper.saveTournamentDailyScore(parseID, tp); 
	}
	
	private final String parseID;
	private final int tp;
}
