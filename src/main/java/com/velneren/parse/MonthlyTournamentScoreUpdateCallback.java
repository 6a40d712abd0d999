/*
 * Applies tp to the fetched row's monthly tournament score and saves it, handing off to
 * MonthlyTournamentScoreSaveCallback; a failed fetch saves nothing. If the stored time is missing
 * or falls in an earlier calendar month than the row's last update, the score restarts at tp and
 * the old score moves to the last-monthly field; otherwise tp is added.
 * ParseHelper.lastMonthUpdateDate and myMonthlyScore_tournamnet are shared statics kept in step
 * with the row.
 */
package com.velneren.parse;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class MonthlyTournamentScoreUpdateCallback extends GetCallback<ParseObject>{
	MonthlyTournamentScoreUpdateCallback(int tp) {
		this.tp = tp;
	}  

	@Override
	public void done(ParseObject gameData, ParseException e) {
		if(e ==null) {
			
			Date date=null;
			ParseHelper.lastMonthUpdateDate= ParseHelper.resetToZeroHours(gameData.getUpdatedAt());
			try{
				date=gameData.getDate(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT);
			}catch(Exception ex){}
			
			if(date!=null) {
				
				Calendar c1 = new GregorianCalendar();
				c1.setTime(date);
				Calendar c2 = new GregorianCalendar();
				c2.setTime(ParseHelper.lastMonthUpdateDate);
				System.out.println("todayDate="+ParseHelper.lastMonthUpdateDate+" ,date="+date);
				int diffYear = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
				// The month gap comes from calendar fields. A stored December (MONTH 11) with an
				// update the next January (MONTH 0) gives 1 * 12 + 0 - 11 = 1 and a reset, while
				// the same month gives 0 and adds.
				int diffMonth = diffYear * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				System.out.println("diffYear="+diffYear+" ,diffMonth="+diffMonth);
				if(diffMonth>0) {
					System.out.println("Reset Month");
					int todayDayScore=gameData.getInt(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
					gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT,
							ParseHelper.getMonthlyDateToSave(gameData.getUpdatedAt()));
					gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,tp);
					
					 gameData.put(ParseConfig.PARSE_LAST_MONTHLY_SCORE_TOURNAMENT, todayDayScore);
					  
					 ParseHelper.myMonthlyScore_tournamnet=tp;
				}
				else {
					// A zero local total is loaded from the stored score first so it matches the
					// server value after the increment.
					if(ParseHelper.myMonthlyScore_tournamnet==0) 
						ParseHelper.myMonthlyScore_tournamnet=gameData.getInt(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
					gameData.increment(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,tp);
					 ParseHelper.myMonthlyScore_tournamnet+=tp;
				}
			}
			else {
				System.out.println("imdmdmdmd.........");
				gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT,
						ParseHelper.getMonthlyDateToSave(gameData.getUpdatedAt()));
				gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,tp);
				 gameData.put(ParseConfig.PARSE_LAST_MONTHLY_SCORE_TOURNAMENT, 0);
				 ParseHelper.myMonthlyScore_tournamnet=tp;
			}

			gameData.saveInBackground(new MonthlyTournamentScoreSaveCallback(this));
		}
	}

	
	private final int tp;
}
