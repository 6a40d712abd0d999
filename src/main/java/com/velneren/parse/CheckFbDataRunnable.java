/*
 * Starts a background fetch of one TestCricket row by its object id and hands both ids to
 * CheckFbDataGetCallback, which reports the result.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class CheckFbDataRunnable implements Runnable
{

    private final String parseID;
    private final String fbID;

    CheckFbDataRunnable(String parseID, String fbID)
    {
        this.parseID = parseID;
        this.fbID = fbID;
    }

    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.getInBackground(parseID, new CheckFbDataGetCallback(this, parseID, fbID));
    }
}
