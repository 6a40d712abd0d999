/*
 * Counts today's unblocked CricketEvent rows with a positive daily score at or above the player's,
 * and hands the count with the board data to MyRankCountCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class MyRankQueryTask implements Runnable {

    private final Date date;
    private final int myScore;
    private final String topUserData;


    MyRankQueryTask(Date today, int score, String data) {
        date = today;
        myScore = score;
        topUserData = data;
    }

    @Override
    public void run() {
        Date todayDate = ParseHelper.resetToZeroHours(date);
        ParseQuery<ParseObject> scoreQuery = ParseQuery.getQuery("CricketEvent");
        scoreQuery.selectKeys(ParseHelper.KEY_LIST_MY_EDAILY_RANK);
        scoreQuery.orderByDescending(ParseConfig.PARSE_EDAILY_SCORE);
        scoreQuery.whereGreaterThan(ParseConfig.PARSE_EDAILY_SCORE, 0);
        scoreQuery.whereNotEqualTo(ParseConfig.PARSE_EUSER_IS_BLOCKED, true);
        // At or above, so a row scoring exactly myScore, such as the player's own row from today,
        // is counted. For example, two higher rows plus the player's row give 3.
        scoreQuery.whereGreaterThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE, myScore);
        scoreQuery.whereGreaterThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE_TIME, todayDate);
        scoreQuery.countInBackground(new MyRankCountCallback(topUserData, myScore));
    }
}
