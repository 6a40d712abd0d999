package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$48$1 extends SaveCallback{
	final ParseHelper$48 outer;

	ParseHelper$48$1(ParseHelper$48 arg0) {
		super();
		outer = arg0;
	}

	@Override
	public void done(ParseException e) {
		// This notifies once and then clears the flag, so later saves stay silent until the flag
		// is set again.
		if(ParseHelper.sendCallback_tournament) {
			System.out.println("saveMonthlyScore");
			ParseHelper.setSaveDataCallbacktournamnet();
			ParseHelper.sendCallback_tournament=false;
		}
	}
}
