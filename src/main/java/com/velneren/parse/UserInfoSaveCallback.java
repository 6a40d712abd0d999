/*
 * Completion handler for the user info save; it ignores the result, including errors.
 */
package com.velneren.parse;

import com.parse.ParseException;
import com.parse.SaveCallback;

class UserInfoSaveCallback extends SaveCallback {


    UserInfoSaveCallback() {
    }

    @Override
    public void done(ParseException e) {
    }

}
