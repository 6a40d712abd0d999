/*
 * Searches TestCricket in the background for rows whose Facebook id field equals fbID. It passes
 * deleteRow and parseID on to FbDataAvailableFindCallback, which uses them only when a match is
 * found.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class FbDataAvailableRunnable implements Runnable
{

    private final boolean deleteRow;
    private final String fbID;
    private final String parseID;

    FbDataAvailableRunnable(String fbID, boolean deleteRow, String parseID)
    {
        this.fbID = fbID;
        this.deleteRow = deleteRow;
        this.parseID = parseID;
    }

    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.whereEqualTo(ParseConfig.PARSE_FACEBOOK_ID, fbID);
        query.findInBackground(new FbDataAvailableFindCallback(this, deleteRow, parseID));
    }
}
