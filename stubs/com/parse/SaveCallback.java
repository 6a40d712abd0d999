// Stand-in for the Parse SDK's SaveCallback: called later on the main thread with the outcome.
package com.parse;

public abstract class SaveCallback {
	public abstract void done(ParseException e);
}
