package com.velneren.parse;

import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Reads the Parse server's time: saving a field of the Tournament row makes the server stamp its
 * updatedAt. The milliseconds go to ParseHelper.SetTime as text, or null when they can't be had.
 */
public class GetNetworkTimeTask extends AsyncTask<Void, Void, String> {

	@Override
	protected String doInBackground(Void... params) {
		try {
			ParseObject tournament = ParseQuery.getQuery(ParseHelper.TOURNAMENT_TIME_CLASS_NAME).getFirst();
			tournament.increment(ParseConfig.PARSE_T_UPDATE_FOR_SERVER_TIME);
			tournament.save();
			return Long.toString(tournament.getUpdatedAt().getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String time) {
		ParseHelper.SetTime(time);
	}
}
