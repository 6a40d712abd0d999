/*
 * Holds AdMob interstitial state in static fields and one shared instance. Every method body is
 * empty, so calls have no effect.
 */
package com.lorveVex;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LorveVex {

	String adUnitId;
	Context context;

	private static String LOG_TAG = "ADMOB~AD";
	public static LorveVex adHelper = new LorveVex();
	public static AdRequest adRequest;
	public static Activity activity;
	public static InterstitialAd interstitial = null;


	public LorveVex() {

	}

	public LorveVex(Activity acti, String unitId) {

	}

	public void startAdMobAds() {
	}

	public static void showInterstitial() {
	}

	public static void stopAd() {
	}

	public static void DEBUG_LOG(String str){
	}
	
    /**
     * Callback into native code for interstitial dismissal, called nowhere in this class.
     */
    private native void onAdmobDismiss();
}
