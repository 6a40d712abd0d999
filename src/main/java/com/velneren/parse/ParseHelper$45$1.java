package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$45$1 extends SaveCallback{
	final ParseHelper$45 outer;

	ParseHelper$45$1(ParseHelper$45 arg0, String parseID, int tp) {
		super();
		outer = arg0;
		this.parseID = parseID;
		this.tp = tp;
	}

	@Override
	public void done(ParseException e) { 
		// saveTournamentDailyScore runs once the save completes, even when e reports a failure.
		ParseHelper.saveTournamentDailyScore(parseID, tp); 
	}
	
	private final String parseID;
	private final int tp;
}
