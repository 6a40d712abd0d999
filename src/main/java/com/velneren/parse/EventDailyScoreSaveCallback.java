/*
 * Calls saveEventDailyScore with the carried id and points once the save returns, whether or not
 * it failed, because e is never checked.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class EventDailyScoreSaveCallback extends SaveCallback {

    private final String parseId;
    private final int gamePoint;


    EventDailyScoreSaveCallback(String id, int point) {
        parseId = id;
        gamePoint = point;
    }

    @Override
    public void done(ParseException e) {
        ParseHelper.saveEventDailyScore(parseId, gamePoint);
    }

}
