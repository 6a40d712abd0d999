/*
 * Builds the lower part of today's daily board: up to limitCount unblocked CricketEvent rows with
 * a positive score below the player's, highest first. It passes them, with the upper rows, to
 * BottomUsersFindCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;
import java.util.List;

class BottomUsersQueryTask implements Runnable {

    private final Date date;
    private final int myScore;
    private final int limitCount;
    private final List aboveObjects;


    BottomUsersQueryTask(Date today, int score, int limit, List objects) {
        date = today;
        myScore = score;
        limitCount = limit;
        aboveObjects = objects;
    }

    @Override
    public void run() {
        Date todayDate = ParseHelper.resetToZeroHours(date);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("CricketEvent");
        query.selectKeys(ParseHelper.KEY_LIST_EDAILY_TOP_USER);
        query.orderByDescending(ParseConfig.PARSE_EDAILY_SCORE);
        query.whereGreaterThan(ParseConfig.PARSE_EDAILY_SCORE, 0);
        query.whereNotEqualTo(ParseConfig.PARSE_EUSER_IS_BLOCKED, true);
        // Strictly below myScore, so no row with a score at or above myScore can appear here as
        // well as in the upper list. With descending order and the limit, the rows nearest the
        // player are the ones kept.
        query.whereLessThan(ParseConfig.PARSE_EDAILY_SCORE, myScore);
        query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE_TIME, todayDate);
        query.setLimit(limitCount);
        query.findInBackground(new BottomUsersFindCallback(aboveObjects, myScore, date));
    }
}
