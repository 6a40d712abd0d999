/*
 * Robolectric tests that drive the Cricket activity and the helper classes around it: the
 * leave-and-return notification service, the launcher shortcut, stencil capability, billing
 * callbacks, the app wall, video rewards, analytics events and network checks. Results are read
 * from the engine's recorded calls through TestApp.last, from Robolectric shadows of Android
 * services, and from public fields on the SDK classes. Every test gets a freshly launched activity
 * from start(), with the Parse store and the engine's call list cleared after launch, so
 * assertions only see calls made by the test itself. Network state is set through network and
 * noNetwork, which replace the active network info that the code under test reads.
 */
package com.util;

import static com.elsatra.cricket.TestApp.idle;
import static com.elsatra.cricket.TestApp.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.apsalar.sdk.Apsalar;
import com.elsatra.cricket.Connectivity;
import com.elsatra.cricket.Cricket;
import com.elsatra.cricket.R;
import com.elsatra.cricket.TestApp;
import com.iinmobi.adsdk.AdSdk;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKError;
import com.tellalin.TellalinCallBackReceiver;
import com.tellalin.TellalinHelper;
import com.velneren.Analytic.AnalyticBridge;
import com.velneren.ninegames.BillingNineGames;
import com.velneren.ninegames.DiscoveryItem;
import com.velneren.parse.ParseHelper;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	/**
	 * Product id passed to buyMarketItem; the success path must report this same id back to the
	 * engine.
	 */
	private static final String COINS_1000 = "c5af79eed282429aabdae69f6f39a1e5";
	private Cricket cricket;
	private Application app;

	/**
	 * The engine call list is cleared by TestApp.start, but broadcasts and started services sent
	 * during launch stay in the application shadow, and the shortcut test relies on that.
	 */
	@Before
	public void start() {
		cricket = TestApp.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Replaces the active network with one of the given type, marked available, with its connected
	 * flag and detailed state following connected. For example, network(TYPE_WIFI, false) yields a
	 * Wi-Fi network that is not connected, so checks that look only at the type would still pass.
	 */
	private void network(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) cricket.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
	}

	/**
	 * A null active network is the case where callers must cope with no network info at all;
	 * Helper.getNetworkTypeInString answers "" here.
	 */
	private void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) cricket.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * The keep-screen-on flag is set while resumed and cleared on stop. Leaving starts
	 * NotificationHelper exactly once, and the notification appears only after delayed looper
	 * time. Returning cancels the notification and stops the service. A service destroyed before
	 * its delay has run posts nothing.
	 */
	@Test
	public void leavingStartsTheNotificationServiceOnceAndComingBackStopsIt() {
		assertTrue((cricket.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// manualKeyPressCount counts user-leave events, so userLeaving followed by pause must
		// raise it by one.
		int leftBefore = Helper.manualKeyPressCount;
		TestApp.controller.userLeaving().pause();
		assertEquals(leftBefore + 1, Helper.manualKeyPressCount);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationHelper.class.getName(), started.getComponent().getClassName());
		// Robolectric records started services without running them, so the service is built and
		// started here, with flags 0 and start id 1.
		Robolectric.buildService(NotificationHelper.class, started).create().startCommand(0, 1);
		TestApp.controller.stop();
		assertEquals(0, cricket.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A second queued start would mean leaving had started the service twice.
		assertNull(shadowOf(app).getNextStartedService());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Nothing is posted at once; the single notification appears only after the main looper is
		// advanced by an hour.
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(app.getString(R.string.notification_text),
				posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The notification's content intent must reopen the Cricket activity.
		Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Cricket.class.getName(), opens.getComponent().getClassName());

		TestApp.controller.restart().resume();
		assertEquals(0, shadowOf(manager).size());
		assertEquals(NotificationHelper.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue((cricket.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// Second round: the service is started, but the game resumes before the delay and the
		// service is destroyed. Two hours of looper time then must still post nothing, so
		// destroying the service drops its pending post.
		TestApp.controller.userLeaving().pause();
		ServiceController<NotificationHelper> again = Robolectric.buildService(NotificationHelper.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		TestApp.controller.resume();
		again.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
		assertEquals(0, shadowOf(manager).size());
	}

	/**
	 * Counts install-shortcut broadcasts, and asserts the label and the icon resource on each one
	 * it finds.
	 */
	private int shortcuts() {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				assertEquals("Multiplayer Cricket Live", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				Intent.ShortcutIconResource icon = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
				assertTrue(icon.resourceName.endsWith("drawable/icon"));
				count++;
			}
		}
		return count;
	}

	/**
	 * start() already launched once, which gave one shortcut. A second activity in the same
	 * application must not add another, so the first-launch mark outlives a single activity.
	 */
	@Test
	public void onlyTheFirstLaunchInstallsTheShortcut() {
		assertEquals(1, shortcuts());
		Robolectric.buildActivity(Cricket.class).setup();
		assertEquals(1, shortcuts());
	}

	@Test
	public void stencilCapabilityFollowsTheScreenSize() {
		// Default test qualifiers give 1. After switching to a 240x320dp mdpi portrait screen, the
		// same check reports 0.
		ParseHelper.checkStencilCapability();
		assertEquals("updateStencilCapability(1)", last("updateStencilCapability"));
		RuntimeEnvironment.setQualifiers("w240dp-h320dp-port-mdpi");
		ParseHelper.checkStencilCapability();
		assertEquals("updateStencilCapability(0)", last("updateStencilCapability"));
	}

	/**
	 * With the default network, a purchase ends in onPurchaseError with code 4104. An id outside
	 * the catalogue, or a purchase with no network, sends nothing to the engine, and the
	 * no-network path shows a toast. A success callback then reports the product id.
	 */
	@Test
	public void billingAnswersUnpaidAndOnlyTheTestCanPay() throws Exception {
		BillingNineGames.buyMarketItem(COINS_1000);
		idle();
		assertEquals("onPurchaseError(4104: payment failed)", last("onPurchaseError"));

		// Cleared so that the isEmpty check below covers only the unknown-id and no-network
		// purchases.
		Cocos2dxEngine.calls.clear();
		BillingNineGames.buyMarketItem("not-in-the-catalogue");
		noNetwork();
		BillingNineGames.buyMarketItem(COINS_1000);
		idle();
		assertTrue(Cocos2dxEngine.calls.isEmpty());
		assertEquals("Please check your network conn.", ShadowToast.getTextOfLatestToast());

		// The billing listener sits in a private static field, so reflection is used to fire the
		// SDK's success callback directly.
		Field manager = BillingNineGames.class.getDeclaredField("mBillingManager");
		manager.setAccessible(true);
		((SDKCallbackListener) manager.get(null)).onSuccessful(0, new Response(101, 0, "{\"PRO_NAME\":\"Coins\",\"PRO_TYPE\":\"1\"}"));
		idle();
		assertEquals("onPurchaseSuccess(" + COINS_1000 + ")", last("onPurchaseSuccess"));
	}

	/**
	 * Each SDK error code maps to a log line under the billing tag: 0 to FAILURE, -257 to
	 * NETWORK_ERROR, 4099 to PRODUCT_ID_INVALID and 4104 to PAY_FAIL. An unmapped code such as 77
	 * is logged as "default" followed by the number. These error responses never reach the engine
	 * as onPurchaseError.
	 */
	@Test
	public void nineGamesErrorsAreDescribed() throws Exception {
		Field manager = BillingNineGames.class.getDeclaredField("mBillingManager");
		manager.setAccessible(true);
		SDKCallbackListener billing = (SDKCallbackListener) manager.get(null);
		ShadowLog.clear();
		for (int code : new int[] { 0, -257, 4099, 4104, 77 }) {
			billing.onErrorResponse(new SDKError(code, "x"));
		}
		idle();
		StringBuilder logged = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("9GameBillingManager")) {
			logged.append(item.msg).append('\n');
		}
		assertTrue(logged.toString(), logged.toString().contains("Error: SDKStatus.FAILURE\n"));
		assertTrue(logged.toString().contains("Error: SDKStatus.NETWORK_ERROR\n"));
		assertTrue(logged.toString().contains("Error: SDKStatus.ERROR_CODE_PRODUCT_ID_INVALID\n"));
		assertTrue(logged.toString().contains("Error: SDKStatus.ERROR_CODE_PAY_FAIL\n"));
		assertTrue(logged.toString().contains("Error: default77\n"));
		assertNull(last("onPurchaseError"));
	}

	/**
	 * The wall fields show what each DiscoveryItem call did: start shows the entry point,
	 * setDiscoveryItemPos sets the location quantity to 0, showPopUpAD requests the named
	 * interstitial slot, and stop hides the entry point.
	 */
	@Test
	public void theAppWallEntryPointIsShownMovedAndHidden() {
		AdSdk wall = AdSdk.getInstance();
		DiscoveryItem.startDiscoveryItem();
		assertTrue(wall.entryPointShown);
		DiscoveryItem.setDiscoveryItemPos();
		assertEquals(0, wall.locationQuantity);
		DiscoveryItem.showPopUpAD();
		assertEquals("ssr@SDKinterstitialdemo", wall.interstitialAd);
		DiscoveryItem.stopDiscoveryItem();
		assertFalse(wall.entryPointShown);
	}

	@Test
	public void aWatchedVideoIsRewardedAndAFailedOneIsNot() {
		// The reward receiver must be registered with RECEIVER_NOT_EXPORTED, so only broadcasts
		// from inside the app reach it.
		assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(
				w -> w.broadcastReceiver instanceof TellalinCallBackReceiver && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
		assertTrue(TellalinHelper.isAdAvailable());
		TellalinHelper.loadVideoAds();
		assertEquals("OnVideoAdLoadComplete()", last("OnVideoAdLoadComplete"));
		// Showing the video reports a rewarded dismissal only after the looper runs, so idle() is
		// needed before the check.
		TellalinHelper.showVideoAds();
		idle();
		assertEquals("OnAdDissmiss(true)", last("OnAdDissmiss"));

		// A reward broadcast whose coin_status is "0" is reported as a dismissal without reward.
		Intent failed = new Intent("tellalin_receiver");
		failed.putExtra("coin_status", "0");
		failed.putExtra("coins", "0");
		cricket.sendBroadcast(failed);
		idle();
		assertEquals("OnAdDissmiss(false)", last("OnAdDissmiss"));
	}

	@Test
	public void apsalarEventsAreSent() throws Exception {
		// engineCalls finds ApsalarEvent by name and argument count whatever its access, as a JNI
		// call would, and the event name becomes the newest entry in Apsalar.events.
		TestApp.engineCalls(AnalyticBridge.class, "ApsalarEvent", "match_won");
		assertEquals("match_won", Apsalar.events.get(Apsalar.events.size() - 1));
	}

	/**
	 * isConnectedWifi is true only for a connected Wi-Fi network, and a connected mobile network
	 * makes it false. isNetworkAvailable follows the connected flag, not the network type.
	 */
	@Test
	public void helperAndConnectivityAnswerFromTheActiveNetwork() {
		network(ConnectivityManager.TYPE_WIFI, true);
		assertTrue(Connectivity.isConnectedWifi(cricket));
		assertTrue(Helper.isNetworkAvailable());
		network(ConnectivityManager.TYPE_MOBILE, true);
		assertFalse(Connectivity.isConnectedWifi(cricket));
		network(ConnectivityManager.TYPE_WIFI, false);
		assertFalse(Connectivity.isConnectedWifi(cricket));
		assertFalse(Helper.isNetworkAvailable());
		noNetwork();
		assertFalse(Connectivity.isConnectedWifi(cricket));
		assertFalse(Helper.isNetworkAvailable());
		assertEquals("", Helper.getNetworkTypeInString());
		assertEquals("1.0", Helper.getAppVersion());
	}
}
