/*
 * Robolectric tests of SocialManager's engine-facing Facebook entry points. They are called by
 * reflection through TestApp.engineCalls, as native code would call them, and each reports back
 * through a native*Complete call whose first argument is the request id passed in. Request.graph
 * maps graph paths to JSON answers. It is seeded in start() with a profile and three friends, and
 * posts, scores and app requests are written back into it, so tests read it to check side effects.
 * Tests that skip openSession exercise the answers given without an open session.
 */
package com.util;

import static com.elsatra.cricket.TestApp.idle;
import static com.elsatra.cricket.TestApp.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.elsatra.cricket.Cricket;
import com.elsatra.cricket.TestApp;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
	private Cricket cricket;

	@Before
	public void start() throws Exception {
		// The active session is static, so it is cleared first to keep a session opened by an
		// earlier test from leaking into this one.
		Session.setActiveSession(null);
		// The profile and a friend list with ids 1, 2 and 3 are in place before the activity
		// launches, so any lookup during launch already sees them.
		Request.graph = new JSONObject()
				.put("me", new JSONObject().put("id", "42").put("name", "Ravi K").put("email", "ravi@example.com").put("gender", "male")
						.put("timezone", 5.5).put("verified", true))
				.put("me/friends", new JSONObject().put("data", new JSONArray()
						.put(new JSONObject().put("id", "1")).put(new JSONObject().put("id", "2")).put(new JSONObject().put("id", "3"))));
		cricket = TestApp.start();
	}

	/**
	 * Fixes the owner class so tests name only the SocialManager method and its arguments.
	 */
	private static Object engineCalls(String name, Object... args) throws Exception {
		return TestApp.engineCalls(SocialManager.class, name, args);
	}

	/**
	 * Opens a read session with exactly SocialManager.PERMISSIONS and makes it the active one, the
	 * state most calls below require.
	 */
	private void openSession() {
		Session session = new Session(cricket);
		Session.setActiveSession(session);
		session.openForRead(new Session.OpenRequest(cricket).setPermissions(SocialManager.PERMISSIONS));
	}

	/**
	 * Login reports status 1 (FB_LOGIN_SUCCESSFUL) only after publish_actions has been added to
	 * the session. Logout reports 3 and leaves the active session closed.
	 */
	@Test
	public void loginReportsSuccessOncePublishingIsGrantedAndLogoutReportsThree() throws Exception {
		engineCalls("loginWithFacebook", 11L);
		assertEquals("nativeFBSessionRequestComplete(11, 1)", last("nativeFBSessionRequestComplete"));
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		engineCalls("logoutFromFacebook", 12L);
		assertEquals("nativeFBSessionRequestComplete(12, 3)", last("nativeFBSessionRequestComplete"));
		assertTrue(Session.getActiveSession().isClosed());
	}

	@Test
	public void userDetailsComeFromMeWithTheEmailFirstWhenAsked() throws Exception {
		// Without a session, the answer is an error record in the same semicolon layout:
		// error;message;.
		engineCalls("getUserDetails", 21L, false);
		assertEquals("nativeFBUserDetailsRequestComplete(21, error;Session is not valid. Please login again.;)",
				last("nativeFBUserDetailsRequestComplete"));

		openSession();
		engineCalls("getUserDetails", 22L, true);
		String details = last("nativeFBUserDetailsRequestComplete");
		// With the email requested, details are key;value; pairs starting with the email, then id
		// and name. A field the profile lacks, such as first_name, keeps its key with an empty
		// value.
		assertTrue(details, details.startsWith("nativeFBUserDetailsRequestComplete(22, email;ravi@example.com;id;42;name;Ravi K;first_name;;"));
		assertTrue(details.contains(";gender;male;"));
		assertTrue(details.contains(";timezone;5.5;locale;;verified;true;"));

		ShadowLog.clear();
		// With debug logs off, the details still reach the engine, but no line under the
		// SocialManager tag may contain the email value. Logs are turned back on before asserting,
		// so a failure does not leave them off.
		SocialManager.setEnableDebugLogs(false);
		engineCalls("getUserDetails", 25L, true);
		SocialManager.setEnableDebugLogs(true);
		assertTrue(last("nativeFBUserDetailsRequestComplete").contains("ravi@example.com"));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SocialManager")) {
			assertFalse(item.msg, item.msg.contains("ravi@example.com"));
		}

		// Without the email request, the record starts at id and the email is left out.
		engineCalls("getUserDetails", 23L, false);
		assertTrue(last("nativeFBUserDetailsRequestComplete").startsWith("nativeFBUserDetailsRequestComplete(23, id;42;"));
	}

	/**
	 * With false passed, a permission result for REAUTH_ACTIVITY_CODE finishes the pending details
	 * request under the same id 24: a result of OK fetches details with the email, and a result of
	 * CANCELED reports the refusal. The second result reuses id 24, so the pending id is still
	 * kept after the first answer.
	 */
	@Test
	public void theEmailPermissionResultFetchesTheDetailsOrReportsTheRefusal() throws Exception {
		openSession();
		engineCalls("getUserDetails", 24L, false);
		cricket.onActivityResult(SocialManager.REAUTH_ACTIVITY_CODE, Activity.RESULT_OK, null);
		idle();
		assertTrue(last("nativeFBUserDetailsRequestComplete").startsWith("nativeFBUserDetailsRequestComplete(24, email;ravi@example.com;"));

		cricket.onActivityResult(SocialManager.REAUTH_ACTIVITY_CODE, Activity.RESULT_CANCELED, null);
		assertEquals("nativeFBUserDetailsRequestComplete(24, error;User did not give reading permission: email;)",
				last("nativeFBUserDetailsRequestComplete"));
	}

	@Test
	public void friendsComeAPageAtATime() throws Exception {
		// Without a session, the friends error message differs from the user-details one.
		engineCalls("getFriends", 31L, 0, 0, 2);
		assertEquals("nativeFBFriendsRequestComplete(31, error;Session is not valid..;)", last("nativeFBFriendsRequestComplete"));

		openSession();
		// With the last two arguments 1 and 2, the three seeded friends yield the second and
		// third, which fits a start index and a page size.
		engineCalls("getFriends", 32L, 0, 1, 2);
		assertEquals("nativeFBFriendsRequestComplete(32, {\"data\":[{\"id\":\"2\"},{\"id\":\"3\"}]})", last("nativeFBFriendsRequestComplete"));
	}

	@Test
	public void wallPostsGoToTheFeed() throws Exception {
		// Without a session, wall posts answer 2; with one, both the automatic post and the dialog
		// post answer 6 (FB_MESSAGE_PUBLISHED).
		engineCalls("autoPostMessageOnWall", 41L, "Won", "by 6 runs", "desc", "icon.png", "link");
		assertEquals("nativeFBMessageRequestComplete(41, 2)", last("nativeFBMessageRequestComplete"));

		openSession();
		engineCalls("autoPostMessageOnWall", 42L, "Won", "by 6 runs", "desc", "icon.png", "link");
		assertEquals("nativeFBMessageRequestComplete(42, 6)", last("nativeFBMessageRequestComplete"));
		engineCalls("postMessageOnWall", 43L, "Lost", "by 2 wickets", "desc", "icon.png", "link");
		assertEquals("nativeFBMessageRequestComplete(43, 6)", last("nativeFBMessageRequestComplete"));
		// The dialog post shows a dialog built on the activity itself, whose base context is
		// cricket.
		assertSame(cricket, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		// Both posts are appended to me/feed in call order, so index 0 is the automatic post and
		// index 1 is the dialog post.
		JSONArray feed = Request.graph.getJSONArray("me/feed");
		assertEquals("Won", feed.getJSONObject(0).getString("name"));
		assertEquals("by 2 wickets", feed.getJSONObject(1).getString("caption"));
	}

	@Test
	public void scoresArePosted() throws Exception {
		openSession();
		engineCalls("postScore", 51L, 1500.0);
		assertEquals("nativeFBHighScoreRequestComplete(51, success;)", last("nativeFBHighScoreRequestComplete"));
		assertEquals("1500.0", Request.graph.getJSONArray("me/scores").getJSONObject(0).getString("score"));

		// The private method is invoked directly rather than through engineCalls, which idles
		// after the call. This lets the session be closed before the queued request runs, so the
		// request fails as un-opened and only the first score stays stored.
		Method postScore = SocialManager.class.getDeclaredMethod("postScore", long.class, double.class);
		postScore.setAccessible(true);
		postScore.invoke(null, 52L, 900.0);
		Session.getActiveSession().closeAndClearTokenInformation();
		idle();
		assertEquals("nativeFBHighScoreRequestComplete(52, error;Session provided to a Request in un-opened state.;)",
				last("nativeFBHighScoreRequestComplete"));
		assertEquals(1, Request.graph.getJSONArray("me/scores").length());
	}

	@Test
	public void requestsAreSentToFriendsAndCanBeDeleted() throws Exception {
		openSession();
		Bundle params = new Bundle();
		params.putString("message", "Play with me");
		// Arguments are the dialog action, its parameters, the request id and then the recipient
		// ids. The callback carries the id, status 2 and the new request id, which is cut out of
		// the text between that prefix and the closing parenthesis.
		engineCalls("showRequestDialog", "apprequests", params, 61L, 1, 2, 3);
		String sent = last("nativeRequestSentCallback");
		assertTrue(sent, sent.startsWith("nativeRequestSentCallback(61, 2, "));
		String requestId = sent.substring("nativeRequestSentCallback(61, 2, ".length(), sent.length() - 1);
		// The stored request keeps its recipients as one comma-joined string.
		assertEquals("1,2,3", Request.graph.getJSONObject(requestId).getString("to"));

		engineCalls("deleteRequest", requestId);
		assertFalse(Request.graph.has(requestId));
	}

	/**
	 * openFacebookPage only records the request; the like check runs when the activity resumes,
	 * hence pause().resume() and idle(). No session gives 6, a likes entry listing the page gives
	 * 8, an empty data array gives 7, and an entry with no data array gives 6 again.
	 */
	@Test
	public void thePageLikeIsCheckedWhenTheGameResumes() throws Exception {
		engineCalls("openFacebookPage", 70L, "77", true);
		TestApp.controller.pause().resume();
		idle();
		assertEquals("nativeFBPageLikeRequestComplete(70, 6)", last("nativeFBPageLikeRequestComplete"));

		openSession();
		Request.graph.put("me/likes/77", new JSONObject().put("data", new JSONArray().put(new JSONObject().put("id", "77"))));
		engineCalls("openFacebookPage", 71L, "77", true);
		// With a session, the call also starts an activity for the page address built from the
		// page id.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://www.facebook.com/77", page.getDataString());
		TestApp.controller.pause().resume();
		idle();
		assertEquals("nativeFBPageLikeRequestComplete(71, 8)", last("nativeFBPageLikeRequestComplete"));

		Request.graph.put("me/likes/78", new JSONObject().put("data", new JSONArray()));
		engineCalls("openFacebookPage", 72L, "78", true);
		TestApp.controller.pause().resume();
		idle();
		assertEquals("nativeFBPageLikeRequestComplete(72, 7)", last("nativeFBPageLikeRequestComplete"));

		Request.graph.put("me/likes/79", new JSONObject());
		engineCalls("openFacebookPage", 73L, "79", true);
		TestApp.controller.pause().resume();
		idle();
		assertEquals("nativeFBPageLikeRequestComplete(73, 6)", last("nativeFBPageLikeRequestComplete"));
	}

	@Test
	public void sessionAndNetworkStatus() throws Exception {
		// isFacebookSessionActive returns a plain boolean to the caller rather than a callback,
		// and it follows whether an active session is open.
		assertEquals(false, engineCalls("isFacebookSessionActive", 81L));
		openSession();
		assertEquals(true, engineCalls("isFacebookSessionActive", 81L));

		// A local HTTP server on an ephemeral port is the reachable target. The closed port comes
		// from binding a socket and closing it at once, so nothing listens there.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			assertEquals(true, engineCalls("androidNetworkStatus", 82L, "127.0.0.1:" + server.getAddress().getPort()));
			assertEquals(false, engineCalls("androidNetworkStatus", 82L, "127.0.0.1:" + closedPort));
			// An empty address is answered with true.
			assertEquals(true, engineCalls("androidNetworkStatus", 82L, ""));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void userDataPermissionsAndStatusNumbers() throws Exception {
		GraphObject user = new GraphObject(new JSONObject().put("id", "42"));
		// addUserData appends key;value; to the string it is given, with an empty value when the
		// object lacks the field, so chaining id and then name gives "id;42;name;;".
		assertEquals("id;42;name;;", SocialManager.addUserData(SocialManager.addUserData("", user, "id"), user, "name"));

		// A null session counts as lacking every permission, so all of PERMISSIONS is reported
		// missing.
		assertFalse(SocialManager.sessionHasNecessaryPerms(null));
		assertEquals(SocialManager.PERMISSIONS, SocialManager.getMissingPermissions(null));
		Session session = new Session(cricket);
		// A session opened with no permissions is missing only user_friends; once that is granted,
		// nothing is missing.
		session.openForRead(new Session.OpenRequest(cricket));
		assertFalse(SocialManager.sessionHasNecessaryPerms(session));
		assertEquals(Collections.singletonList("user_friends"), SocialManager.getMissingPermissions(session));
		session.openForRead(new Session.OpenRequest(cricket).setPermissions(Arrays.asList("user_friends")));
		assertTrue(SocialManager.sessionHasNecessaryPerms(session));
		assertTrue(SocialManager.getMissingPermissions(session).isEmpty());

		// These pin the status numbers the engine matches on. FB_MESSAGE_PUBLISHED and
		// FB_PAGELIKE_ERROR share 6, so a 6 can only be read by knowing which callback it came
		// with.
		assertEquals(1, SocialManager.FB_LOGIN_SUCCESSFUL);
		assertEquals(4, SocialManager.FB_MESSAGE_PUBLISHING_ERROR);
		assertEquals(6, SocialManager.FB_MESSAGE_PUBLISHED);
		assertEquals(6, SocialManager.FB_PAGELIKE_ERROR);
		assertEquals(8, SocialManager.FB_PAGELIKE_POSITIVE);
	}
}
