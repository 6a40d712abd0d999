/*
 * Connects a game's native layer to the 9Game payment SDK, with all state held in static fields
 * around one listener instance. init copies the credentials and items from a StoreAsset, passes
 * the credentials in an Intent to SDKCore.initSDK, and then creates the Handler. buyMarketItem
 * checks the network, finds the item, marks a purchase as requested and calls SDKCore.pay. The SDK
 * callbacks turn results into Messages for the Handler, which reports them through the native
 * methods. init must run before buyMarketItem, which uses the stored activity, manager and items
 * without null checks.
 */
package com.velneren.ninegames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ninegame.payment.sdk.Product;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingNineGames implements SDKCallbackListener {

	private static String TAG = "9GameBillingManager";
	static private Activity mActivity = null;
	static private String mAppId;
	static private String mAppName;
	static private String mPreKey;
	static private String mPubKey;
	private static Handler handler;
	/**
	 * Set just before SDKCore.pay and cleared on a type-101 success; onErrorResponse reads it to
	 * choose PAYMENT_FAILED over BILLING_ERROR.
	 */
	private boolean mPurchaseRequested = false;
	// The helper object
	private static BillingNineGames mBillingManager = null;

	private static Intent mIntent;
	private static StoreItem[] mStoreItems = null;
	/**
	 * Last item matched by buyMarketItem; the PAYMENT_SUCCESSFUL branch reports this item's id,
	 * not an id taken from the SDK response.
	 */
	private static StoreItem mStoreItem = null;

	/**
	 * Values for Message.what, shared by the SDK callbacks that post messages and the Handler that
	 * reads them.
	 */
	private static final int BILLING_INIT_SUCCESS = 1;
	private static final int BILLING_INIT_FAILED = 2;
	public static final int PAYMENT_SUCCESSFUL = 3;
	public static final int PAYMENT_FAILED = 4;
	public static final int BILLING_ERROR = 5;

	private BillingNineGames() {
	}

	/**
	 * Expects a non-null asset whose id and keys are non-null, since isEmpty is called on them;
	 * empty values are only logged and setup still goes on.
	 */
	public static void init(Activity activity, StoreAsset asset) {

		mActivity = activity;

		mAppId = asset.getAppId();
		mAppName = asset.getAppName();
		mPreKey = asset.getPrivateKey();
		mPubKey = asset.getPublicKey();
		mStoreItems = asset.getStoreItems();
		mBillingManager = new BillingNineGames();

		if (mAppId.isEmpty())
			complain("Appid  is empty. Make sure you have setup a unique key.");
		if (mPreKey.isEmpty())
			complain("PreKey  is empty. Make sure you have setup a unique key.");
		if (mPubKey.isEmpty())
			complain("PubKey  is empty. Make sure you have setup a unique key.");

		Intent intent = new Intent();
		intent.putExtra("app_id", mAppId);
		intent.putExtra("private_key", mPreKey);
		intent.putExtra("public_key", mPubKey);
		mIntent = intent;

		// Exceptions from initSDK are swallowed, so the Handler below is still created and no
		// failure message is sent.
		try {
			SDKCore.initSDK(mActivity, mIntent, mBillingManager);
		} catch (Exception e) {
		}

		// The no-argument Handler binds to the calling thread's Looper, so init must be called on
		// a thread that has one, such as the UI thread.
		mBillingManager.initHandler();

	}

	public static void open() {

	}

	public static void close() {

	}

	public static void buyMarketItem(final String itemId) {

		Log.d(TAG, "entering buyMarketItem");

		// Without a connection the user sees a toast and the native side gets no callback at all.
		if (!mBillingManager.isNetworkAvailable()) {
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					Toast.makeText(mActivity, "Please check your network conn.",
							Toast.LENGTH_SHORT).show();
				}
			});

			return;
		}

		boolean isUnAvailable = true;

		// Exact, case-sensitive id match; the first matching item wins if ids repeat.
		for (StoreItem item : mStoreItems) {
			if (item.getItemId().equals(itemId)) {
				mStoreItem = item;
				Log.d(TAG, "buying item : " + itemId);
				isUnAvailable = false;
				break;
			}
		}

		// An unknown id is only logged, so the native side hears nothing back.
		if (isUnAvailable) {
			complain("Item not found in asset");
			return;
		} else {
			Log.d(TAG, "Item is available in inventory id = " + itemId);
		}

		Intent intent = new Intent();
		intent.putExtra("app_name", mAppName);
		intent.putExtra("product_id", mStoreItem.getItemId());

		try {

			// Set before pay so that an error callback during this purchase is classed as
			// PAYMENT_FAILED.
			mBillingManager.mPurchaseRequested = true;
			SDKCore.pay(mActivity, intent, mBillingManager);

		} catch (Exception e) {

			// On an exception the flag stays true, so a later error callback is still treated as a
			// payment failure.
			e.printStackTrace();
			complain(e.toString());
		}
	}

	// 支付失败回调接口
	@Override
	public void onErrorResponse(SDKError sdkError) {
		// Turns the error code into a readable name for the log only; unknown codes become
		// "default" plus the code, so code 5 logs "default5".
		String description;
		switch (sdkError.getCode()) {
		case 0:
			description = "SDKStatus.FAILURE";
			break;
		case -6:
			description = "SDKStatus.SERVER_INVALID_APP";
			break;
		case -257:
			description = "SDKStatus.NETWORK_ERROR";
			break;
		case 4096:
			description = "SDKStatus.ERROR_CODE_PARAMS_INVALID";
			break;
		case 4097:
			description = "SDKStatus.ERROR_CODE_UNAUTHRIZE";
			break;
		case 4098:
			description = "SDKStatus.ERROR_CODE_AUTHRIZE_ERROR";
			break;
		case 4099:
			description = "SDKStatus.ERROR_CODE_PRODUCT_ID_INVALID";
			break;
		case 4100:
			description = "SDKStatus.ERROR_CODE_NULL_CALLBACK_METHOD";
			break;
		case 4101:
			description = "SDKStatus.ERROR_CODE_CONTEXT_IS_NULL";
			break;
		case 4102:
			description = "SDKStatus.ERROR_CODE_INTENT_IS_NULL";
			break;
		case 4103:
			description = "SDKStatus.ERROR_CODE_PARAMS_IS_NULL";
			break;
		case 4104:
			description = "SDKStatus.ERROR_CODE_PAY_FAIL";
			break;
		case 4106:
			description = "SDKStatus.ERROR_CODE_SDK_RESOURCE_ERROR";
			break;
		default:
			description = "default" + sdkError.getCode();
			break;
		}

		complain(description);
		Message message = new Message();
		if (mBillingManager.mPurchaseRequested) {
			message.what = PAYMENT_FAILED;
		} else {
			message.what = BILLING_ERROR;
		}

		// The handler uses the SDKError's toString as the error message given to onPurchaseError.
		message.obj = sdkError;
		handler.sendMessage(message);
	}

	// 支付成功回调接口
	@Override
	public void onSuccessful(int code, Response response) {
		// Type 100 means setup finished and 101 means payment succeeded; a null response or any
		// other type posts nothing.
		if (response == null) {
			return;
		}
		switch (response.getType()) {
		// SDK initialized
		case 100:
			Message message = new Message();
			message.what = BILLING_INIT_SUCCESS;
			handler.sendMessage(message);
			break;
		// payment succeeded
		case 101:
			mBillingManager.mPurchaseRequested = false;
			response.setMessage("00");
			Message message_purchase_success = new Message();
			message_purchase_success.what = PAYMENT_SUCCESSFUL;
			// Expected to be a JSON string holding PRO_NAME and PRO_TYPE, which the handler parses
			// for logging.
			message_purchase_success.obj = response.getData();
			message_purchase_success.arg1 = response.getStatus();
			handler.sendMessage(message_purchase_success);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the SDK results on the Handler's thread and passes them to the native callbacks.
	 */
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject obj;
				switch (msg.what) {

				// SDK初始化回调
				case BILLING_INIT_SUCCESS:
					mBillingManager.onPurchaseSetup();
					break;

				case BILLING_INIT_FAILED:
					break;

				case PAYMENT_SUCCESSFUL:
					// Parsing only feeds the log; a parse failure is caught, and success is still
					// reported below.
					try {
						String data = msg.obj.toString();
						obj = new JSONObject(data);
						String product_name = obj.getString("PRO_NAME");
						String product_type = obj.getString("PRO_TYPE");
						Log.d(TAG, "PAYMENT_SUCCESSFUL HANDLER == " + "PRODUCT_NAME = " + product_name + "PRODUCT_TYPE = " + product_type);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mBillingManager
							.onPurchaseSuccess(mStoreItem.getItemId());
					break;

				case PAYMENT_FAILED:
					String errorMessage = msg.obj.toString();
					complain(errorMessage);
					mBillingManager.onPurchaseError(errorMessage);
					break;

				// General SDK errors are only logged, with no native callback.
				case BILLING_ERROR:
					String errorMessage2 = msg.obj.toString();
					complain(errorMessage2);
					break;
				}
			}
		};

	}

	// 支付结果同步(由Native层实现)

	native void onPurchaseSetup();

	/**
	 * Receives the id of the item last chosen in buyMarketItem.
	 */
	native void onPurchaseSuccess(final String itemSerial);
	
	native void onPurchaseError(final String errorMessage);

	// message helper
	static void complain(String message) {
		// Logs at error level only; it neither throws nor shows anything to the user.
		Log.e(TAG, "**** BillingManager Error: " + message);

	}

	/**
	 * 打印SDK商品列表
	 */
	void getProductList() {
		// Prints one header line, then five lines per SDK product, to standard output;
		// getProductList is called again for each field.
		List<String> temp = new ArrayList<String>();
		temp.add("PRODUCT_LIST_AVAILABLE");

		if (SDKCore.getProductList() != null) {
			for (int i = 0; i < SDKCore.getProductList().size(); i++) {
				temp.add("Produt Number " + i + " INFO=======================");
				temp.add("getName " + ((Product) SDKCore.getProductList().get(i)).getName());
				temp.add("getId   " + ((Product) SDKCore.getProductList().get(i)).getId());
				temp.add("getPri  "
						+ ((Product) SDKCore.getProductList().get(i)).getPrice());
				temp.add("getType "
						+ ((Product) SDKCore.getProductList().get(i)).getType());
				temp.add("toStr   "
						+ ((Product) SDKCore.getProductList().get(i)).toString());
			}
		} else {
			System.out.println("SDK PRODUCT LIST IS NULL");

		}

		for (int i = 0; i < temp.size(); i++) {
			System.out.println(temp.get(i).toString());
		}
	}
	
	/**
	 * Returns false when no activity is stored or no active network is connected, and true only
	 * for a connected active network.
	 */
	public boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        
        if(mActivity != null){
        	ConnectivityManager cm = 
        		    (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        		// if no network is available networkInfo will be null, otherwise check if we are connected
        		if (networkInfo != null && networkInfo.isConnected()) {
        			isNetworkAvailable = true;
        		} else {
        			isNetworkAvailable = false;
        		}
        }
        
        return isNetworkAvailable;
}
}
