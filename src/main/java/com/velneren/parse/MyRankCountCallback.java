/*
 * Passes the rank count and the carried board data to setEDailyScoreBoardData. If counting fails,
 * the error is printed and -2 is passed in place of a count, so the board data is still set.
 */
package com.velneren.parse;

import com.parse.CountCallback;
import com.parse.ParseException;

class MyRankCountCallback extends CountCallback {

    private final String topUserData;
    private final int myScore;


    MyRankCountCallback(String data, int score) {
        topUserData = data;
        myScore = score;
    }


    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            ParseHelper.setEDailyScoreBoardData(topUserData, count, myScore);
        } else {
            System.out.println("DR e=" + e);
            ParseHelper.setEDailyScoreBoardData(topUserData, -2, myScore);
        }
    }

}
