// Stand-in for the 9Games payment SDK (a billing service, not rebuilt). It always answers
// unpaid: initSDK reports the SDK set up (a type-100 Response), pay reports ERROR_CODE_PAY_FAIL
// (4104); both later on the main thread. It lists no products.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class SDKCore {
	public static final int ERROR_CODE_PAY_FAIL = 4104;

	public static void initSDK(Activity activity, Intent intent, final SDKCallbackListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSuccessful(0, new Response(100, 0, null));
			}
		});
	}

	public static void pay(Activity activity, final Intent intent, final SDKCallbackListener listener) {
		Log.i("SDKCore", "pay " + intent.getStringExtra("product_id") + ": unpaid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onErrorResponse(new SDKError(ERROR_CODE_PAY_FAIL, "payment failed"));
			}
		});
	}

	public static List<Product> getProductList() {
		return null;
	}
}
