/*
 * Turns the VersionInfo rows found for this platform into one JSON string under the key AppVersion
 * and passes it to ParseHelper.loadVersionData. Each row becomes an object holding the store URL,
 * the platform, the remote version, the local version from Helper.getAppVersion, the multiplier
 * and the promotional fields, with a fallback string for each missing field. The static
 * ParseHelper.APP_UPDATE_URL is set along the way. A query error skips all of this and calls
 * ParseHelper.setDefaultData instead.
 */
package com.velneren.parse;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.util.Helper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckVersionFindCallback extends FindCallback<ParseObject> {
    final CheckVersionRunnable owner;

    CheckVersionFindCallback(CheckVersionRunnable owner) {
        super();
        this.owner = owner;
    }

    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            List<JSONObject> jsonobjectList = new ArrayList<JSONObject>();

            try {
                JSONObject mainJsonInfo = new JSONObject();
                JSONArray mainJsonArray = new JSONArray();
                Object obj = null;

                ParseObject pfObject;
                JSONObject jsonObject;
                // The update clause appends jsonObject to the array after each run of the body, so
                // each row's object is added only once it is fully filled.
                for (Iterator<ParseObject> iterator = list.iterator(); iterator.hasNext(); mainJsonArray
                        .put(jsonObject)) {

                    pfObject = iterator.next();
                    jsonObject = new JSONObject();

                    obj = pfObject.get(ParseConfig.PARSE_VC_APP_STORE_URL);
                    jsonObject.put(ParseConfig.PARSE_VC_APP_STORE_URL,
                            obj != null ? obj.toString() : "-1");
                    // This is overwritten for each row, so with several matching rows the last
                    // row's URL is kept, or "-1" if that row has none.
                    ParseHelper.APP_UPDATE_URL = obj != null ? obj.toString() : "-1";
                    obj = pfObject.get(ParseConfig.PARSE_VC_APP_PLATFORM);
                    jsonObject.put(ParseConfig.PARSE_VC_APP_PLATFORM,
                            obj != null ? obj.toString() : "-1");
                    obj = pfObject.get(ParseConfig.PARSE_VC_APP_VERSION);
                    jsonObject.put(ParseConfig.PARSE_VC_APP_VERSION,
                            obj != null ? obj.toString() : "-1");
                    jsonObject.put(ParseConfig.PARSE_VC_APP_VERSION_LOCAL,
                            Helper.getAppVersion());
                    obj = pfObject
                            .get(ParseConfig.PARSE_VC_APP_MULTIPLIER_VALUE);
                    // A missing multiplier defaults to "1" rather than "-1", and so do both
                    // promotional fields below.
                    jsonObject.put(ParseConfig.PARSE_VC_APP_MULTIPLIER_VALUE,
                            obj != null ? obj.toString() : "1");
                    obj = pfObject.get(ParseConfig.PARSE_VC_APP_PROMOTIONAL_URL);
                    jsonObject.put(ParseConfig.PARSE_VC_APP_PROMOTIONAL_URL,
                            obj != null ? obj.toString() : "1");                    
                    obj = pfObject.get(ParseConfig.PARSE_VC_APP_PROMOTIONAL_PACKAGE);
                    jsonObject.put(ParseConfig.PARSE_VC_APP_PROMOTIONAL_PACKAGE,
                            obj != null ? obj.toString() : "1");

                }

                // With no matching rows the array is empty and the string is {"AppVersion":[]}.
                mainJsonInfo.put("AppVersion", mainJsonArray);                
                mainJsonInfo.toString();
                Log.d("PaseUtils ", " CheckVersionW json string "
                        + mainJsonInfo.toString());

                ParseHelper.loadVersionData(mainJsonInfo.toString());
            } catch (Exception exception1) {
                // On a JSON failure the error is printed, and neither loadVersionData nor
                // setDefaultData is called.
                System.out.println("Exception while checking version  "
                        + exception1.toString());
                exception1.printStackTrace();
            }
        } else {
            ParseHelper.setDefaultData();
        }
    }
}
