// Stand-in for the screw Facebook wrapper (a sign-in service, not rebuilt): the four lifecycle
// calls that Cricket makes; a result goes on to the active session.
package com.screw.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
	static Activity activity;

	public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
		Facebook.activity = activity;
	}

	public static void onActivityResume() {
	}

	public static void onActivityPause() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		com.facebook.Session session = com.facebook.Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
