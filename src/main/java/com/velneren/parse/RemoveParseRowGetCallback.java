/*
 * Deletes a fetched row in the background once the fetch succeeds. A fetch error leaves the row in
 * place and reports nothing.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class RemoveParseRowGetCallback extends GetCallback<ParseObject> {

	RemoveParseRowGetCallback (RemoveParseRowRunnable owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public void done(ParseObject parseData, ParseException e) {
		if (e==null)
		{
			parseData.deleteInBackground();
		}
	}

	final RemoveParseRowRunnable owner;
}
