/*
 * Wraps the AdColony SDK behind static calls that share one helper instance, the host activity and
 * a global enable flag. init stores the activity and ids, then configures the SDK and registers
 * the helper for availability and reward callbacks, but only if the flag is already on.
 * Availability callbacks cache a flag that isAdAvailable and showVideoAds read. Reward results go
 * to native code through OnAdDissmiss.
 */
package com.adcolony;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class AdcolonyHelper  implements AdColonyAdListener,AdColonyAdAvailabilityListener 
        ,AdColonyV4VCListener{
	private static AdcolonyHelper mAdColonyHelper = null;
	/**
	 * While false, init still stores its arguments but skips configuring the SDK, and the other
	 * SDK-facing methods return early.
	 */
	private static boolean EnableAdColony = false;
	
	private static Activity mActivity;
	/**
	 * Set only by the availability callback, so showVideoAds does nothing until the SDK has
	 * reported a ready ad.
	 */
	private boolean isVideoAvailable = false;
	
	private String mClientOptionStr;
	private String mAppId;
	private String mZoneId;

	private AdcolonyHelper(){
		
	}
	
	private static boolean getIsAdColonyEnable(){
		return EnableAdColony;
		
	}
	public static void setIsAdColonyEnable(boolean enable){
		 EnableAdColony = enable;
	}
	
	/**
	 * Call setIsAdColonyEnable(true) first; enabling later leaves the SDK unconfigured and no
	 * listeners registered. Each call replaces the shared instance.
	 */
	public static void init(Activity activity, String clintStr,String appId,String zoneId){
		mAdColonyHelper = new AdcolonyHelper();
		mActivity = activity;

		mAdColonyHelper.mClientOptionStr = clintStr;
		mAdColonyHelper.mAppId = appId;
		mAdColonyHelper.mZoneId = zoneId;
		
		if (getIsAdColonyEnable() == false) return;
		
		AdColony.configure(activity, clintStr, appId,zoneId); 
		AdColony.addV4VCListener(mAdColonyHelper);
		AdColony.addAdAvailabilityListener(mAdColonyHelper);

	}
	
	
	public static void pause(){
		if (getIsAdColonyEnable() == false) return;
		AdColony.pause();
	}
	
	public static void resume(){
		if (getIsAdColonyEnable() == false) return;
		// The SDK resume call needs the activity stored by init, so nothing happens before init.
		if (mActivity==null) return;
		try{
			AdColony.resume(mActivity);
		}catch(Exception e){}
	}


	public static void loadVideoAds(){
		
	}
	
	public static void showVideoAds(){
		if (getIsAdColonyEnable() == false) return;
		// Requires init to have created the shared instance whenever the flag is on.
		if (mAdColonyHelper.isVideoAvailable==false) return;
		// The ad is built and shown on the UI thread; an exception there is reported as a dismiss without reward.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try{
					AdColonyV4VCAd v4vc_ad = new AdColonyV4VCAd(mAdColonyHelper.mZoneId).withListener(mAdColonyHelper).withConfirmationDialog().withResultsDialog(); 
					v4vc_ad.show();
				}catch(Exception e){
					mAdColonyHelper.OnAdDissmiss(false);
				}
			}
		});
	}
	
	public static boolean isAdAvailable(){
		if (getIsAdColonyEnable() == false) return false;
		return mAdColonyHelper.isVideoAvailable;
	}
	
	//------------------------------------------------------------------------------------
	//delegate
   
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		Log.d("AdColony","onAdColonyAdAttemptFinished");
		if (getIsAdColonyEnable() == false) return;
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Log.d("AdColony","onAdColonyAdStarted");		
	}

	
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		if (getIsAdColonyEnable() == false) return;
		
		// The zone id is ignored, so a change in any zone updates this single flag. It is set
		// before native code is told, so isAdAvailable already returns the new value.
		isVideoAvailable = available;
		mAdColonyHelper.OnVideoAdLoadComplete();
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		if (getIsAdColonyEnable() == false) return;
		// A successful reward sends true to native code; any other outcome sends false, the same
		// value sent when showing throws.
		if(reward.success())
		{       
			mAdColonyHelper.OnAdDissmiss(true);
		}else{
			mAdColonyHelper.OnAdDissmiss(false);
		}
	}
	
	/**
	 * Implemented in native code, and called from SDK callbacks or the UI thread.
	 */
	native void OnAdDissmiss(boolean OnComplete);
	native void OnVideoAdLoadComplete();
}
