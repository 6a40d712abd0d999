// Stand-in for the 9Games payment SDK's SDKCallbackListener (billing stand-in, see SDKCore).
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
