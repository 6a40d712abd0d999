// Stand-in for the Parse SDK's GetDataCallback: called later on the main thread with the outcome.
package com.parse;

public abstract class GetDataCallback {
	public abstract void done(byte[] data, ParseException e);
}
