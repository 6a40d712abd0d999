/*
 * Receives the rows at or above the player's score, nearest first, and reverses them so the
 * highest comes first. A full page goes straight to parsing and the rank check, while a short page
 * asks fetchEDailyBottomUsers to fill the remaining slots from below. An empty result or an error
 * calls nothing further.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

class TopUsersFindCallback extends FindCallback<ParseObject> {

    private final int limitCount;
    private final int myScore;
    private final Date date;


    TopUsersFindCallback(int limit, int score, Date today) {
        limitCount = limit;
        myScore = score;
        date = today;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            int totalDataSize = objects.size();
            if (totalDataSize > 0) {
                Collections.reverse(objects);
                if (totalDataSize < limitCount) {
                    //Bottom Data Fetch
                    ParseHelper.fetchEDailyBottomUsers(objects, limitCount - totalDataSize, myScore, date);
                } else {
                    // Get Score Board Data
                    List<ParseDTO> topUserScoreBoard = ParseHelper.parseEDailyRankData(objects);
                    ParseHelper.checkMyEDailyRank(topUserScoreBoard, myScore, date);
                }

            }
        }
    }


}
