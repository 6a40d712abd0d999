/*
 * Connects the Pokkt video ad SDK to native code through two native callbacks. Every public entry
 * is gated by a static enable flag, which setIsPokketEnable must turn on before init; while it is
 * off, init, loading and showing do nothing and isAdAvailable returns false. init stores the
 * activity and settings, creates the single helper instance, starts ad loading and registers that
 * instance as the broadcast listener. Later static calls rely on this stored state. Load
 * completion reaches native code through OnVideoAdLoadComplete. Each ad broadcast becomes
 * OnAdDissmiss, which is true unless the points value is -1.
 */
package com.tellalin;

import android.app.Activity;
import android.util.Log;

import com.app.pokktsdk.DownloadCompleteListener;
import com.app.pokktsdk.PokktManager;

public class TellalinHelper implements BroadcastListener{

	/**************** Public Native Function ******************/
	native void OnAdDissmiss(boolean isAddCompleted);
	native void OnVideoAdLoadComplete();
	/***********************************************************/
	
	private static Activity mActivity = null;
	private static PokktManager mPokktManager = null;
	private static int videoValue = 0;
	private static TellalinHelper mTellalinHelper = null;
	private static String mScreenName = null;
	private static boolean isDebugEnabled = true;
	private static boolean EnablePokket  = false;
	private static boolean getIsPokketEnable(){
		
		return EnablePokket;
	}
	
	public static void setIsPokketEnable(boolean isEnable){
		
		EnablePokket = isEnable;
	}
	private TellalinHelper() {
	}

	public static void init(Activity activity,Boolean skipAd,Boolean debug,String ScreenName) {
		
		if(getIsPokketEnable()){
			
			mActivity = activity;
			mPokktManager = PokktManager.getInstance(mActivity);
			mPokktManager.setSkipVideo(skipAd);
			mScreenName = ScreenName;
			isDebugEnabled = debug;
			PokktManager.setDebug(debug);
			mTellalinHelper = new TellalinHelper();
			loadVideoAds();
			TellalinCallBackReceiver.registerBroadcastReceiver(mActivity,mTellalinHelper);
		}
	}
	
	public static boolean isAdAvailable(){
		
		boolean bLoad = false;
		if(getIsPokketEnable()){
			
			// When the manager is missing, getPocketManager fetches it, but this call still
			// returns false; only the next call can report a ready video.
			if(mPokktManager!=null){
				
				bLoad = mPokktManager.isVideoAvailable();
			}
			else{
				
				mTellalinHelper.getPocketManager();
			}
		}
		return bLoad;
	}
	
	public static void showVideoAds(){
		
		if(getIsPokketEnable()){
			
			if(mPokktManager.isVideoAvailable()) {		    			    		
	    		boolean isEnabled = true; 	
	    		mPokktManager.playVideoCampaign(isEnabled, mScreenName);      		
			} 
		}
	}

	public static void loadVideoAds(){
		
		if(getIsPokketEnable()){
			
			try {
				mTellalinHelper.getPocketManager();
			
				// If no video is ready yet, native code is told later by the download listener;
				// otherwise it is told at once.
				if(!mPokktManager.isVideoAvailable()){
					mPokktManager.setDownloadCompletionlListener(new DownloadCompleteListener() {
						@Override
						public void onDownloadCompletion(int value) {
							videoValue = value;			
							mTellalinHelper.OnVideoAdLoadComplete();				
						}
					});
				}
				else{
					mTellalinHelper.OnVideoAdLoadComplete();
				}
			} catch (Exception e) {
				
			}
		}
	}
	/** Method to process the ads broadcast*/
	@Override
	public void onBroadcastReceive(int points) {
		
		getIsPokketEnable();
		if(points == -1){
			
			mTellalinHelper.OnAdDissmiss(false);
		}
		else{
			
			mTellalinHelper.OnAdDissmiss(true);
		}
	}
	
	public PokktManager getPocketManager(){
		
		if(mPokktManager == null){
			
			mPokktManager = PokktManager.getInstance(mActivity);
		}
		return mPokktManager;
	}
	
	public void DEBUG_LOGS(String message){
		
		if(isDebugEnabled)
			Log.d("TellalinHelper", message);	
	}
}
