/*
 * Completion handler for the event score save; it ignores the result, including errors.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class EventScoreSaveCallback extends SaveCallback {

    EventScoreSaveCallback() {
    }

    @Override
    public void done(ParseException e) {
    }

}
