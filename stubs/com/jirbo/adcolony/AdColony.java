// Stand-in for the AdColony SDK (an ad service, not rebuilt): configure reports its one zone
// available, later on the main thread; a shown V4VC ad reports a successful reward.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	static final List<AdColonyV4VCListener> rewardListeners = new ArrayList<AdColonyV4VCListener>();
	static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId, final String... zoneIds) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
					listener.onAdColonyAdAvailabilityChange(true, zoneIds[0]);
				}
			}
		});
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		rewardListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
