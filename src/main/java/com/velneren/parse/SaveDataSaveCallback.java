/*
 * After a successful save, fires ParseHelper's save callbacks if the static callSaveCallback flag
 * is set, then clears the flag.
 */
package com.velneren.parse;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SaveDataSaveCallback extends SaveCallback
{
    final SaveDataGetCallback owner;
    
    SaveDataSaveCallback(SaveDataGetCallback saveDataGetCallback)
    {
        super();
        owner = saveDataGetCallback;
    }

	@Override
	public void done(ParseException e) {
    	Log.d("ParseHelper", "saveInBackground ...");
    
    	// Because the flag is cleared here, later saves skip the callbacks until something sets it
    	// true again. A failed save leaves the flag set.
    	if (e == null && ParseHelper.callSaveCallback) {
    		Log.d("ParseHelper", "createOrSaveUser setSaveDataCallback");
    		ParseHelper.setSaveDataCallback();
    		ParseHelper.setSaveDataCallbacktournamnet();	
    		Log.d("ParseHelper","Called from Here");
    		ParseHelper.setSaveDataCallbacktournamnet();	
    		ParseHelper.callSaveCallback=false;
    	}  				
    }

}
