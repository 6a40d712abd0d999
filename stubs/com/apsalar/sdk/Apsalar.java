// Stand-in for the Apsalar analytics SDK (not rebuilt): it keeps the session it is given and
// the events sent, and logs them.
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Apsalar {
	public static final List<String> events = new ArrayList<String>();
	public static String facebookAppId;
	public static String apiKey;
	public static boolean receiverRegistered;

	public static void setFBAppId(String facebookAppId) {
		Apsalar.facebookAppId = facebookAppId;
	}

	public static void startSession(Context context, String apiKey, String secret) {
		Apsalar.apiKey = apiKey;
		receiverRegistered = true;
		Log.i("Apsalar", "session started");
	}

	public static void unregisterApsalarReceiver() {
		receiverRegistered = false;
	}

	public static void event(String eventId) {
		events.add(eventId);
		Log.i("Apsalar", "event " + eventId);
	}
}
