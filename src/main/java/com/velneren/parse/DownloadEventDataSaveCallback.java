/*
 * After the event list save succeeds, starts downloadUserEventData for the stored id; a failed
 * save ends the chain here without logging anything.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class DownloadEventDataSaveCallback extends SaveCallback {

    private final String parseId;


    DownloadEventDataSaveCallback(String id) {
        parseId = id;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            System.out.println("downloadUserEventData 1231");
            ParseHelper.downloadUserEventData(parseId);
        }
    }

}
