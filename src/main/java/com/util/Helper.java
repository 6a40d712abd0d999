/*
 * Static helpers that read network state, app version and open URIs through one stored Activity.
 * initiliaze must run first, because every other member except updateManualKeyPressCount reads
 * mActivity.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Helper {

	private static Activity mActivity = null;
	/** Times the player left the game through Home or Recents. */
	static int manualKeyPressCount = 0;

	public static void initiliaze(Activity activity) {
		mActivity = activity;
		// ShortCutHandler gets the same activity, so both are set up in one call.
		ShortCutHandler.init(activity);
	}

	public static void updateManualKeyPressCount() {
		manualKeyPressCount++;
	}

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static String getNetworkTypeInString() {
		NetworkInfo networkInfo = getActiveNetwork();
		// With no active network the result is an empty string instead of a type name such as
		// WIFI.
		return networkInfo != null ? networkInfo.getTypeName() : "";
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo networkInfo = getActiveNetwork();
		return networkInfo != null && networkInfo.isConnected();
	}

	public static String getAppVersion() {
		try {
			return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found gives an empty version string.
			return "";
		}
	}

	public static void openUri(String uri) {
		// If no installed app handles ACTION_VIEW for the parsed URI, startActivity throws
		// ActivityNotFoundException.
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	public static void closeApp() {
		mActivity.finish();
	}
}
