package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$44$1 extends SaveCallback{
	final ParseHelper$44 outer;

	ParseHelper$44$1(ParseHelper$44 arg0, String parseID, int gamePoint) {
		super();
		outer = arg0;
		this.parseID = parseID;
		this.gamePoint = gamePoint;
	}

	@Override
	public void done(ParseException e) { 
		// saveDailyScore runs once the PARSE_TIME save completes, even when e reports a failed
		// save.
		ParseHelper.saveDailyScore(parseID, gamePoint); 
	}
	
	private final String parseID;
	private final int gamePoint;
}
