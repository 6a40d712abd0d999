/*
 * Starts the daily board fetch: up to limitCount of today's unblocked CricketEvent rows with a
 * positive score at or above the player's. It passes them to TopUsersFindCallback along with the
 * limit, which sizes any lower fetch.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Date;

class TopUsersQueryTask implements Runnable {

    private final Date date;
    private final int myScore;
    private final int limitCount;


    TopUsersQueryTask(Date today, int score, int limit) {
        date = today;
        myScore = score;
        limitCount = limit;
    }

    @Override
    public void run() {
        Date todayDate = ParseHelper.resetToZeroHours(date);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("CricketEvent");
        query.selectKeys(ParseHelper.KEY_LIST_EDAILY_TOP_USER);
        // Ascending order makes the limit keep the scores closest above the player rather than the
        // highest overall; the callback reverses the order afterwards.
        query.orderByAscending(ParseConfig.PARSE_EDAILY_SCORE);
        query.whereGreaterThan(ParseConfig.PARSE_EDAILY_SCORE, 0);
        query.whereNotEqualTo(ParseConfig.PARSE_EUSER_IS_BLOCKED, true);
        query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE, myScore);
        query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE_TIME, todayDate);
        query.setLimit(limitCount);
        query.findInBackground(new TopUsersFindCallback(limitCount, myScore, date));
    }
}
