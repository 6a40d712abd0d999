package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ParseHelper$49$1 extends SaveCallback{
	final ParseHelper$49 outer;

	ParseHelper$49$1(ParseHelper$49 arg0) {
		super();
		outer = arg0;
	}

	@Override
	public void done(ParseException e) {
		// This notifies once and clears sendCallback, and save errors do not stop the
		// notification.
		if(ParseHelper.sendCallback) {
			System.out.println("saveMonthlyScore");
			ParseHelper.setSaveDataCallback();
			ParseHelper.sendCallback=false;
		}
	}
}
