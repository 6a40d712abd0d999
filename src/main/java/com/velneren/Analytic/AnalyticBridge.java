/*
 * Logs an event ID and forwards it to the Apsalar analytics SDK through a private static method.
 */
package com.velneren.Analytic;

import android.util.Log;

import com.apsalar.sdk.Apsalar;

public class AnalyticBridge {
    public AnalyticBridge() {

    }

	private static void ApsalarEvent(String eventID) {
        Log.v("jdoe", "ApsalarEvent() is called... eventID = " + eventID);
        Apsalar.event(eventID);
	}
}
