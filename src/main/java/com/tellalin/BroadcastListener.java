/*
 * Callback receiving a points count from a broadcast; -1 signals failure.
 */
package com.tellalin;

public interface BroadcastListener {
	public void onBroadcastReceive(int points);
}
