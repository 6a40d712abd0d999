/*
 * Asks the launcher once to add a home-screen shortcut that opens Cricket. init stores the
 * activity statically, loads the default shared preferences and runs installShortCut, which checks
 * the isAppInstalled flag. When the flag is unset, it broadcasts the launcher's INSTALL_SHORTCUT
 * intent with the app name and icon, then records the flag as true.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.billing.R;
import com.elsatra.cricket.Cricket;

public class ShortCutHandler{

	/** Private instances*/
	private static ShortCutHandler 				mShortCutHandler			= null;
	private static Activity 					mActiviy					= null;
	private static SharedPreferences 			preferences 				= null;
		
	/** Flag to gave the app is installed or not*/
	private boolean 						mAppInstalled				= false;
	
	/** Method to handle the instance of the objects*/
	public static void init(Activity activity) {		
		
		mShortCutHandler = new ShortCutHandler();
		mActiviy = activity;
		
		// With a null activity, no preferences are loaded and no shortcut is attempted.
		if(mActiviy != null){

			preferences = PreferenceManager.getDefaultSharedPreferences(mActiviy);
			mShortCutHandler.installShortCut();
		}
	}
	
	/** Method to install the shortcut automatically if needed*/
	private void installShortCut(){
		
		if(preferences != null){
			
			mAppInstalled = preferences.getBoolean("isAppInstalled", false);		
			if(mAppInstalled == false){
				
				try{  	                
					Intent shortcutIntent = new Intent(mActiviy.getApplicationContext(), Cricket.class);
	                shortcutIntent.setAction(Intent.ACTION_MAIN);

	                Intent addIntent = new Intent();
	                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mActiviy.getString(R.string.app_name));
	                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
	                        Intent.ShortcutIconResource.fromContext(mActiviy.getApplicationContext(), com.elsatra.cricket.R.drawable.icon));

	                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
	                mActiviy.getApplicationContext().sendBroadcast(addIntent);
				}
				catch (Exception e) {  
				}

			}
			// The flag is written even if the broadcast threw, so a failed attempt is not retried
			// on later launches.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isAppInstalled", true);
			// commit writes synchronously, so the flag is stored before init returns.
			editor.commit();
		}
	}	
}
