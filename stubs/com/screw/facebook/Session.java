// Stand-in for the screw Facebook wrapper's Session: callNativeCallback is the wrapper's call
// into the engine, so it goes to the engine stand-in (stubs/cocos2dcpp).
package com.screw.facebook;

public class Session {
	public static native void callNativeCallback();
}
