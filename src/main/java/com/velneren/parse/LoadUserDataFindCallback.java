/*
 * Builds the user's stored profile from the TestCricket query results into one JSON string and
 * hands it, with the object id, to ParseHelper.loadUserDataFromParse. Each returned row becomes a
 * flat object keyed by the ParseConfig field names. Every value is turned into text with toString,
 * and a placeholder is used where a field is absent. The objects are gathered in an array under
 * UpdatedUserScore. A stored field that is not read here is left out of the string.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the queried object id so the receiver gets it on the error path as well as on success.
 */
class LoadUserDataFindCallback extends FindCallback<ParseObject>
{
    final LoadUserDataRunnable owner;
    private final String parseID;

    LoadUserDataFindCallback(LoadUserDataRunnable owner, String parseID)
    {
        super();
        this.owner = owner;
        this.parseID = parseID;
    }

    /**
     * Runs once per query, and on success walks the returned rows in order.
     */
    @Override
	public void done(List<ParseObject> list, ParseException e)
	{
	    // On a query error the receiver gets an empty string, as ParseHelper.fetchDataFromParse does.
	    if(e == null)
	    {
	        List<JSONObject> jsonobjectList = new ArrayList<JSONObject>();
	        try
	        {
	        	
	        JSONObject mainJsonInfo = new JSONObject();
	        JSONArray mainJsonArray = new JSONArray();
	       
	          // No matching rows gives an empty array, and the receiver still gets
	          // {"UpdatedUserScore":[]}.
	          for(Iterator<ParseObject> iterator = list.iterator(); iterator.hasNext();)
	          {
	              ParseObject pfObject = iterator.next();
	              // A fresh object for each row keeps rows from sharing keys inside the array.
	              JSONObject jsonObject = new JSONObject();
	
	              // The object id comes from getObjectId rather than from a field, so it has no
	              // placeholder branch.
	              jsonObject.put(ParseConfig.PARSE_OBJECT_ID, pfObject.getObjectId());	              
	              Object obj=pfObject.get(ParseConfig.PARSE_CURRENT_STATE);
	              // Values are turned into text as they stand: a stored number 250 arrives as
	              // "250", and an absent field arrives as "-1".
	              jsonObject.put(ParseConfig.PARSE_CURRENT_STATE,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_NAME);
		            jsonObject.put(ParseConfig.PARSE_USER_NAME,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_TIME_APP_CLOSE);
		            jsonObject.put(ParseConfig.PARSE_TIME_APP_CLOSE,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_TIME_FREE_COIN);
		            jsonObject.put(ParseConfig.PARSE_TIME_FREE_COIN,obj!=null?obj.toString():"-1");		           
		            obj=pfObject.get(ParseConfig.PARSE_TOTAL_RUNS);
		            jsonObject.put(ParseConfig.PARSE_TOTAL_RUNS,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_TOTAL_COINS);
		            jsonObject.put(ParseConfig.PARSE_TOTAL_COINS,obj!=null?obj.toString():"-1");		            
		            obj=pfObject.get(ParseConfig.PARSE_SUCCESS_PLAYER);
		            jsonObject.put(ParseConfig.PARSE_SUCCESS_PLAYER,obj!=null?obj.toString():"-1");		           
		            obj=pfObject.get(ParseConfig.PARSE_TOTAL_MATCHES_WIN);
		            jsonObject.put(ParseConfig.PARSE_TOTAL_MATCHES_WIN,obj!=null?obj.toString():"-1");
		            // Each field is read and written under the same ParseConfig key, so the output
		            // keys match the stored field names.
		            obj=pfObject.get(ParseConfig.PARSE_WINNING_STREAK);
		            jsonObject.put(ParseConfig.PARSE_WINNING_STREAK,obj!=null?obj.toString():"-1");	           
		            obj=pfObject.get(ParseConfig.PARSE_TOTAL_MATCHES_PLAYED);
		            jsonObject.put(ParseConfig.PARSE_TOTAL_MATCHES_PLAYED,obj!=null?obj.toString():"-1");		          
		            obj=pfObject.get(ParseConfig.PARSE_TOTAL_WICKETS);
		            jsonObject.put(ParseConfig.PARSE_TOTAL_WICKETS,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_GAME_POINTS);
		            jsonObject.put(ParseConfig.PARSE_GAME_POINTS,obj!=null?obj.toString():"-1");		            
		            obj=pfObject.get(ParseConfig.PARSE_RATE_US);
		            jsonObject.put(ParseConfig.PARSE_RATE_US,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
		            jsonObject.put(ParseConfig.PARSE_USER_IMG_PATH,obj!=null?obj.toString():"-1");		            
		            obj=pfObject.get(ParseConfig.PARSE_FB_REWARD);
		            jsonObject.put(ParseConfig.PARSE_FB_REWARD,obj!=null?obj.toString():"-1");		    		         		            
		            obj=pfObject.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		            jsonObject.put(ParseConfig.PARSE_USER_FLAG_IMG_PATH,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_TSHIRT_ID);
		            jsonObject.put(ParseConfig.PARSE_USER_TSHIRT_ID,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_UNLOCKED_ROOM_ID);
		            jsonObject.put(ParseConfig.PARSE_USER_UNLOCKED_ROOM_ID,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_UNLOCKED_TOURNMT_ID);
		            jsonObject.put(ParseConfig.PARSE_USER_UNLOCKED_TOURNMT_ID,obj!=null?obj.toString():"-1");	
		            obj=pfObject.get(ParseConfig.PARSE_USER_TROPHY_POINTS);
		            jsonObject.put(ParseConfig.PARSE_USER_TROPHY_POINTS,obj!=null?obj.toString():"-1");		
		            obj=pfObject.get(ParseConfig.PARSE_USER_TOURNAMENTS_PLAYED);
		            jsonObject.put(ParseConfig.PARSE_USER_TOURNAMENTS_PLAYED,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_TOURNAMENTS_WIN);
		            jsonObject.put(ParseConfig.PARSE_USER_TOURNAMENTS_WIN,obj!=null?obj.toString():"-1");	
		            // The two tournament-unlock fields default to "0" instead of "-1", unlike
		            // every other field here.
		            obj=pfObject.get(ParseConfig.PARSE_IS_TOURNAMENT_UNLOCKED_4P);
		            jsonObject.put(ParseConfig.PARSE_IS_TOURNAMENT_UNLOCKED_4P,obj!=null?obj.toString():"0");
		            obj=pfObject.get(ParseConfig.PARSE_IS_TOURNAMENT_UNLOCKED_8P);
		            jsonObject.put(ParseConfig.PARSE_IS_TOURNAMENT_UNLOCKED_8P,obj!=null?obj.toString():"0");	
		            // Team list, team data and graph data are also flattened with toString, so a
		            // list or map value arrives as a single string, not as nested JSON.
		            obj=pfObject.get(ParseConfig.PARSE_USER_TEAM_LIST);
		            jsonObject.put(ParseConfig.PARSE_USER_TEAM_LIST,obj!=null?obj.toString():"-1");	
		            obj=pfObject.get(ParseConfig.PARSE_USER_TEAM_DATA);
		            jsonObject.put(ParseConfig.PARSE_USER_TEAM_DATA,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_USER_GRAPH_DATA);
		            jsonObject.put(ParseConfig.PARSE_USER_GRAPH_DATA,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_TROPHY_POINTS_ECO);
		            jsonObject.put(ParseConfig.PARSE_TROPHY_POINTS_ECO,obj!=null?obj.toString():"-1");           
		            obj=pfObject.get(ParseConfig.PARSE_4P_TOURNAMNET_WON);
		            jsonObject.put(ParseConfig.PARSE_4P_TOURNAMNET_WON,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_8P_TOURNAMNET_WON);
		            jsonObject.put(ParseConfig.PARSE_8P_TOURNAMNET_WON,obj!=null?obj.toString():"-1");	
		            
		            obj=pfObject.get(ParseConfig.PARSE_4P_UNLOCKED_TROPIES);
		            jsonObject.put(ParseConfig.PARSE_4P_UNLOCKED_TROPIES,obj!=null?obj.toString():"-1");
		            obj=pfObject.get(ParseConfig.PARSE_8P_UNLOCKED_TROPIES);
		            jsonObject.put(ParseConfig.PARSE_8P_UNLOCKED_TROPIES,obj!=null?obj.toString():"-1");   
		            
		            // The item inventory is the last field read, and a field added after it must
		            // also get a line here or it will not appear in the string.
		            obj=pfObject.get(ParseConfig.PARSE_ITEM_INVENTORY);
		            jsonObject.put(ParseConfig.PARSE_ITEM_INVENTORY,obj!=null?obj.toString():"-1");   
		            
	              mainJsonArray.put(jsonObject);
	          }
	
	          // The array sits under this single key, so the receiver parses one object even when
	          // there is only one row.
	          mainJsonInfo.put("UpdatedUserScore",mainJsonArray);
	          ParseHelper.loadUserDataFromParse(mainJsonInfo.toString(), parseID);
	        }
	        catch(Exception exception)
	        {
	            // On a JSON error the stack trace is printed and the receiver is not called,
	            // unlike on the query-error path below.
	            exception.printStackTrace();
	        }
	    } else {
	        ParseHelper.loadUserDataFromParse("", parseID);
	    }
	}
}
