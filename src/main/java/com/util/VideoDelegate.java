package com.util;

import android.app.Activity;

import com.tellalin.TellalinHelper;

/** Chooses Pokkt as the rewarded-video provider; TELLALINVideoHelper then starts it. */
public class VideoDelegate {

	public static void init(Activity activity) {
		TellalinHelper.setIsPokketEnable(true);
	}
}
