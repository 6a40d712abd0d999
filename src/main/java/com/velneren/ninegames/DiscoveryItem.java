/*
 * Sets up the 9Games AdSdk singleton for an activity and then shows or hides its discovery entry
 * point and ads on request. The constructor stores the singleton and the activity in static
 * fields, sets the app-wall publisher, starts the SDK and hides the entry point. The static
 * methods then post work to the UI thread and swallow every exception there. The constructor must
 * run before any static method, because each one calls mActivity.runOnUiThread without a null
 * check.
 */
package com.velneren.ninegames;

import android.app.Activity;
import android.util.Log;

import com.iinmobi.adsdk.AdSdk;

public class DiscoveryItem  {
	private final String BANNER_PUB="ssr@bannerAPKtest";		
	private final String APPWALL_PUB="demo@Pub";	
	private final String GIF_BANNER_PUB="ssr@SDKgifbannertest";   
	private final String GIF_INTERISITIAL_PUB="ssr@SDKgifchapingtest"; 

	private static AdSdk m9GamesOb = null;
	private static Activity mActivity = null;
	private static final String INTERISITIAL_PUB = "ssr@SDKinterstitialdemo";
	private static final String TAG = "9GamesDiscoveryItem";
	
	/**
	 * The publisher is set before start, and the entry point stays hidden until startDiscoveryItem
	 * shows it.
	 */
	public DiscoveryItem(Activity activity) {

		
		m9GamesOb=AdSdk.getInstance();
		mActivity = activity;
		AdSdk.getInstance().setAppPub(APPWALL_PUB);
		AdSdk.getInstance().start(mActivity);
		
		AdSdk.getInstance().notWhetherStartSilentDownload();
		AdSdk.getInstance().noInstallWindow();
		
		AdSdk.getInstance().setShowAppList(true);

		AdSdk.getInstance().hideEntryPoint();
	
	}

	public static void startDiscoveryItem() {

		Log.d(TAG, "show Discover Item");
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Only this method checks the stored SDK for null; the others call it directly
					// inside their try blocks.
					if (m9GamesOb != null) {
						m9GamesOb.activityStart(mActivity);
						AdSdk.getInstance().showEntryPoint();
					}
				} catch (IllegalStateException e) {

				} catch (Exception e) {
				}
			}
		});
	}

	public static void stopDiscoveryItem() {

		Log.d(TAG, "hide Discover Item");
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					// Reverses startDiscoveryItem by hiding the entry point and then calling
					// activityStop.
					AdSdk.getInstance().hideEntryPoint();
					m9GamesOb.activityStop(mActivity);

				} catch (IllegalStateException e) {

				} catch (Exception e) {
				}
			}
		});
	}
	
	public static void setDiscoveryItemPos() {
		
		Log.d(TAG, "set Discover Item position");
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					m9GamesOb.setLocationQuantity(0);
				} catch (IllegalStateException e) {

				} catch (Exception e) {
				}
			}
		});
	}
	
	public static void showPopUpAD(){
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					m9GamesOb.setInterstitialAd(INTERISITIAL_PUB);
				} catch (IllegalStateException e) {

				} catch (Exception e) {
				}

				
			}
		});

	}

	

}
