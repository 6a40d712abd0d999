// Stand-in for the Parse SDK's CountCallback: called later on the main thread with the outcome.
package com.parse;

public abstract class CountCallback {
	public abstract void done(int count, ParseException e);
}
