/*
 * Turns each Tournament row into a JSON object of eight type and timing fields, all stored as
 * strings. The resulting array, wrapped in one object, goes to loadTournamentTimeData. Rows keep
 * the query's order, and a query error leads to no call at all.
 */
package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TournamentFindCallback extends FindCallback<ParseObject> {

    @Override
    public void done(List<ParseObject> objectList, ParseException e) {
        if (e == null) {
            JSONObject dataJSON, tournamentJSON;
            JSONArray tournamentArray;
            try {
                dataJSON = new JSONObject();
                tournamentArray = new JSONArray();
                // An empty list still produces an object whose TournamentTime array is empty.
                for (ParseObject parseObject : objectList) {
                    tournamentJSON = new JSONObject();
                    Object object;
                    object = parseObject.get(ParseConfig.PARSE_T_TYPE);
                    // Absent fields become the string "0" and present ones use toString, so the
                    // loader always gets all eight keys. For example, a row with only the type set
                    // to 2 gives a type of "2" and seven "0" values.
                    tournamentJSON.put(ParseConfig.PARSE_T_TYPE, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_DIFF_4P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_DIFF_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_DIFF_8P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_DIFF_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_END_SEC_4P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_END_SEC_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_END_SEC_8P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_END_SEC_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_START_SEC_4P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_START_SEC_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_START_SEC_8P);
                    tournamentJSON.put(ParseConfig.PARSE_T_TIME_START_SEC_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_UPDATE_FOR_SERVER_TIME);
                    tournamentJSON.put(ParseConfig.PARSE_T_UPDATE_FOR_SERVER_TIME, object != null ? object.toString() : "0");
                    tournamentArray.put(tournamentJSON);
                }
                // The output is one object whose TournamentTime key holds the array, serialized to
                // a string.
                dataJSON.put("TournamentTime", tournamentArray);
                ParseHelper.loadTournamentTimeData(dataJSON.toString());
            } catch (Exception e2) {
                // Any exception while building sends an empty string instead, so the loader is
                // still called once.
                ParseHelper.loadTournamentTimeData("");
                e2.printStackTrace();
            }
        }

    }

}
