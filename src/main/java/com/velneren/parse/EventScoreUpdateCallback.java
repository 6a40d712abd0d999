/*
 * Applies one game's points to a fetched event record, then saves it in the background. The daily
 * score is restarted or added to depending on whether the stored day is over, while total score
 * and match count always grow. It also sets ParseHelper's static eventLastUpdateDate and
 * myEventDailyScore.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;

class EventScoreUpdateCallback extends GetCallback<ParseObject> {

    private final int gamePoint;


    EventScoreUpdateCallback(int point) {
        gamePoint = point;
    }

    @Override
    public void done(ParseObject gameData, ParseException e) {
        if (e == null) {
            ParseHelper.eventLastUpdateDate = ParseHelper.resetToZeroHours(gameData.getUpdatedAt());
            // Any error reading the stored day time is swallowed and treated like a missing time,
            // which starts a fresh daily score.
            Date gameDate = null;
            try {
                gameDate = gameData.getDate(ParseConfig.PARSE_EDAILY_SCORE_TIME);
            } catch (Exception e1) {
            }
            if (gameDate != null) {
                // Whole days between the record's last update and the reset stored time, found by
                // integer division of milliseconds by 86,400,000, which truncates. For example, a
                // 30-hour gap gives 1 (a new day) and a 20-hour gap gives 0.
                int differenceDay = (int) ((gameData.getUpdatedAt().getTime() - ParseHelper.resetToZeroHours(gameDate).getTime()) / (24 * 60 * 60 * 1000));
                if (differenceDay > 0) {
                    int lastDayScore = gameData.getInt(ParseConfig.PARSE_EDAILY_SCORE);
                    gameData.put(ParseConfig.PARSE_EDAILY_SCORE_TIME, ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
                    gameData.put(ParseConfig.PARSE_EDAILY_SCORE, gamePoint);
                    gameData.put(ParseConfig.PARSE_ELAST_DAILY_SCORE, lastDayScore);
                    ParseHelper.myEventDailyScore = gamePoint;
                } else {
                    // A zero local value is treated as not yet loaded, so it is seeded from the
                    // server score before adding. For example, a server score of 40 plus a game of
                    // 15 gives 55, both locally and on the record.
                    if (ParseHelper.myEventDailyScore == 0) {
                        ParseHelper.myEventDailyScore = gameData.getInt(ParseConfig.PARSE_EDAILY_SCORE);
                    }
                    gameData.increment(ParseConfig.PARSE_EDAILY_SCORE, gamePoint);
                    ParseHelper.myEventDailyScore += gamePoint;
                }

            } else {
                gameData.put(ParseConfig.PARSE_EDAILY_SCORE_TIME, ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
                gameData.put(ParseConfig.PARSE_EDAILY_SCORE, gamePoint);
                gameData.put(ParseConfig.PARSE_ELAST_DAILY_SCORE, 0);
                ParseHelper.myEventDailyScore = gamePoint;
            }

            gameData.increment(ParseConfig.PARSE_ETOTAL_SCORE, gamePoint);
            gameData.increment(ParseConfig.PARSE_ETOTAL_MATCHES_PLAYED, 1);
            gameData.saveInBackground(new EventScoreSaveCallback());
        }
    }
}
