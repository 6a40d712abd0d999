/*
 * Queries VersionInfo in the background for rows whose platform field equals
 * ParseHelper.APP_PLATFORM, and CheckVersionFindCallback handles the result list.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class CheckVersionRunnable implements Runnable
{

    CheckVersionRunnable()
    {
    }

    public void run()
    {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("VersionInfo");
        query.whereEqualTo(ParseConfig.PARSE_VC_APP_PLATFORM, ParseHelper.APP_PLATFORM);
        query.findInBackground(new CheckVersionFindCallback(this));
    }
}
