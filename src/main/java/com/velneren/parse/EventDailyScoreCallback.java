/*
 * First step of a fetch, save, then saveEventDailyScore chain. A fetched record gets PARSE_ETIME
 * set to true and is saved, and the save callback carries the id and points on to the next step.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class EventDailyScoreCallback extends GetCallback<ParseObject> {

    private final String parseId;
    private final int gamePoint;


    EventDailyScoreCallback(String id, int point) {
        parseId = id;
        gamePoint = point;
    }

    @Override
    public void done(ParseObject gameData, ParseException e) {
        if (e == null) {
            gameData.put(ParseConfig.PARSE_ETIME, true);
            gameData.saveInBackground(new EventDailyScoreSaveCallback(parseId, gamePoint));
        }

    }

}
