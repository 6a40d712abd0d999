/*
 * Passes the info string and the fetched record to splitParseData with false, then saves the
 * object it returns; a failed fetch skips both steps.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class UserInfoCallback extends GetCallback<ParseObject> {

    private final String userInfo;


    UserInfoCallback(String info) {
        userInfo = info;
    }

    @Override
    public void done(ParseObject gameData, ParseException e) {
        if (e == null) {
            ParseObject newGameData = ParseHelper.splitParseData(userInfo, gameData, false);
            newGameData.saveInBackground(new UserInfoSaveCallback());
        }

    }

}
