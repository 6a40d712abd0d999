/*
 * Continues the tournament save chain: once the daily tournament save completes, done passes
 * parseID and tp to ParseHelper.saveMonthlyScore_tournament, even when the save reported a
 * ParseException.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class DailyTournamentScoreSaveCallback extends SaveCallback{
	final DailyTournamentScoreUpdateCallback outer;

	DailyTournamentScoreSaveCallback(DailyTournamentScoreUpdateCallback target, String parseID, int tp) {
		super();
		outer = target;
		this.parseID = parseID;
		this.tp = tp;
	}

	@Override
	public void done(ParseException e) { 
		ParseHelper.saveMonthlyScore_tournament(parseID, tp); 
	}
	
	private final String parseID;
	private final int tp;
}
