/*
 * Finishes today's daily board by appending the rows scoring below the player to the rows already
 * fetched above. It then hands the combined list to ParseHelper for parsing and the rank check.
 * Whether the lower query returns rows, returns none or fails, checkMyEDailyRank is called exactly
 * once with the parsed upper rows plus any lower rows.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

class BottomUsersFindCallback extends FindCallback<ParseObject> {

    /**
     * Appended to in place, so after done() this list holds the upper rows first, then the lower
     * rows in the query's descending order.
     */
    private final List aboveObjects;
    private final int myScore;
    private final Date date;


    BottomUsersFindCallback(List aboveData, int score, Date today) {
        aboveObjects = aboveData;
        myScore = score;
        date = today;
    }


    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        if (e == null) {
            int totalDataSize = objects.size();
            if (totalDataSize > 0) {
                for (ParseObject pObject : objects) {
                    aboveObjects.add(pObject);
                }
                // Get Score Board Data
                List<ParseDTO> topUserScoreBoard = ParseHelper.parseEDailyRankData(aboveObjects);
                ParseHelper.checkMyEDailyRank(topUserScoreBoard, myScore, date);
            } else {
                // Get Score Board Data
                List<ParseDTO> topUserScoreBoard = ParseHelper.parseEDailyRankData(aboveObjects);
                ParseHelper.checkMyEDailyRank(topUserScoreBoard, myScore, date);
            }
        } else {
            // A failed lower query still gives the board of the upper rows.
            ParseHelper.checkMyEDailyRank(ParseHelper.parseEDailyRankData(aboveObjects), myScore, date);
        }
    }
}
