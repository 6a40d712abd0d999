/*
 * Starts a background fetch of one TestCricket row by its object id, and LoadChallengesGetCallback
 * reads and clears that row's challenges.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class LoadChallengesRunnable implements Runnable
{
    private final String parseID;

    LoadChallengesRunnable(String parseID)
    {
        this.parseID = parseID;
    }

    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.getInBackground(parseID, new LoadChallengesGetCallback(this));
    }
}
