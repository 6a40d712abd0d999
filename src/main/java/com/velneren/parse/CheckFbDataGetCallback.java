/*
 * Handles the fetch of one stored row during a Facebook data check. It reads that row's Facebook
 * id field and reports to ParseHelper.checkFBDataAvailability with a flag saying whether the row
 * may be deleted.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class CheckFbDataGetCallback extends GetCallback<ParseObject>
{
    final CheckFbDataRunnable owner;
    private final String parseID;
    private final String fbID;

    CheckFbDataGetCallback(CheckFbDataRunnable owner, String parseID, String fbID)
    {
        super();
        this.owner = owner;
        this.parseID = parseID;
        this.fbID = fbID;
    }
    
    /**
     * A null or missing Facebook id field counts as empty and sends true. A fetch error sends
     * false.
     */
    public void done(ParseObject gameData, ParseException e)
    {
        if(e == null)
        {
            Object dataObj = gameData.get(ParseConfig.PARSE_FACEBOOK_ID);
            String userFBData;
            if(dataObj != null)
                userFBData = dataObj.toString();
            else
                userFBData = "";
            // the row may only be deleted when it has no Facebook id of its own
            if(userFBData.equals(""))
                ParseHelper.checkFBDataAvailability(parseID, fbID, true);
            else
                ParseHelper.checkFBDataAvailability(parseID, fbID, false);
        } else
        {
            ParseHelper.checkFBDataAvailability(parseID, fbID, false);
        }
    }
}
