// Stand-in for the Facebook SDK's Session (a sign-in service, not rebuilt): a session opens at
// once with the permissions asked (and public_profile), and new permissions are granted at once;
// each change calls the session's status callback.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private List<String> permissions = new ArrayList<String>();
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	private static Session active;

	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new ArrayList<String>();
	private StatusCallback callback;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return active;
	}

	public static void setActiveSession(Session session) {
		active = session;
	}

	/**
	 * allowLoginUI is ignored and the session opens at once, unlike the Facebook SDK, which opens
	 * from a cached token or through its login activity.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public void openForRead(OpenRequest request) {
		callback = request.callback;
		grant(SessionState.OPENED, request.permissions);
		grant(SessionState.OPENED, Arrays.asList("public_profile"));
		changed();
	}

	private void grant(SessionState newState, List<String> asked) {
		state = newState;
		for (String permission : asked) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
	}

	private void changed() {
		if (callback != null) {
			callback.call(this, state, null);
		}
	}

	public void requestNewReadPermissions(NewPermissionsRequest request) {
		if (isOpened()) {
			grant(SessionState.OPENED_TOKEN_UPDATED, request.permissions);
			changed();
		}
	}

	/**
	 * Publish permissions are granted like read ones, at once and without a prompt.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		requestNewReadPermissions(request);
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
		permissions.clear();
		changed();
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return isOpened();
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public SessionState getState() {
		return state;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}
}
