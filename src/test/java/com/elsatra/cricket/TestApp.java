package com.elsatra.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseStore;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as the host does and reads what the engine stand-in received. */
public final class TestApp {
	private TestApp() {
	}

	/** The controller of the last Cricket started. */
	public static ActivityController<Cricket> controller;

	/** A launched, resumed Cricket over an empty Parse store; the engine's list starts empty. */
	public static Cricket start() {
		ParseStore.clear();
		controller = Robolectric.buildActivity(Cricket.class).setup();
		idle();
		Cocos2dxEngine.calls.clear();
		return controller.get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every call of that name the engine received, in order. */
	public static List<String> calls(String name) {
		List<String> found = new ArrayList<String>();
		synchronized (Cocos2dxEngine.calls) {
			for (String call : Cocos2dxEngine.calls) {
				if (call.startsWith(name + "(")) {
					found.add(call);
				}
			}
		}
		return found;
	}

	/** The last call of that name, or null. */
	public static String last(String name) {
		List<String> found = calls(name);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	/** Calls a method as the engine does through JNI, whatever its access, and idles. */
	public static Object engineCalls(Class<?> owner, String name, Object... args) throws Exception {
		for (Method method : owner.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				method.setAccessible(true);
				Object result = method.invoke(null, args);
				idle();
				return result;
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** Idles the main looper until a call of that name arrives from a background task. */
	public static String await(String name) throws InterruptedException {
		for (int i = 0; i < 500 && last(name) == null; i++) {
			idle();
			Thread.sleep(10);
		}
		return last(name);
	}
}
