/*
 * Splits the comma-separated friend Facebook ids and challenge strings into parallel lists, then
 * queries TestCricket for rows whose Facebook id is in the friend list.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SendChallengeRunnable implements Runnable
{
    private final String challengerInfoArray;
    private final String challengeDataArray;
    private final String senderName;

    SendChallengeRunnable(String challengerInfoArray, String challengeDataArray, String senderName)
    {
        this.challengerInfoArray = challengerInfoArray;
        this.challengeDataArray = challengeDataArray;
        this.senderName = senderName;
    }

    public void run()
    {
        // String.split drops trailing empty strings, so "c1,,c2" keeps an empty middle entry while
        // "c1,c2," gives two entries. Copying into ArrayList makes both lists changeable.
        List<String> friendsList = new ArrayList<String>(Arrays.asList(challengerInfoArray.split(",")));
        List<String> challengesList = new ArrayList<String>(Arrays.asList(challengeDataArray.split(",")));
        ParseQuery<ParseObject> query = ParseQuery.getQuery("TestCricket");
        query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID, friendsList);
        query.findInBackground(new SendChallengeFindCallback(this, friendsList, challengesList, senderName));
    }
}
