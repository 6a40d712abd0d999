package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$46$1 extends SaveCallback{
	final ParseHelper$46 outer;

	ParseHelper$46$1(ParseHelper$46 arg0, String parseID, int tp) {
		super();
		outer = arg0;
		this.parseID = parseID;
		this.tp = tp;
	}

	@Override
	public void done(ParseException e) { 
		// saveMonthlyScore_tournament runs once the daily save completes, even when e reports a
		// failure.
		ParseHelper.saveMonthlyScore_tournament(parseID, tp); 
	}
	
	private final String parseID;
	private final int tp;
}
