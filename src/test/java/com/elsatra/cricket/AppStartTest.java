/*
 * Launches Cricket under Robolectric through create, start and resume, then checks the calls
 * recorded by Cocos2dxEngine and that the Parse installation has an object id. Finally it pauses
 * the activity and expects NotificationHelper to be the next service started.
 */
package com.elsatra.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.parse.ParseInstallation;
import com.util.NotificationHelper;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launchSetsUpBillingVideoAdsParseAndPausingStartsTheNotificationService() {
		// The call list is static, so clearing it keeps entries from earlier runs out of the
		// contains checks.
		Cocos2dxEngine.calls.clear();
		ActivityController<Cricket> controller = Robolectric.buildActivity(Cricket.class).create().start().resume();
		// Idling the main looper runs tasks posted during launch before the assertions look for
		// their effects.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(Cocos2dxEngine.calls.contains("onPurchaseSetup()"));
		assertTrue(Cocos2dxEngine.calls.contains("OnVideoAdLoadComplete()"));
		assertNotNull(ParseInstallation.getCurrentInstallation().getObjectId());

		controller.pause();
		// The next started service must come from pause, since none of the earlier steps is
		// checked to start one.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationHelper.class.getName(), started.getComponent().getClassName());
	}
}
