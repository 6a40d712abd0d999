// Stand-in for the Pokkt video-ad SDK (an ad service, not rebuilt): it has one test video. A
// download listener hears it downloaded, later on the main thread; playing it sends the sticky
// "tellalin_receiver" broadcast of a completed view (coin_status "1").
package com.app.pokktsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PokktManager {
	private static PokktManager instance;
	private static int lastTransaction;

	private final Activity activity;
	private boolean videoAvailable;

	private PokktManager(Activity activity) {
		this.activity = activity;
	}

	public static PokktManager getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new PokktManager(activity);
		}
		return instance;
	}

	public static void setDebug(boolean debug) {
	}

	public void setSkipVideo(boolean skip) {
	}

	public boolean isVideoAvailable() {
		return videoAvailable;
	}

	public void setDownloadCompletionlListener(final DownloadCompleteListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				videoAvailable = true;
				listener.onDownloadCompletion(1);
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void playVideoCampaign(boolean incentivised, String screenName) {
		videoAvailable = false;
		Intent intent = new Intent("tellalin_receiver");
		intent.putExtra("coin_status", "1");
		intent.putExtra("coins", "10");
		intent.putExtra("transaction_id", Integer.toString(++lastTransaction));
		intent.putExtra("message", "video watched on " + screenName);
		activity.sendStickyBroadcast(intent);
	}
}
