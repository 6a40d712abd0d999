/*
 * Stamps a fetched row with the app platform, the current installation's object id when one
 * exists, and ParseHelper.USER_FB_ID, then saves the row in the background.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

class PlatformUpdateGetCallback extends GetCallback<ParseObject>
{
    final PlatformUpdateRunnable owner;
    
    PlatformUpdateGetCallback(PlatformUpdateRunnable owner)
    {
        super();
        this.owner = owner;
    }
    
    public void done(ParseObject gameData, ParseException e)
    {
        // A fetch error leaves the row untouched, and any exception while writing is swallowed, so
        // no outcome is reported in either case.
        if(e == null)
            try
            {
            	gameData.put(ParseConfig.PARSE_PLATFORM_TYPE, ParseHelper.APP_PLATFORM);
            	if(ParseInstallation.getCurrentInstallation()!=null)
            	{
	            	gameData.put(ParseConfig.PARSE_INSTALLATION_ID ,ParseInstallation.getCurrentInstallation().getObjectId());
            	}
            	
            	gameData.put(ParseConfig.PARSE_FACEBOOK_ID, ParseHelper.USER_FB_ID);
            	gameData.saveInBackground();
            }
            catch(Exception exception) { }
    }
}
