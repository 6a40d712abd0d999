/*
 * Writes the given list into the fetched record's EVENT_LIST field and saves it.
 * DownloadEventDataSaveCallback then starts the user data download for parseId. A failed fetch
 * ends the chain without logging anything.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class EventListCallback extends GetCallback<ParseObject> {

    private final List eventList;
    private final String parseId;


    EventListCallback(List eventList, String parseId) {
        this.eventList = eventList;
        this.parseId = parseId;
    }

    @Override
    public void done(ParseObject gameData, ParseException e) {
        if (e == null) {
            gameData.put("EVENT_LIST", eventList);
            gameData.saveInBackground(new DownloadEventDataSaveCallback(parseId));
        }
    }

}
