/*
 * Applies tp to the fetched row's daily tournament score and saves it, after which
 * DailyTournamentScoreSaveCallback moves on to the monthly tournament save; a failed fetch stops
 * here. ParseHelper.lastUpdateDate and myDailyScore_tournament are shared statics updated to match
 * the row.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;

class DailyTournamentScoreUpdateCallback extends GetCallback<ParseObject>{
	DailyTournamentScoreUpdateCallback(int tp, String parseID) {
		this.tp = tp;
		this.parseID =parseID;
	}  

	@Override
	public void done(ParseObject gameData, ParseException e) {
		if(e ==null) {
			
			Date date=null;
			ParseHelper.lastUpdateDate= ParseHelper.resetToZeroHours(gameData.getUpdatedAt());
			try{
				date=gameData.getDate(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET);
			}catch(Exception ex){}
			
			if(date!=null) {
				
				// Whole days from the reset stored tournament time to updatedAt, with the
				// remainder dropped. A 30-hour gap gives 108000000 / 86400000 = 1 and starts a new
				// day, and a 20-hour gap gives 0, so tp is added.
				int diffInDays = (int) ((gameData.getUpdatedAt().getTime() - ParseHelper.resetToZeroHours(date).getTime()) / (1000 * 60 * 60 * 24)); 
				
				if(diffInDays>0) {
					int todayDayScore=gameData.getInt(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET,
							ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,tp);
					
					 gameData.put(ParseConfig.PARSE_LAST_DAILY_SCORE_TOURNAMNET, todayDayScore);
					  
					 ParseHelper.myDailyScore_tournament=tp;
				}
				else {
					// Loading a zero local total from the stored score first keeps it equal to the
					// server value after the increment.
					if(ParseHelper.myDailyScore_tournament==0) 
						ParseHelper.myDailyScore_tournament=gameData.getInt(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
					gameData.increment(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,tp);
					 ParseHelper.myDailyScore_tournament+=tp;
				}
			}
			else {
				// With no stored tournament time, the day starts at tp and 0 becomes the last
				// daily tournament score.
				gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET,
						ParseHelper.getDailyDateToSave(gameData.getUpdatedAt()));
				gameData.put(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,tp);
				 gameData.put(ParseConfig.PARSE_LAST_DAILY_SCORE_TOURNAMNET, 0);
				 ParseHelper.myDailyScore_tournament=tp;
			}

			gameData.saveInBackground(new DailyTournamentScoreSaveCallback(this, parseID, tp));
		}
	}

	
	private final String parseID; 
	private final int tp;
}
