/*
 * Fetches one row's challenge list and joins its entries into a comma-separated string for
 * ParseHelper.loadChallengesData. It then calls Cricket.clearNotification, empties the list and
 * saves the row in the background.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.elsatra.cricket.Cricket;

import java.util.Iterator;
import java.util.List;

class LoadChallengesGetCallback extends GetCallback<ParseObject>
{
    final LoadChallengesRunnable owner;
    
    LoadChallengesGetCallback(LoadChallengesRunnable owner)
    {
        super();
        this.owner = owner;
    }
    
    public void done(ParseObject gameData, ParseException e)
    {
        if(e == null)
        {
            List<String> challengesList = gameData.getList(ParseConfig.PARSE_USER_CHALLENGES);
            // A fetch error, a missing list or an empty list does nothing at all, so no
            // notification is cleared either.
            if(challengesList != null && !challengesList.isEmpty())
            {
                int i=0;
                StringBuilder sbObj = new StringBuilder();
                for (Iterator<String> iterator = challengesList.iterator(); iterator.hasNext();) {
                       Object obj=iterator.next();                   
                       sbObj.append(obj.toString());           
                    	// The counter puts a comma after every entry except the last, so
                    	// ["a","b","c"] gives "a,b,c".
                    	if(i<challengesList.size()-1)
	                    	{
	                    		sbObj.append(",");
	                    	}
	                    	i++;
                }
                ParseHelper.loadChallengesData(sbObj.toString());
                        
                Cricket.clearNotification();
                if(challengesList != null)
                {
                    // Removing all of the list's own elements leaves it empty before the save.
                    challengesList.removeAll(challengesList);
                    gameData.saveInBackground();
                }
            }
        }
    }
}
