/*
 * Applies gamePoint to the fetched row's daily score and saves the row, after which
 * DailyScoreSaveCallback moves on to the monthly save; a failed fetch stops here. The shared
 * statics ParseHelper.lastUpdateDate and myDailyScore are updated to match the row.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;

class DailyScoreUpdateCallback extends GetCallback<ParseObject>{
	DailyScoreUpdateCallback(int gamePoint, String parseID) {
		this.gamePoint = gamePoint;
		this.parseID =parseID;
	}  

	@Override
	public void done(ParseObject gameData, ParseException e) {
		if(e ==null) {
			
			Date date=null;
			ParseHelper.lastUpdateDate= ParseHelper.resetToZeroHours(gameData.getUpdatedAt());
			try{
				date=gameData.getDate(ParseConfig.PARSE_DAILY_SCORE_TIME);
			}catch(Exception ex){}
			
			if(date!=null) {
				
				// Whole days from the reset stored time to updatedAt, with the remainder dropped.
				// A 30-hour gap gives 108000000 / 86400000 = 1 and starts a new day, and a 20-hour
				// gap gives 0, so the score is added.
				int diffInDays = (int) ((gameData.getUpdatedAt().getTime() - ParseHelper.resetToZeroHours(date).getTime()) / (1000 * 60 * 60 * 24)); 
				
				if(diffInDays>0) {
					int todayDayScore=gameData.getInt(ParseConfig.PARSE_DAILY_SCORE);
					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME,
							ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
					gameData.put(ParseConfig.PARSE_DAILY_SCORE,gamePoint);
					
					 gameData.put(ParseConfig.PARSE_LAST_DAILY_SCORE, todayDayScore);
					  
					 ParseHelper.myDailyScore=gamePoint; 
				}
				else {
					// A zero local total is first loaded from the stored score so it matches the
					// server value after the increment.
					if(ParseHelper.myDailyScore==0)
						ParseHelper.myDailyScore=gameData.getInt(ParseConfig.PARSE_DAILY_SCORE);
					gameData.increment(ParseConfig.PARSE_DAILY_SCORE,gamePoint);
					ParseHelper.myDailyScore+=gamePoint;
				}
			}
			else {
				// Without a stored daily time the row starts fresh at gamePoint, with 0 as the
				// last daily score.
				gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME,
						ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
				gameData.put(ParseConfig.PARSE_DAILY_SCORE,gamePoint);
				 gameData.put(ParseConfig.PARSE_LAST_DAILY_SCORE, 0);
				 ParseHelper.myDailyScore=gamePoint;
			}

			gameData.saveInBackground(new DailyScoreSaveCallback(this, parseID, gamePoint));
		}
	}

	private final int gamePoint;
	private final String parseID; 
}
