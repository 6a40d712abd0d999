package com.billing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.billing.util.IabHelper;
import com.billing.util.IabResult;
import com.billing.util.Inventory;
import com.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

	// Debug tag, for logging
	static final String TAG = "BillingManager";

	// Request code use to check the result of billing request
	static final int RC_REQUEST = 10001;

	// Shared preference key used to identify a purchase restore
	static final String PREFS_KEY_PURCHASE = "purchase_restored";

	// Activity which manages billing request
	private static Activity mActivity = null;

	// Payload text, associated with the items purchased
	static String mPayload = null;

	// The billing version
	private static final String mVersion = "1.4.0";

	// Base64 public key provided by Google Play
	private static String mPublicKey = null;

	// BillingManager instance
	private static BillingManager mBillingManager = null;

	// The list of items in the app
	private static StoreItem[] mStoreItems = null;

	// Debug entry for Logging
	private static boolean mDebugEnable = false;

	// The list of sku data to be queried for
	private static List<String> mSkuToQuery = new ArrayList<String>();
	
	// Item prices, in the order of the store items, and their currency code
	public static List<String> mPrice = new ArrayList<String>();
	public static String mPriceCurrenctyCode = "";

	// Utility function to get the current billing version
	public static String getVersion() {
		return mVersion;
	}

	// The helper object for in-app billing
	private static IabHelper mHelper;

/************************************************************************
 * Inner Class for Event Listeners 
 ************************************************************************/

	/**
	 * A QueryInventory listener with callback functions
	 * 
	 * @param result
	 *            - contains result information
	 * @param inventory
	 *            - inventory of products
	 */
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) {
				mBillingManager.mIsRunning = false;
				mBillingManager.mIsRestoring = false;
				Log.e(TAG, "Failed to query inventory.");
				return;
			}
			// Is it a failure?
			if (result.isFailure()) {
				mBillingManager.mIsRunning = false;
				mBillingManager.mIsRestoring = false;

				Log.e(TAG, "Failed to query inventory: " + result);
				return;
			} else {
				for (int i = 0; i < mStoreItems.length; i++) {
					StoreItem listItem = mStoreItems[i];

					Purchase purchase = inventory.getPurchase(listItem
							.getItemId());
					// Purchases whose payload does not match are skipped and neither restored nor
					// consumed.
					if (purchase != null && verifyDeveloperPayload(purchase)) {
						Log.d(TAG, purchase.toString());
						if (listItem.getItemType() == StoreItem.Type.MANAGED) {
							Log.d(TAG, "Query inventory finished.");
							mBillingManager.onPurchaseRestore(purchase.getSku());
							mBillingManager.mIsRestoring = false;
							mBillingManager.mIsRunning = false;
						} else if (listItem.getItemType() == StoreItem.Type.UNMANAGED){
							mBillingManager.mIsRestoring = true;
							mBillingManager.mIsRunning = true;

							// Only one consumption runs at a time, so in a single restore pass
							// only the first unmanaged purchase found is consumed.
							if (!mBillingManager.mIsAsyncReq) {
								mBillingManager.mIsAsyncReq = true;
								mHelper.consumeAsync(purchase,
										mConsumeFinishedListener);							
							}		
						}
					}
				}
				// No consumption was started, so nothing else will clear the flags; otherwise the
				// consume listener clears them.
				if(!mBillingManager.mIsAsyncReq) {
					mBillingManager.mIsRestoring = false;
					mBillingManager.mIsRunning = false;
				}
			}
			Log.d(TAG, "Query inventory was successful.");
		}
	};
	
	
	private static StoreItem mStoreItem = null;

	/**
	 * Global listener to be called when a purchase finishes. Reports the
	 * result to the native side, consuming unmanaged items first
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			mBillingManager.mIsRunning = true;
			
			int errorCode = result.getResponse();

			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) {
				mBillingManager.onPurchaseError("Payment Helper has been disposed.");
				return;
			}

			if (result.isFailure()) {
				// -1005: purchase cancelled by the user
				if (errorCode == -1005) {
					mBillingManager.onPurchaseCancel(mStoreItem.getItemId());
				} else {
					String message = "Error purchasing: " + errorCode;
					Log.e(TAG, message);
					mBillingManager.onPurchaseError(message);
				}
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				String message = "Error purchasing. Authenticity verification failed.";
				Log.e(TAG, message);
				mBillingManager.onPurchaseError(message);
				return;
			}

			if (mStoreItem.getItemType() == StoreItem.Type.MANAGED) {
				Log.d(TAG, "Purchased a managed item");
				mBillingManager.onPurchaseSuccess(purchase.getSku());
			} else if (mStoreItem.getItemType() == StoreItem.Type.UNMANAGED) {
				Log.d(TAG, "Consuming started for unmanaged item");
				mBillingManager.mIsRunning = true;
				
				if(!mBillingManager.mIsAsyncReq) {
					mBillingManager.mIsAsyncReq = true;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);					
				}
			}
		}
	};

	/**
	 * Callback fired when consumption is complete for a given inventory
	 */
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			// Cleared before the disposed check so a later request is not blocked even when the
			// helper is gone.
			mBillingManager.mIsAsyncReq = false;
			mBillingManager.mIsRunning = false;

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) {
				mBillingManager.mIsRestoring = false;
				return;
			}

			if (result.isSuccess()) {
				Log.d(TAG, "Item consumed by user.");
				// The flag is set by the restore pass, so a consumption started there is reported
				// as a restore, not a new purchase.
				if (mBillingManager.mIsRestoring) {
					mBillingManager.onPurchaseRestore(purchase.getSku());
				}
				else
				{
					mBillingManager.onPurchaseSuccess(purchase.getSku());
				}
				mBillingManager.mIsRestoring = false;
			} else {
				complain("Error while consuming: " + result);
				// This path passes the SKU, while the other error paths pass a message text.
				mBillingManager.onPurchaseError(purchase.getSku());
			}
			Log.d(TAG, "End consumption flow.");
		}
	};
	
	/**
	 * A QueryInventory listener with callback functions
	 * 
	 * @param result
	 *            - contains result information
	 * @param inventory
	 *            - inventory of products
	 */
	static IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (result.isFailure()) {
				for (int i = 0; i < mStoreItems.length; i++) {
					mPrice.add(i, "");;
				}
				mPriceCurrenctyCode = "";
				return;
			}

            int i = 0;
			for (StoreItem listItem : mStoreItems) {
				String price = inventory.getSkuDetails(listItem.getItemId()).getPrice();
				String CurrencyCode = inventory.getSkuDetails(listItem.getItemId()).getPriceCurrectyCode();

				Log.d(TAG, "\n =itemID = " + listItem.getItemId() + "============");
				Log.d(TAG, "\n price = " + price);
				Log.d(TAG, "\n CurrencyCode = " + CurrencyCode);
				// Prices are stored by the position of the item in mStoreItems; getPrice looks
				// them up by the same position.
				mPrice.add(i, price);
				// Each item overwrites the code, so the last item's currency is kept for all.
				mPriceCurrenctyCode = CurrencyCode;
				i++;
			}
		}
	};

	/************************************************************************
	 * Constructor and Helper Functions
	 ************************************************************************/
	private BillingManager() {
	}

	/**
	 * Initialise the billing connection to the Google Play Services
	 * 
	 * @param activity
	 *            The activity which manages billing request
	 * @param storeAsset
	 *            The list of items are sold in the app
	 * @param enableDebug
	 *            Enable debug entry for Logging
	 */
	public static void init(Activity activity, StoreAsset storeAsset,
			boolean enableDebug) {
		// All static state is set here; other methods and callbacks use mBillingManager and
		// mStoreItems without a null check, so this must run first.
		mActivity = activity;
		mPublicKey = storeAsset.getPublicKey();
		mPayload = storeAsset.getPayloadKey();
		mStoreItems = storeAsset.getStoreItems();
		mBillingManager = new BillingManager();
		mDebugEnable = enableDebug;
		
		// An empty payload is only logged; verification then compares purchases against the empty
		// string.
		if (mPayload.isEmpty()) {
            BillingManager.complain("Payload string is empty. Make sure you have setup a unique key in StoreAsset");
		}
		
		// Add data to the query list
		for (int i = 0; i < mStoreItems.length; i++) {
			mSkuToQuery.add(mStoreItems[i].getItemId());
		}

		Log.d(TAG, "Android Billing Library Version : " + mVersion);
		
		// Starts a price query on its own helper; a later open() disposes it and creates a new
		// one.
		getInventoryInfo();
	}

	/**
	 * Open the connection to Google Play
	 */
	public static void open() {
		// Keeps a single helper alive; close() also resets all busy flags.
		if (mHelper != null)
			close();

		mHelper = new IabHelper(mActivity, mPublicKey);
		mHelper.enableDebugLogging(mDebugEnable);
		mBillingManager.mIsRunning = true;
		Log.d(TAG, "Starting setup.");

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// A null helper means close() ran while setup was pending.
				if (mHelper == null) {
					mBillingManager.mIsRunning = false;
					mBillingManager.mIsRestoring = false;
					final String errorMsg = "Please update your Play Store for billing support.";
					warn(errorMsg);
					mBillingManager.onPurchaseError(errorMsg);
					return;
				}
				if (!result.isSuccess()) {
					mBillingManager.mIsRunning = false;
					mBillingManager.mIsRestoring = false;
					final String errorMsg = "Please update your Play Store for billing support.";
					warn(errorMsg);

					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					mBillingManager.onPurchaseError(errorMsg);
					return;
				}

				mBillingManager.onPurchaseSetup();

				// Set before the query so purchases stay blocked until the restore pass ends.
				mBillingManager.mIsRestoring = true;
				mHelper.queryInventoryAsync(mGotInventoryListener, mSkuToQuery);
			}
		});
	}

	/**
	 * Purchases an item
	 * 
	 * @param itemId
	 *            The item unique identifier
	 */
	public static void buyMarketItem(String itemId) {
		
		// Any billing flow in progress makes the request return silently, so a purchase cannot
		// start during setup, restore or consumption.
		if (mBillingManager.mIsRestoring 
				|| mBillingManager.mIsRunning
				|| mBillingManager.mIsAsyncReq) {
			return;
		}

		boolean isItemFound = false;
		for (StoreItem listItem : mStoreItems) {
			if (listItem.getItemId().equals(itemId)) {

				isItemFound = true;
				// The purchase listener reads this item's type to decide between reporting success
				// and consuming first.
				mStoreItem = listItem;
				Log.d(TAG, "buying item : " + itemId);
				mHelper.launchPurchaseFlow(mActivity, itemId, RC_REQUEST,
						mPurchaseFinishedListener, mPayload);
				break;
			}
		}

		if (!isItemFound) {
			complain("Item not found in asset");
			return;
		}
	}

	/**
	 * On Activity Result
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return boolean
	 */
	public static boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (mHelper == null)
			return false;
		// Returns false when no helper exists, so the caller handles the result itself; the helper
		// handles only results for RC_REQUEST.
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Verifies the developer payload of a purchase.
	 * 
	 * @param p
	 *            - Purchase
	 * @return boolean - True if payload match
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
		Log.d(TAG, "Response Payload : " + p.getDeveloperPayload());
		String payload = p.getDeveloperPayload();
		boolean result = false;
		// Exact equality with the payload given at init; a mismatch is logged and rejected.
		if (mPayload.equals(payload)) {
			result = true;
		} else {
			complain("Developer payload verification failed for item : "
					+ p.getSku());
		}
		return result;
	}

	/**
	 * Close the connection to Google Play
	 */
	public static void close() {
		// Flags are reset even when no helper exists, so a stuck busy state can be cleared by
		// calling this.
		mBillingManager.mIsRunning = false;
		mBillingManager.mIsRestoring = false;
		mBillingManager.mIsAsyncReq = false;

		Log.d(TAG, "Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
			// Pending callbacks check for null to detect that the helper was disposed.
			mHelper = null;
		}
	}

	/**
	 * Warning hook; currently does nothing
	 * 
	 * @param message
	 *            - Warning message
	 */
	static void warn(String message) {
	}

	/**
	 * Logs an error message
	 * 
	 * @param message
	 *            - Error message
	 */
	static void complain(String message) {
		Log.e(TAG, "**** BillingManager Error: " + message);
	}

	/**
	 * Purchase Restore : Retrieve the given value
	 * 
	 * @return boolean
	 */
	boolean isPurchaseRestore() {
		// Mode 0 is private; the preferences belong to this activity only.
		SharedPreferences prefFile = mActivity.getPreferences(0);
		Boolean value = prefFile.getBoolean(PREFS_KEY_PURCHASE, false);
		return value;
	}

	/**
	 * Purchase Restore : Store the given value in the activity preferences
	 * 
	 * @param value
	 *            - True if the pending purchase
	 */
	void setPurchaseRestore(boolean value) {
		SharedPreferences prefFile = mActivity.getPreferences(0);
		SharedPreferences.Editor spe = prefFile.edit();
		spe.putBoolean(PREFS_KEY_PURCHASE, value);
		// Writes synchronously, so the value is stored before this returns.
		spe.commit();
	}
	
	public static void getInventoryInfo() {
		// if not already Close helper
		if (mHelper != null) {
			close();
		}
		for (int i = 0; i < mStoreItems.length; i++) {
			mPrice.add(i, "");
			mPriceCurrenctyCode = "";
		}

		mHelper = new IabHelper(mActivity, mPublicKey);
		mHelper.enableDebugLogging(mDebugEnable);
		mBillingManager.mIsRunning = true;
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (mHelper == null) {
					mBillingManager.mIsRunning = false;
					return;
				}
				if (!result.isSuccess()) {
					mBillingManager.mIsRunning = false;
					return;
				}

				// The true argument asks for SKU details as well, which carry the prices.
				mHelper.queryInventoryAsync(true, mSkuToQuery, mQueryFinishedListener);
			}
		});
	}

    public static String getPrice(String itemID){
		int i = 0;
		for (StoreItem listItem : mStoreItems) {
			if (listItem.getItemId().equals(itemID)) {
				Log.d(TAG, "-----itemID = " + itemID + "--getPrice = "+ mPrice.get(i));
				return mPrice.get(i);
			}
			i++;
		}
		// Returns an empty string for an id not listed in the store items.
		return "";
	}

    // NATIVE METHOD DEFINITIONS
    native void onPurchaseSetup();
    /**
     * The item id is the Google Play SKU returned for the purchase.
     */
    native void onPurchaseRestore(String itemID);
    native void onPurchaseSuccess(String itemID);
    native void onPurchaseError(String itemID);
    native void onPurchaseCancel(String itemID);

    /**
     * Busy flags: a consumption is pending, a restore pass is active, or a billing flow is
     * running.
     */
    private boolean mIsAsyncReq = false;
    private boolean mIsRestoring = false; 
    private boolean mIsRunning = false;
}
