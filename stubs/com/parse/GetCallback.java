// Stand-in for the Parse SDK's GetCallback: called later on the main thread with the outcome.
package com.parse;

public abstract class GetCallback<T> {
	public abstract void done(T object, ParseException e);
}
