/*
 * Once the monthly save completes, done fires ParseHelper.setSaveDataCallback if sendCallback is
 * set and then clears the flag, so it fires once per setting, save error or not.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class MonthlyScoreSaveCallback extends SaveCallback{
	final MonthlyScoreUpdateCallback outer;

	MonthlyScoreSaveCallback(MonthlyScoreUpdateCallback target) {
		super();
		outer = target;
	}

	@Override
	public void done(ParseException e) {
		if(ParseHelper.sendCallback) {
			System.out.println("saveMonthlyScore");
			ParseHelper.setSaveDataCallback();
			ParseHelper.sendCallback=false;
		}
	}
}
