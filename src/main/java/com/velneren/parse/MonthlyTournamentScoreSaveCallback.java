/*
 * Once the monthly tournament save completes, done fires ParseHelper.setSaveDataCallbacktournamnet
 * if sendCallback_tournament is set, then clears the flag, so it fires once per setting, whatever
 * the save's error.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class MonthlyTournamentScoreSaveCallback extends SaveCallback{
	final MonthlyTournamentScoreUpdateCallback outer;

	MonthlyTournamentScoreSaveCallback(MonthlyTournamentScoreUpdateCallback target) {
		super();
		outer = target;
	}

	@Override
	public void done(ParseException e) {
		if(ParseHelper.sendCallback_tournament) {
			System.out.println("saveMonthlyScore");
			ParseHelper.setSaveDataCallbacktournamnet();
			ParseHelper.sendCallback_tournament=false;
		}
	}
}
