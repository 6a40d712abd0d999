/*
 * Starts a background fetch of the TestCricket row with this object id, which
 * PlatformUpdateGetCallback then updates.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class PlatformUpdateRunnable implements Runnable
{
    private final String parseID;
    
    PlatformUpdateRunnable(String parseID)
    {
        this.parseID = parseID;
    }
    
    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.getInBackground(parseID, new PlatformUpdateGetCallback(this));
    }
}
