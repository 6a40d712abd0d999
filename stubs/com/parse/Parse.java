// Stand-in for the Parse SDK's entry point. The Parse server here is the in-memory store of
// ParseObject and ParseQuery (stubs/com/parse), held for the process's life.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Parse {
	static String applicationId;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
	}

	/** Answers reach the caller later on the main thread, as with the SDK. */
	static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
