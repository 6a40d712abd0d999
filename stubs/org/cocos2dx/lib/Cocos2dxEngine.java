// Stand-in for the game's native side: libcocos2dcpp.so (stubs/cocos2dcpp) hands every native
// call here as one line, "name(arg, arg)", which is printed and kept for runs and tests to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Cocos2dxEngine {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private Cocos2dxEngine() {
	}

	static void receive(String call) {
		System.out.println("engine <- " + call);
		calls.add(call);
	}
}
