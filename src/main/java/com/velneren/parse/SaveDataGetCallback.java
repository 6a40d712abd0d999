/*
 * On a successful fetch, ParseHelper.splitParseData builds the object to save from the data string
 * and the fetched row, and that object is saved with SaveDataSaveCallback. A fetch error skips the
 * save.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class SaveDataGetCallback extends GetCallback<ParseObject>
{
    private final String data;
    
    SaveDataGetCallback(String data)
    {
        super();
        this.data = data;
    }

	@Override
	public void done(ParseObject parseData, ParseException e) {
        ParseObject gameData;        
        
    	if (e == null) {
   
        	gameData = ParseHelper.splitParseData(data, parseData, true);
        	gameData.saveInBackground(new SaveDataSaveCallback(this));             		 
    	} 
	}

}
