package com.elsatra.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Robolectric, as the Android host, creates CricketPushApplication and Cricket from
 * the manifest and takes the activity through create, start, resume, pause and stop. Run it with
 * the README's start command; it prints what the engine stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketLauncher {

	@Test
	public void launch() {
		ActivityController<Cricket> controller = Robolectric.buildActivity(Cricket.class);
		for (String step : new String[] { "create", "start", "resume", "pause", "stop" }) {
			System.out.println("Cricket: " + step);
			switch (step) {
			case "create": controller.create(); break;
			case "start": controller.start(); break;
			case "resume": controller.resume(); break;
			case "pause": controller.pause(); break;
			default: controller.stop(); break;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("The engine received " + Cocos2dxEngine.calls.size() + " calls:");
		for (String call : Cocos2dxEngine.calls) {
			System.out.println("  " + call);
		}
	}
}
