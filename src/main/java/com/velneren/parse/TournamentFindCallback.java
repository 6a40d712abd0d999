package com.velneren.parse;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns every Tournament row into a JSON object of string fields. The array goes under
 * "TournamentTime" and is passed on as text.
 */
class TournamentFindCallback extends FindCallback<ParseObject> {

    @Override
    public void done(List<ParseObject> objectList, ParseException e) {
        // On a query error, loadTournamentTimeData is not called at all.
        if (e == null) {
            JSONObject dataJSON, jSONObject;
            JSONArray sonArray;
            try {
                dataJSON = new JSONObject();
                sonArray = new JSONArray();
                for (ParseObject parseObject : objectList) {
                    jSONObject = new JSONObject();
                    Object object;
                    object = parseObject.get(ParseConfig.PARSE_T_TYPE);
                    // A missing field becomes "0", so every object has the same keys with string
                    // values.
                    jSONObject.put(ParseConfig.PARSE_T_TYPE, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_DIFF_4P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_DIFF_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_DIFF_8P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_DIFF_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_END_SEC_4P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_END_SEC_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_END_SEC_8P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_END_SEC_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_START_SEC_4P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_START_SEC_4P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_TIME_START_SEC_8P);
                    jSONObject.put(ParseConfig.PARSE_T_TIME_START_SEC_8P, object != null ? object.toString() : "0");
                    object = parseObject.get(ParseConfig.PARSE_T_UPDATE_FOR_SERVER_TIME);
                    jSONObject.put(ParseConfig.PARSE_T_UPDATE_FOR_SERVER_TIME, object != null ? object.toString() : "0");
                    sonArray.put(jSONObject);
                }
                dataJSON.put("TournamentTime", sonArray);
                ParseHelper.loadTournamentTimeData(dataJSON.toString());
            } catch (Exception e2) {
                // Any failure while building passes an empty string instead of partial data.
                ParseHelper.loadTournamentTimeData("");
                e2.printStackTrace();
            }
        }

    }

}
