/*
 * Listens for the "tellalin_receiver" broadcast and passes its result to one static listener.
 * registerBroadcastReceiver stores the listener and a new receiver in static fields.
 * unregisterBroadcastReceiver removes whichever receiver was stored last, so it should follow a
 * register call. onReceive reads coin_status and coins from the extras. It passes the parsed coin
 * count when the status is "1" and -1 otherwise, then removes the sticky broadcast.
 */
package com.tellalin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

public class TellalinCallBackReceiver extends BroadcastReceiver {
	static BroadcastListener mListener;
	Context mContext;
	static TellalinCallBackReceiver receiver;

	public TellalinCallBackReceiver(Context context) {
		this.mContext = context;
	}
	public static void registerBroadcastReceiver(Context context, BroadcastListener broadcast) {
		try{
			mListener = broadcast;
			IntentFilter filter = new IntentFilter("tellalin_receiver");
			receiver = new TellalinCallBackReceiver(context);
			// From Android 13 (TIRAMISU) the not-exported flag stops other apps from delivering to
			// this receiver; older releases lack this overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			else context.registerReceiver(receiver, filter);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void unregisterBroadcastReceiver(Context context) {
		try{
			context.unregisterReceiver(receiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			if (intent.getExtras() != null && intent.getAction().equals("tellalin_receiver")) {
				Bundle bundle = intent.getExtras();
				String transactionStatus = bundle.getString("coin_status");
				String coins = bundle.getString("coins");
				bundle.getString("transaction_id");
				bundle.getString("message");
				// Any other status, for example "0", is sent to the listener as -1 rather than as
				// a coin count.
				if (transactionStatus.equals("1")) {
					mListener.onBroadcastReceive(Integer.parseInt(coins));
				} else {
					mListener.onBroadcastReceive(-1);
				}
				mContext.removeStickyBroadcast(intent);
			}
		}catch(Exception e){
			
			
		}
	}
}
