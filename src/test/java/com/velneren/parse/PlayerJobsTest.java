/*
 * Robolectric tests that call ParseHelper's static methods against the in-memory ParseStore, then
 * check the stored rows and the native calls the game receives. Each native call is captured as a
 * "name(arguments)" string, and last() returns the latest one for a name. Most steps follow the
 * same order: call ParseHelper, run idle() so the posted work finishes, then inspect the results.
 * The off-line version check is the exception, because it reports before idle(). Several pieces of
 * static state outlive a single call: ParseHelper.USER_FB_ID, ParsePush.sent and
 * Cocos2dxEngine.calls.
 */
package com.velneren.parse;

import static com.elsatra.cricket.TestApp.idle;
import static com.elsatra.cricket.TestApp.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsatra.cricket.Cricket;
import com.elsatra.cricket.TestApp;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseStore;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
	private static final String PLAYERS = ParseHelper.CLASS_NAME;
	private Cricket cricket;

	@Before
	public void start() {
		// The returned Cricket activity is the one whose shadow later captures the store intent
		// and whose connectivity service is switched off.
		cricket = TestApp.start();
	}

	/** A player row holding every statistic that fetchDataFromParse reads, each valued n. */
	private static ParseObject player(int n, Object... keysAndValues) throws Exception {
		// Every public static field of ParseConfig whose name starts with PARSE_USER_ holds a
		// column name, so player(5) puts "5" (as text) in each statistic column.
		ParseObject row = new ParseObject(PLAYERS);
		for (Field field : ParseConfig.class.getFields()) {
			if (field.getName().startsWith("PARSE_USER_")) {
				row.put((String) field.get(null), Integer.toString(n));
			}
		}
		// Pairs are read as key, value; an odd count would index past the end. A pair may
		// overwrite a statistic, as USER_BESTSCORE 120 does below.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		// Saving assigns the objectId and createdAt that the tests compare against.
		row.save();
		return row;
	}

	private static String argument(String call) {
		// Takes the text between the first '(' and the final character, so "setParseObjectID(x1)"
		// gives "x1" and "loadUserDataFromParse(, missing)" gives ", missing".
		return call.substring(call.indexOf('(') + 1, call.length() - 1);
	}

	@Test
	public void createOrSaveUserMakesAPlayerAndUpdatesIt() {
		// An empty id creates a new row, and its id comes back through setParseObjectID.
		ParseHelper.createOrSaveUser("USER_NAME=Ravi;GAME_POINTS=40;TOTAL_TOUNRANAMENT_WON=3;", "");
		idle();
		String id = argument(last("setParseObjectID"));
		ParseObject row = ParseStore.get(PLAYERS, id);
		assertEquals("Ravi", row.get("USER_NAME"));
		// GAME_POINTS is also stored as the number 40 under GAME_POINTS_NO, while
		// TOTAL_TOUNRANAMENT_WON goes to PARSE_USER_TROPHY_POINTS_NO.
		assertEquals(40, row.getInt("GAME_POINTS_NO"));
		assertEquals("ANDROID", row.get(ParseConfig.PARSE_PLATFORM_TYPE));
		assertEquals(ParseInstallation.getCurrentInstallation().getObjectId(), row.get(ParseConfig.PARSE_INSTALLATION_ID));

		// Passing the id updates that same row rather than creating a second one.
		ParseHelper.createOrSaveUser("USER_NAME=Ravi K;GAME_POINTS=55;TOTAL_TOUNRANAMENT_WON=4;", id);
		idle();
		row = ParseStore.get(PLAYERS, id);
		assertEquals("Ravi K", row.get("USER_NAME"));
		assertEquals(55, row.getInt("GAME_POINTS_NO"));
		assertEquals(4, row.getInt(ParseConfig.PARSE_USER_TROPHY_POINTS_NO));
	}

	@Test
	public void createOrSaveUserWithAFacebookIdKeepsOneOfTwoRowsAndLoadsIt() throws Exception {
		// Both rows share Facebook id fb1; the older one is kept below even though it has fewer
		// GAME_POINTS_NO (10 against 20), and the newer one is deleted.
		ParseObject older = player(7, ParseConfig.PARSE_FACEBOOK_ID, "fb1", ParseConfig.PARSE_GAME_POINTS_NO, 10);
		ParseObject newer = player(8, ParseConfig.PARSE_FACEBOOK_ID, "fb1", ParseConfig.PARSE_GAME_POINTS_NO, 20);
		ParseHelper.createOrSaveUser("USER_NAME=Ravi;", "", "fb1", 1);
		idle();
		assertEquals("setParseObjectID(" + older.getObjectId() + ")", last("setParseObjectID"));
		// The second argument of loadUserDataFromParse is the id of the kept row.
		assertTrue(last("loadUserDataFromParse").endsWith(", " + older.getObjectId() + ")"));
		assertEquals("fb1", ParseStore.get(PLAYERS, older.getObjectId()).get(ParseConfig.PARSE_FACEBOOK_ID));
		assertEquals(ParseInstallation.getCurrentInstallation().getObjectId(),
				ParseStore.get(PLAYERS, older.getObjectId()).get(ParseConfig.PARSE_INSTALLATION_ID));
		assertNull(ParseStore.get(PLAYERS, newer.getObjectId()));
	}

	@Test
	public void ofTwoFacebookRowsTheOlderWithAtLeastAsManyPointsIsKept() throws Exception {
		ParseObject first = player(1, ParseConfig.PARSE_FACEBOOK_ID, "fb2", ParseConfig.PARSE_GAME_POINTS_NO, 10);
		// Points are equal, and this row's createdAt is set a minute before the first one's, so it
		// counts as older despite being saved later, and it is the row kept.
		ParseObject second = player(2, ParseConfig.PARSE_FACEBOOK_ID, "fb2", ParseConfig.PARSE_GAME_POINTS_NO, 10,
				"createdAt", new Date(first.getCreatedAt().getTime() - 60000));
		ParseHelper.createOrSaveUser("", "", "fb2", -1);
		idle();
		assertEquals("setParseObjectID(" + second.getObjectId() + ")", last("setParseObjectID"));
		assertNull(ParseStore.get(PLAYERS, first.getObjectId()));
	}

	@Test
	public void createOrSaveUserWithAnUnknownFacebookIdMakesANewPlayer() {
		// No row holds fb404, so a new row is created carrying that Facebook id.
		ParseHelper.createOrSaveUser("USER_NAME=Mia;GAME_POINTS=1;", "", "fb404", 0);
		idle();
		assertEquals("fb404", ParseStore.get(PLAYERS, argument(last("setParseObjectID"))).get(ParseConfig.PARSE_FACEBOOK_ID));
	}

	@Test
	public void splitParseDataStoresKeyValuePairsAndPointsAsNumbers() throws Exception {
		ParseObject row = new ParseObject(PLAYERS);
		// The static Facebook id is copied into the row when the last argument is true; it stays
		// set for later tests.
		ParseHelper.USER_FB_ID = "fb3";
		// "broken" has no '=' and "A=1=2" has two, so both are skipped. GAME_POINTS keeps its text
		// "12" and also gets the number 12 under GAME_POINTS_NO.
		ParseHelper.splitParseData("USER_NAME=Zed;GAME_POINTS=12;TOTAL_TOUNRANAMENT_WON=2;broken;A=1=2;", row, true);
		assertEquals("Zed", row.get("USER_NAME"));
		assertEquals("12", row.get("GAME_POINTS"));
		assertEquals(12, row.get("GAME_POINTS_NO"));
		assertEquals(2, row.get(ParseConfig.PARSE_USER_TROPHY_POINTS_NO));
		assertNull(row.get("broken"));
		assertNull(row.get("A"));
		assertEquals("fb3", row.get(ParseConfig.PARSE_FACEBOOK_ID));

		ParseObject event = ParseHelper.splitParseData("EUSER_NAME=Zed;", new ParseObject(ParseHelper.EVENT_CLASS_NAME), false);
		assertEquals("Zed", event.get("EUSER_NAME"));
		// With false, the player-only columns such as the platform type are not added.
		assertNull(event.get(ParseConfig.PARSE_PLATFORM_TYPE));
	}

	@Test
	public void fetchDataFromParseReportsTheStoredStatistics() throws Exception {
		// Every statistic is 5 except the best score, which is 120.
		ParseObject row = player(5, ParseConfig.PARSE_USER_BESTSCORE, 120);
		ParseHelper.fetchDataFromParse(row.getObjectId());
		idle();
		String data = last("loadUserDataFromParse");
		// The data is KEY=value; pairs in a fixed order that starts with the bowling score.
		assertTrue(data.startsWith("loadUserDataFromParse(USER_BOWLING_SCORE=5;USER_BOWLING_LDAER=5;"));
		assertTrue(data.contains(";USER_BESTSCORE=120;"));
		assertTrue(data.endsWith("USER_BOWL_POINTS=5, " + row.getObjectId() + ")"));

		// A row with only a name reports 0 for each missing statistic.
		ParseObject fresh = ParseStore.row(PLAYERS, ParseConfig.PARSE_USER_NAME, "New");
		ParseHelper.fetchDataFromParse(fresh.getObjectId());
		idle();
		assertTrue(last("loadUserDataFromParse").startsWith("loadUserDataFromParse(USER_BOWLING_SCORE=0;USER_BOWLING_LDAER=0;"));

		// An unknown id still gets a callback, with empty data followed by the id.
		ParseHelper.fetchDataFromParse("missing");
		idle();
		assertEquals("loadUserDataFromParse(, missing)", last("loadUserDataFromParse"));
	}

	private static JSONObject version(String call) throws Exception {
		// Parses the callback argument as JSON and returns the first AppVersion entry.
		return new JSONObject(argument(call)).getJSONArray("AppVersion").getJSONObject(0);
	}

	@Test
	public void checkNewVersionAvailableReportsTheVersionRowAndUpdateOpensTheStore() throws Exception {
		ParseStore.row(ParseHelper.APP_VERSION_CLASS_NAME, "APP_STORE_URL", "market://details?id=com.elsatra.cricket",
				"APP_VERSION", "2.0", "APP_PROMOTION_URL", "promo", "APP_PROMOTION_PACKAGE", "pkg");
		ParseHelper.checkNewVersionAvailable();
		idle();
		JSONObject version = version(last("loadVersionData"));
		assertEquals("2.0", version.getString("APP_VERSION"));
		// The installed version ("1.0") is reported next to the server's version.
		assertEquals("1.0", version.getString("APP_VERSION_LOCAL"));
		assertEquals("ANDROID", version.getString("PLATFORM"));

		ParseHelper.updateToLatestVersion();
		// updateToLatestVersion opens the stored APP_STORE_URL with ACTION_VIEW and finishes the
		// activity.
		Intent store = shadowOf(cricket).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.elsatra.cricket", store.getDataString());
		assertTrue(cricket.isFinishing());
	}

	@Test
	public void checkNewVersionAvailableReportsTheDefaultsOffLineOrForAnIncompleteRow() throws Exception {
		// This row has no APP_STORE_URL.
		ParseStore.row(ParseHelper.APP_VERSION_CLASS_NAME, "APP_VERSION", "2.0", "PLATFORM", "ANDROID");
		ConnectivityManager connectivity = (ConnectivityManager) cricket.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ParseHelper.checkNewVersionAvailable();
		// Off-line, the defaults are reported at once, before any idle(), with an empty store URL.
		assertEquals("", version(last("loadVersionData")).getString("APP_STORE_URL"));
		// Clearing the captured calls and idling again shows that nothing further is reported
		// off-line.
		Cocos2dxEngine.calls.clear();
		idle();
		assertNull(last("loadVersionData"));

		shadowOf(connectivity).setActiveNetworkInfo(online);
		ParseHelper.checkNewVersionAvailable();
		idle();
		// On-line, the incomplete row is not reported; the defaults are, with version "1.0" and an
		// empty objectId.
		JSONObject version = version(last("loadVersionData"));
		assertEquals("1.0", version.getString("APP_VERSION"));
		assertEquals("", version.getString("objectId"));

		// Running the runnable directly reports the row itself, with version "2.0" and a store URL
		// of "-1".
		new CheckVersionRunnable().run();
		idle();
		assertEquals("-1", version(last("loadVersionData")).getString("APP_STORE_URL"));
		assertEquals("2.0", version(last("loadVersionData")).getString("APP_VERSION"));
	}

	@Test
	public void challengesGoToThePlayersNamedAndTheirInstallationsArePushed() throws Exception {
		ParseObject inst1 = ParseStore.row("_Installation", "deviceType", "android");
		ParseObject inst2 = ParseStore.row("_Installation", "deviceType", "android");
		// The first row is found by Facebook id fbA and starts with no challenges. The second
		// (fbB) already holds "old|". The third (fbC) is not named and must stay unchanged.
		ParseObject byName = ParseStore.row(PLAYERS, ParseConfig.PARSE_USER_NAME, "Asha", ParseConfig.PARSE_FACEBOOK_ID, "fbA",
				ParseConfig.PARSE_INSTALLATION_ID, inst1.getObjectId());
		ParseObject byFacebook = player(1, ParseConfig.PARSE_FACEBOOK_ID, "fbB",
				ParseConfig.PARSE_INSTALLATION_ID, inst2.getObjectId(), ParseConfig.PARSE_USER_CURRENT_CHALLANGES, "old|");
		ParseObject other = player(1, ParseConfig.PARSE_FACEBOOK_ID, "fbC", ParseConfig.PARSE_USER_CURRENT_CHALLANGES, "");

		// The challenge is appended to each named player's current challenges. One push goes to
		// their installations, in the order the ids are given.
		ParseHelper.uploadUserChallanges("fbA,fbB", "match7|", "Asha");
		idle();
		assertEquals("match7|", ParseStore.get(PLAYERS, byName.getObjectId()).get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES));
		assertEquals("old|match7|", ParseStore.get(PLAYERS, byFacebook.getObjectId()).get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES));
		assertEquals("", ParseStore.get(PLAYERS, other.getObjectId()).get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES));
		assertEquals(1, ParsePush.sent.size());
		assertEquals(new JSONArray(Arrays.asList(inst1.getObjectId(), inst2.getObjectId())).toString(),
				ParsePush.sent.get(0).getJSONArray("to").toString());

		ParseHelper.downloadUserChallanges(byFacebook.getObjectId());
		idle();
		assertEquals("loadChallengesData(old|match7|)", last("loadChallengesData"));

		// Ids and challenge codes pair up by position (fbB with b7, fbC with the empty code, fbA
		// with a7). Each named player's challenge list then holds just its own code.
		new SendChallengeRunnable("fbB,fbC,fbA", "b7,,a7", "Asha").run();
		idle();
		assertEquals(Arrays.asList("a7"), ParseStore.get(PLAYERS, byName.getObjectId()).getList(ParseConfig.PARSE_USER_CHALLENGES));
		assertEquals(Arrays.asList("b7"), ParseStore.get(PLAYERS, byFacebook.getObjectId()).getList(ParseConfig.PARSE_USER_CHALLENGES));
	}

	@Test
	public void subscribeAndSendPushNotifications() throws Exception {
		ParseHelper.subscribeUserToChannel();
		idle();
		assertEquals(Collections.singletonList("ANDROID"), ParseInstallation.getCurrentInstallation().getList("channels"));
		assertEquals("callNativeCallback()", last("callNativeCallback"));

		String me = ParseInstallation.getCurrentInstallation().getObjectId();
		// Only the first call sends anything: an empty recipient list or an empty message sends no
		// push.
		ParseHelper.sendPushNotification(Arrays.asList(me), "Play now");
		ParseHelper.sendPushNotification(Collections.<String>emptyList(), "Play now");
		ParseHelper.sendPushNotification(Arrays.asList(me), "");
		idle();
		assertEquals(1, ParsePush.sent.size());
		assertEquals(me, ParsePush.sent.get(0).getJSONArray("to").getString(0));
		assertEquals("Play now", ParsePush.sent.get(0).getJSONObject("data").getString("alert"));
	}

	@Test
	public void checkFBDataAvailabilityMarksOrDeletesTheOtherRows() throws Exception {
		ParseObject mine = player(1, ParseConfig.PARSE_FACEBOOK_ID, "f1");
		ParseObject copy = player(1, ParseConfig.PARSE_FACEBOOK_ID, "f1");
		// With false, the other row carrying f1 is marked with platform type "DUPLICATE" instead
		// of deleted, and f1 is reported.
		ParseHelper.checkFBDataAvailability(mine.getObjectId(), "f1", false);
		idle();
		assertEquals("setFBDataAvailable(f1)", last("setFBDataAvailable"));
		assertEquals("DUPLICATE", ParseStore.get(PLAYERS, copy.getObjectId()).get(ParseConfig.PARSE_PLATFORM_TYPE));

		ParseHelper.checkFBDataAvailability(mine.getObjectId(), "f1");
		idle();
		assertEquals("setFBDataAvailable(f1)", last("setFBDataAvailable"));

		// With true, that other row is deleted.
		ParseHelper.checkFBDataAvailability(mine.getObjectId(), "f1", true);
		idle();
		assertNull(ParseStore.get(PLAYERS, copy.getObjectId()));

		// An id that is not among the f1 rows reports "0".
		ParseHelper.checkFBDataAvailability("someone-else", "f1", false);
		idle();
		assertEquals("setFBDataAvailable(0)", last("setFBDataAvailable"));

		ParseHelper.removeParseRow(mine.getObjectId());
		idle();
		assertNull(ParseStore.get(PLAYERS, mine.getObjectId()));
	}

	@Test
	public void eventListAndTheEventsAPlayerJoined() throws Exception {
		ParseObject cup = ParseStore.row("Event", "EVENT_CODE", "C1", "EVENT_NAME", "Cup");
		ParseHelper.fetchEventList();
		idle();
		JSONObject event = new JSONObject(argument(last("setEventListData"))).getJSONArray("EventList").getJSONObject(0);
		assertEquals(cup.getObjectId(), event.getString("objectId"));
		assertEquals("Cup", event.getString("EVENT_NAME"));
		// EVENT_STATUS is reported as "-1" when the event row has none.
		assertEquals("-1", event.getString("EVENT_STATUS"));

		ParseObject me = player(1);
		// The joined list "A;1," gets "B;" followed by the id of a new event row built from the
		// user info. The download then reports the combined string.
		ParseHelper.uploadUserEventData("A;1,", "B", me.getObjectId(), "EUSER_NAME=Ravi;");
		idle();
		ParseHelper.downloadUserEventData(me.getObjectId());
		idle();
		String joined = argument(last("setUserJoinedEventListData"));
		assertTrue(joined.startsWith("A;1,B;"));
		String eventRow = joined.substring("A;1,B;".length());
		assertEquals("Ravi", ParseStore.get(ParseHelper.EVENT_CLASS_NAME, eventRow).get("EUSER_NAME"));

		ParseHelper.updateEventUserInfo(eventRow, "EUSER_NAME=Ravi K;");
		idle();
		assertEquals("Ravi K", ParseStore.get(ParseHelper.EVENT_CLASS_NAME, eventRow).get("EUSER_NAME"));

		// With false, "e9" is used as the event id, and the stored EVENT_LIST becomes exactly
		// ["D;e9"].
		ParseHelper.uploadUserEventData("", "D", me.getObjectId(), "e9", false);
		idle();
		assertEquals(Arrays.asList("D;e9"), ParseStore.get(PLAYERS, me.getObjectId()).getList("EVENT_LIST"));
	}

	@Test
	public void tournamentTimeAndNetworkTime() throws Exception {
		ParseObject tournament = new ParseObject(ParseHelper.TOURNAMENT_TIME_CLASS_NAME);
		// Seven date columns hold one day after the epoch. Each number column holds its key's
		// length, so "joining_charge" (14 characters) is reported as "14".
		for (String key : new String[] { "date", "date2", "date3", "date4", "date5", "date6", "date7" }) {
			tournament.put(key, new Date(86400000L));
		}
		for (String key : new String[] { "joining_charge", "winning_trophy", "rank2_trophy", "rank3_trophy",
				"totalPlayerRegister", "status_code", "updatedTimeStamp", "winning_id" }) {
			tournament.put(key, key.length());
		}
		tournament.save();
		ParseHelper.fetchTournamentTimeData();
		idle();
		JSONObject time = new JSONObject(argument(last("loadTournamentTimeData")));
		// The column "date7" is reported under "t7", as Date.toString() text.
		assertEquals(new Date(86400000L).toString(), time.getString("t7"));
		assertEquals("14", time.getString("joining_charge"));
		assertEquals(tournament.getObjectId(), time.getString("objectId"));

		ParseHelper.GetTime();
		// Unlike idle(), await waits for this callback. GetTime touches the tournament row and
		// reports its new updatedAt in milliseconds, which differs from the saved copy's.
		String networkTime = TestApp.await("setNetworkTime");
		long stamped = ParseStore.get(ParseHelper.TOURNAMENT_TIME_CLASS_NAME, tournament.getObjectId()).getUpdatedAt().getTime();
		assertEquals("setNetworkTime(" + stamped + ")", networkTime);
		assertFalse(stamped == tournament.getUpdatedAt().getTime());
	}
}
