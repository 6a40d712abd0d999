// Stand-in for the Parse SDK's FindCallback: called later on the main thread with the outcome.
package com.parse;

import java.util.List;

public abstract class FindCallback<T> {
	public abstract void done(List<T> objects, ParseException e);
}
