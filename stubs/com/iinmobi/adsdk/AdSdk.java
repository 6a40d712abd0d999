// Stand-in for the 9Games app-wall SDK (an ad service, not rebuilt): it keeps what it is told
// (entry point shown or hidden, its position, the interstitial asked for) and logs it.
package com.iinmobi.adsdk;

import android.app.Activity;
import android.util.Log;

public class AdSdk {
	private static final AdSdk instance = new AdSdk();

	public String appPub;
	public boolean started;
	public boolean entryPointShown;
	public int locationQuantity = -1;
	public String interstitialAd;

	public static AdSdk getInstance() {
		return instance;
	}

	private void log(String what) {
		Log.i("AdSdk", what);
	}

	public void setAppPub(String appPub) {
		this.appPub = appPub;
	}

	public void start(Activity activity) {
		started = true;
	}

	public void notWhetherStartSilentDownload() {
	}

	public void noInstallWindow() {
	}

	public void setShowAppList(boolean show) {
	}

	public void activityStart(Activity activity) {
		started = true;
	}

	public void activityStop(Activity activity) {
		started = false;
	}

	public void showEntryPoint() {
		entryPointShown = true;
		log("entry point shown");
	}

	public void hideEntryPoint() {
		entryPointShown = false;
		log("entry point hidden");
	}

	public void setLocationQuantity(int locationQuantity) {
		this.locationQuantity = locationQuantity;
		log("entry point position " + locationQuantity);
	}

	public void setInterstitialAd(String pub) {
		interstitialAd = pub;
		log("interstitial " + pub);
	}
}
