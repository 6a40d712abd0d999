/*
 * Keeps the monthly score on a fetched record up to date, then saves it with
 * MonthlyScoreSaveCallback. It compares today's calendar month with the stored month, and either
 * starts a new month, keeping the previous total, or adds the points. It also sets ParseHelper's
 * static lastMonthUpdateDate and myMonthlyScore before the save completes.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Adds one game's points to the fetched record's monthly score. A new month starts when today
 * falls in a later calendar month than the stored month.
 */
class MonthlyScoreUpdateCallback extends GetCallback<ParseObject> {

    private final int gamePoint;


    MonthlyScoreUpdateCallback(int point) {
        gamePoint = point;
    }

    @Override
    public void done(ParseObject gameData, ParseException e) {
        if (e == null) {
            // Set before the month comparison because today's month is read from it below.
            ParseHelper.lastMonthUpdateDate = ParseHelper.resetToZeroHours(new Date());
            System.out.println("todayDate" + ParseHelper.lastMonthUpdateDate);

            Date gameMonthDate = null;
            try {
                // A failed read is printed and treated like a missing stored month, so the
                // first-month branch runs.
                gameMonthDate = gameData.getDate(ParseConfig.PARSE_MONTHLY_SCORE_TIME);
            } catch (Exception e1) {
                System.out.println("" + e1);
            }

            if (gameMonthDate != null) {
                Calendar gameMonthMilli = new GregorianCalendar();
                gameMonthMilli.setTime(gameMonthDate);

                Calendar toDayMonthMilli = new GregorianCalendar();
                toDayMonthMilli.setTime(ParseHelper.lastMonthUpdateDate);

                int diffYear = toDayMonthMilli.get(Calendar.YEAR) - gameMonthMilli.get(Calendar.YEAR);
                // Counts months across years. For example, a stored December (MONTH 11) of one
                // year and today in January (MONTH 0) of the next give 1*12 + 0 - 11 = 1, a new
                // month, while the same month gives 0.
                int differenceMonth = diffYear * 12 + toDayMonthMilli.get(Calendar.MONTH) - gameMonthMilli.get(Calendar.MONTH);

                if (differenceMonth > 0) {
                    System.out.println("Reset Month");
                    // Read before the put below overwrites it, so the finished month's total moves
                    // into the last-monthly field.
                    int lastMonthScore = gameData.getInt(ParseConfig.PARSE_MONTHLY_SCORE);
                    gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TIME, ParseHelper.getMonthlyDateToSave(new Date()));
                    gameData.put(ParseConfig.PARSE_MONTHLY_SCORE, gamePoint);
                    gameData.put(ParseConfig.PARSE_LAST_MONTHLY_SCORE, lastMonthScore);
                    ParseHelper.myMonthlyScore = gamePoint;
                } else {
                    // Zero means the local value has not been loaded yet. Seeding it from the
                    // server keeps the local and stored totals equal after both add gamePoint.
                    if (ParseHelper.myMonthlyScore == 0) {
                        ParseHelper.myMonthlyScore = gameData.getInt(ParseConfig.PARSE_MONTHLY_SCORE);
                    }
                    gameData.increment(ParseConfig.PARSE_MONTHLY_SCORE, gamePoint);
                    ParseHelper.myMonthlyScore += gamePoint;
                }
            } else {
                gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TIME, ParseHelper.getMonthlyDateToSave(new Date()));
                gameData.put(ParseConfig.PARSE_MONTHLY_SCORE, gamePoint);
                gameData.put(ParseConfig.PARSE_LAST_MONTHLY_SCORE, 0);
                ParseHelper.myMonthlyScore = gamePoint;
            }
            gameData.saveInBackground(new MonthlyScoreSaveCallback(this));
        }
    }
}
