// Stand-in for the Parse SDK's PushService: keeps the activity that a push opens.
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {
	public static Context defaultContext;
	public static Class<? extends Activity> defaultActivity;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
		defaultContext = context;
		defaultActivity = activity;
	}
}
