/*
 * Delivers challenges to the friends found by Facebook id. Each found row gets its matching
 * challenge string appended to its challenge list, is saved, and has its installation id
 * collected. One push naming the sender then goes to every collected installation through
 * ParseHelper.sendPushNotification.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SendChallengeFindCallback extends FindCallback<ParseObject>
{
    final SendChallengeRunnable owner;
    /**
     * The two lists are parallel: the challenge at index i belongs to the friend id at index i.
     */
    private final List friendsList;
    private final List challengesList;
    private final String senderName;

    SendChallengeFindCallback(SendChallengeRunnable owner, List friendsList, List challengesList, String senderName)
    {
        super();
        this.owner = owner;
        this.friendsList = friendsList;
        this.challengesList = challengesList;
        this.senderName = senderName;
    }

    @Override
	public void done(List<ParseObject> list, ParseException e)
	{
	    if(e == null)
	    {
	        List<String> consumerIDs = new ArrayList<String>();
	        int i = 0;
	        ParseObject friendDataObject;
	        List<String> challenges;
	        // Each row takes the challenge at its Facebook id's place in friendsList. A row past
	        // the last challenge is skipped.
	        for(Iterator<ParseObject> iterator = list.iterator(); iterator.hasNext();)
	        {
	            friendDataObject = iterator.next();
	            // With friends [f1,f2,f3] and challenges [c1,c2], the row for f3 gets i = 2, which
	            // is past index 1, so it gets neither a challenge nor a push.
	            i = friendsList.indexOf(friendDataObject.getString(ParseConfig.PARSE_FACEBOOK_ID));
	            if(i > challengesList.size() - 1)
	                continue;
	                
	            challenges = friendDataObject.getList(ParseConfig.PARSE_USER_CHALLENGES);
	            // An empty challenge string still adds the installation id, so that friend gets
	            // the push but nothing is stored.
	            consumerIDs.add(friendDataObject.getString(ParseConfig.PARSE_INSTALLATION_ID));
	            if(((String)challengesList.get(i)).length() > 0)
	            {
	                if(challenges != null)
	                {
	                    challenges.add((String)challengesList.get(i));
	                    friendDataObject.saveInBackground();
	                } else
	                {
	                    // A row with no challenge list gets a new list holding just this one
	                    // entry.
	                    List<String> challenge = new ArrayList<String>();
	                    challenge.add((String)challengesList.get(i));
	                    friendDataObject.put(ParseConfig.PARSE_USER_CHALLENGES, challenge);
	                    friendDataObject.saveInBackground();
	                }
	            }
	        }

	        // The push is sent even when no installation id was collected, while a query error
	        // sends nothing.
	        String message = (new StringBuilder(String.valueOf(senderName))).append(" sent you a Challenge.").toString();
	        ParseHelper.sendPushNotification(consumerIDs, message);
	    }
	}
}
