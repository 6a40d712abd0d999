/*
 * The reminder is scheduled on a main-thread Handler when the service starts and removed when it
 * is destroyed. The tap intent is built from the static context given to init, so init must run
 * before the hour passes.
 */
package com.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elsatra.cricket.Cricket;
import com.elsatra.cricket.R;

/**
 * Runs while the game is in the background and, an hour after it starts, posts one local
 * notification that brings the player back to Cricket. Cricket stops it and cancels the
 * notification when it returns; a player back before the hour gets none.
 */
public class NotificationHelper extends Service {

	private static final String CHANNEL_ID = "cricket";
	private static final int NOTIFICATION_ID = 1;
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms, one hour; the product fits in an int before it widens to
	 * long.
	 */
	private static final long NOTIFICATION_DELAY_MILLIS = 60 * 60 * 1000;
	private static Context mContext = null;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * removeCallbacks matches this exact Runnable instance, so it is built once per service.
	 */
	private final Runnable mPostNotification = new Runnable() {
		@Override
		public void run() {
			postNotification();
		}
	};

	public static void init(Context context) {
		mContext = context;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start queues one more post, and onDestroy clears every queued one. START_NOT_STICKY
		// means a service killed by the system is not recreated, so its pending reminder is lost.
		mHandler.postDelayed(mPostNotification, NOTIFICATION_DELAY_MILLIS);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Without this, a service stopped before the hour would still post.
		mHandler.removeCallbacks(mPostNotification);
		super.onDestroy();
	}

	private void postNotification() {
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel, so the channel is created before the builder
		// is tied to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent open = new Intent(mContext, Cricket.class);
		// NEW_TASK lets the PendingIntent start Cricket from outside an activity, and SINGLE_TOP
		// reuses an instance already on top.
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.notification_text))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
		// The fixed id makes a later post replace the shown notification instead of adding a
		// second one.
		nMgr.notify(NOTIFICATION_ID, builder.build());
	}
}
