package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$47$1 extends SaveCallback{
	final ParseHelper$47 outer;

	ParseHelper$47$1(ParseHelper$47 arg0, String parseID, int gamePoint) {
		super();
		outer = arg0;
		this.parseID = parseID;
		this.gamePoint = gamePoint;
	}

	@Override
	public void done(ParseException e) { 
		// saveMonthlyScore runs once the daily save completes, even when e reports a failure.
		ParseHelper.saveMonthlyScore(parseID, gamePoint); 
	}
	
	private final String parseID;
	private final int gamePoint;
}
