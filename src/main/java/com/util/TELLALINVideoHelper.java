package com.util;

import android.app.Activity;

import com.elsatra.cricket.BuildConfig;
import com.tellalin.TellalinHelper;

/** Starts the Pokkt rewarded videos for the game's screen; they cannot be skipped. */
public class TELLALINVideoHelper {

	public static void init(Activity activity) {
		TellalinHelper.init(activity, false, BuildConfig.DEBUG, activity.getClass().getSimpleName());
	}
}
