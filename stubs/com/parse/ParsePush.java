// Stand-in for the Parse SDK's ParsePush: channels go on the current installation; a sent push
// runs its installation query and is kept in sent ({"to": [installation ids], "data": ...}).
package com.parse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsePush {
	public static final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<JSONObject>());

	private ParseQuery<ParseInstallation> query;
	private JSONObject data;

	public static void subscribeInBackground(String channel, SaveCallback callback) {
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		List<Object> channels = new ArrayList<Object>();
		if (installation.getList("channels") != null) {
			channels.addAll(installation.getList("channels"));
		}
		if (!channels.contains(channel)) {
			channels.add(channel);
		}
		installation.put("channels", channels);
		installation.saveInBackground(callback);
	}

	public void setQuery(ParseQuery<ParseInstallation> query) {
		this.query = query;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public void sendInBackground() {
		Parse.later(new Runnable() {
			public void run() {
				JSONArray to = new JSONArray();
				for (ParseInstallation installation : query.find()) {
					to.put(installation.getObjectId());
				}
				try {
					// Unlike Parse, nothing reaches any device: the push is only recorded in sent.
					sent.add(new JSONObject().put("to", to).put("data", data));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
