/*
 * Queries TestCricket in the background for rows whose object id field equals parseID, and
 * LoadUserDataFindCallback turns the result into JSON for ParseHelper.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class LoadUserDataRunnable implements Runnable
{

    private final String parseID;

    LoadUserDataRunnable(String parseID)
    {
        this.parseID = parseID;
    }

    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.whereEqualTo(ParseConfig.PARSE_OBJECT_ID, parseID);
        query.findInBackground(new LoadUserDataFindCallback(this, parseID));
    }
}
