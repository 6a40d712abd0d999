/*
 * Handles the search for rows that hold a given Facebook id and reports the outcome through
 * ParseHelper.setFBDataAvailable as the string "true" or "false".
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class FbDataAvailableFindCallback extends FindCallback<ParseObject>
{
    final FbDataAvailableRunnable owner;
    private final boolean deleteRow;
    private final String parseID;

    FbDataAvailableFindCallback(FbDataAvailableRunnable owner, boolean deleteRow, String parseID)
    {
        super();
        this.owner = owner;
        this.deleteRow = deleteRow;
        this.parseID = parseID;
    }

    @Override
	public void done(List<ParseObject> list, ParseException e)
	{
	    if(e == null)
	    {
	        // At least one match reports "true", and only in that case, if deleteRow is set, is
	        // row parseID removed first. An empty result or a query error reports "false".
	        if(list.size() > 0)
	        {
	            if(deleteRow)
	                ParseHelper.removeParseRow(parseID);
	            ParseHelper.setFBDataAvailable("true");
	        } else
	        {
	            ParseHelper.setFBDataAvailable("false");
	        }
	    } else
	    {
	        ParseHelper.setFBDataAvailable("false");
	    }
	}
}
