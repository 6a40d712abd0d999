/*
 * Robolectric tests of ParseHelper's leaderboard reads and score saves against the in-memory Parse
 * store, checked through the board strings sent to the engine. Each test starts from an empty
 * store holding only the player row "Me". player() adds rows carrying a name, a social id, images,
 * game points and trophies, plus any extra key/value pairs. A board string joins entries with
 * commas, joins sections with "@", and ends with trailing numbers. TODAY and YESTERDAY come from
 * ParseHelper's own day stamp, so rows dated TODAY match what a save writes today.
 */
package com.velneren.parse;

import static com.elsatra.cricket.TestApp.calls;
import static com.elsatra.cricket.TestApp.idle;
import static com.elsatra.cricket.TestApp.last;
import static org.junit.Assert.assertEquals;

import com.elsatra.cricket.TestApp;
import com.parse.ParseObject;
import com.parse.ParseStore;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	private static final String PLAYERS = ParseHelper.CLASS_NAME;
	/**
	 * Midnight today passed through getDailyDateToSave is the same stamp a daily save writes into
	 * updatedAt.
	 */
	private static final Date TODAY = ParseHelper.getDailyDateToSave(ParseHelper.resetToZeroHours(new Date()));
	/**
	 * 86400000 ms is one day, so rows with this date belong to the previous daily board.
	 */
	private static final Date YESTERDAY = new Date(TODAY.getTime() - 86400000L);
	private ParseObject me;

	@Before
	public void start() throws Exception {
		TestApp.start();
		me = player("Me", "fbMe", 0, 0);
	}

	/**
	 * The extra pairs go after the base fields, so a test can add scores and an updatedAt date to
	 * a normal player.
	 */
	private static ParseObject player(String name, String facebookId, int points, int trophies, Object... more) throws Exception {
		Object[] row = new Object[] { ParseConfig.PARSE_USER_NAME, name, ParseConfig.PARSE_FACEBOOK_ID, facebookId,
				ParseConfig.PARSE_USER_IMG_PATH, name + ".png", ParseConfig.PARSE_USER_FLAG_IMG_PATH, "in.png",
				ParseConfig.PARSE_GAME_POINTS_NO, points, ParseConfig.PARSE_USER_TROPHY_POINTS_NO, trophies };
		Object[] all = new Object[row.length + more.length];
		System.arraycopy(row, 0, all, 0, row.length);
		System.arraycopy(more, 0, all, row.length, more.length);
		return ParseStore.row(PLAYERS, all);
	}

	/** A board row as the engine reads it: imgPath;flag;name;score;id. */
	private static String entry(ParseObject player, int score) {
		return player.get(ParseConfig.PARSE_USER_IMG_PATH) + ";in.png;" + player.get(ParseConfig.PARSE_USER_NAME) + ";" + score + ";" + player.getObjectId();
	}

	/**
	 * Limit 2 from offset 0 keeps the two highest game points, B with 50 and then A with 30, and
	 * drops C with 10. Trophies play no part here.
	 */
	@Test
	public void globalTopUsersAreTheHighestGamePointsUpToTheLimit() throws Exception {
		ParseObject a = player("A", "fbA", 30, 1);
		ParseObject b = player("B", "fbB", 50, 2);
		player("C", "fbC", 10, 3);
		ParseHelper.fetchGlobalTopUsers(2, 0);
		idle();
		assertEquals("setGlobalScoreBoardData(" + entry(b, 50) + "," + entry(a, 30) + ", 0)", last("setGlobalScoreBoardData"));
	}

	@Test
	public void tournamentGlobalTopUsersAreByTrophiesWithTheirRank() throws Exception {
		player("A", "fbA", 30, 9);
		ParseObject b = player("B", "fbB", 50, 12);
		ParseHelper.fetchGlobalTopUsersForTournament(1, 10);
		idle();
		assertEquals("setTournamnetGlobalScoreBoardData(" + entry(b, 12) + "@10, 2)", last("setTournamnetGlobalScoreBoardData"));
	}

	/**
	 * Two games of 10 and 20 add up to a daily score of 30 with a game count of 2, and stamp
	 * updatedAt with today's day stamp. Z has the highest score, 90, but is dated yesterday and is
	 * left out. The daily board is X 50, Me 30, Y 20, followed by a section starting at Me. The
	 * tail carries my score 30 and 2, my place.
	 */
	@Test
	public void savingAGameAddsToTodaysScoreAndReportsTheDailyBoards() throws Exception {
		ParseObject x = player("X", "fbX", 0, 0, ParseConfig.PARSE_DAILY_SCORE, 50, ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, 1,
				ParseConfig.PARSE_UPDATED_AT, TODAY);
		ParseObject y = player("Y", "fbY", 0, 0, ParseConfig.PARSE_DAILY_SCORE, 20, ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, 8,
				ParseConfig.PARSE_UPDATED_AT, TODAY);
		player("Z", "fbZ", 0, 0, ParseConfig.PARSE_DAILY_SCORE, 90, ParseConfig.PARSE_UPDATED_AT, YESTERDAY);

		ParseHelper.saveDateAndTime(me.getObjectId(), 10);
		idle();
		ParseHelper.saveDateAndTime(me.getObjectId(), 20);
		idle();
		ParseObject saved = ParseStore.get(PLAYERS, me.getObjectId());
		assertEquals(2, saved.getInt(ParseConfig.PARSE_TIME));
		assertEquals(30, saved.getInt(ParseConfig.PARSE_DAILY_SCORE));
		assertEquals(TODAY.getTime() / 1000, saved.getUpdatedAt().getTime() / 1000);
		assertEquals("setDailyScoreBoardData(" + entry(x, 50) + "," + entry(saved, 30) + "," + entry(y, 20) + "@"
				+ entry(saved, 30) + "," + entry(y, 20) + "@30, 2, 30)", last("setDailyScoreBoardData"));

		// Tournament daily scores order the same rows differently: Y's 8 is first, then Me with 5,
		// then X with 1.
		ParseHelper.saveDateAndTime_tournamnet(me.getObjectId(), 5);
		idle();
		assertEquals("setTournamentDailyScoreBoardData(" + entry(y, 8) + "," + entry(saved, 5) + "," + entry(x, 1) + "@"
				+ entry(saved, 5) + "," + entry(x, 1) + "@5, 2, 5)", last("setTournamentDailyScoreBoardData"));
	}

	/**
	 * The number of save callbacks depends on the score. A positive score gives one, zero gives
	 * two, and -1 gives one without changing the daily score, which stays at 7. A tournament save
	 * of 0 gives two tournament callbacks and none of the plain kind. The game count reaches 4, so
	 * every save counts as a game, negative and tournament ones included.
	 */
	@Test
	public void saveCallbacksFollowTheGameCount() throws Exception {
		ParseHelper.saveDateAndTime(me.getObjectId(), 7);
		idle();
		assertEquals(1, calls("setSaveDataCallback").size());

		Cocos2dxEngine.calls.clear();
		ParseHelper.saveDateAndTime(me.getObjectId(), 0);
		idle();
		assertEquals(2, calls("setSaveDataCallback").size());

		Cocos2dxEngine.calls.clear();
		ParseHelper.saveDateAndTime(me.getObjectId(), -1);
		idle();
		assertEquals(1, calls("setSaveDataCallback").size());
		assertEquals(7, ParseStore.get(PLAYERS, me.getObjectId()).getInt(ParseConfig.PARSE_DAILY_SCORE));

		Cocos2dxEngine.calls.clear();
		ParseHelper.saveDateAndTime_tournamnet(me.getObjectId(), 0);
		idle();
		assertEquals(2, calls("setSaveDataCallbacktournamnet").size());
		assertEquals(0, calls("setSaveDataCallback").size());
		assertEquals(4, ParseStore.get(PLAYERS, me.getObjectId()).getInt(ParseConfig.PARSE_TIME));
	}

	@Test
	public void yesterdaysDailyScoreIsNotCarriedIntoToday() throws Exception {
		// The row's 70 is dated yesterday, so saving 4 today replaces it instead of summing to 74.
		ParseObject old = player("Old", "fbO", 0, 0, ParseConfig.PARSE_DAILY_SCORE, 70, ParseConfig.PARSE_UPDATED_AT, YESTERDAY);
		ParseHelper.saveDailyScore(old.getObjectId(), 4);
		idle();
		assertEquals(4, ParseStore.get(PLAYERS, old.getObjectId()).getInt(ParseConfig.PARSE_DAILY_SCORE));
	}

	@Test
	public void monthlyBoardsReportTheRank() throws Exception {
		// The monthly stamp is what a monthly save writes, so M, dated with it, counts for this
		// month.
		Date month = ParseHelper.getMonthlyDateToSave(new Date());
		ParseObject m = player("M", "fbM", 0, 0, ParseConfig.PARSE_MONTHLY_SCORE, 60, ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT, 3,
				ParseConfig.PARSE_UPDATED_AT, month);
		ParseHelper.saveMonthlyScore(me.getObjectId(), 40);
		idle();
		ParseObject saved = ParseStore.get(PLAYERS, me.getObjectId());
		assertEquals(month.getTime() / 1000, saved.getUpdatedAt().getTime() / 1000);
		// M leads with 60 and Me follows with 40; the tail carries 40 and place 2.
		assertEquals("setMonthlyScoreBoardData(" + entry(m, 60) + "," + entry(saved, 40) + "@40, 2, 40)", last("setMonthlyScoreBoardData"));

		// In tournament monthly scores Me's 7 beats M's 3, so the fetched board puts Me first with
		// place 1.
		ParseHelper.saveMonthlyScore_tournament(me.getObjectId(), 7);
		idle();
		ParseHelper.fetchTournamnetMonthlyTopUsers(10, 0);
		idle();
		assertEquals("setTournamnetMonthlyScoreBoardData(" + entry(saved, 7) + "," + entry(m, 3) + "@7, 1, 7)",
				last("setTournamnetMonthlyScoreBoardData"));
	}

	@Test
	public void friendsBoardsHoldOnlyTheListedFriends() throws Exception {
		ParseObject a = player("A", "fbA", 30, 9);
		player("B", "fbB", 50, 12);
		ParseObject c = player("C", "fbC", 10, 15);
		// The friends list is one comma-joined string of social ids, so B is left out. The plain
		// board orders A before C by points; the tournament board orders C before A by trophies.
		ParseHelper.fetchFriendsTopUsers("fbA,fbC", 0);
		ParseHelper.fetchFriendsTopUsers_tournament("fbA,fbC", 0);
		idle();
		assertEquals("setFriendsScoreBoardData(" + entry(a, 30) + "," + entry(c, 10) + ", 0)", last("setFriendsScoreBoardData"));
		assertEquals("setTournamnetFriendsScoreBoardData(" + entry(c, 15) + "," + entry(a, 9) + ", 0)",
				last("setTournamnetFriendsScoreBoardData"));
	}

	@Test
	public void eventScoresAddUpAndReportTheEventBoard() throws Exception {
		String events = ParseHelper.EVENT_CLASS_NAME;
		ParseObject rival = ParseStore.row(events, ParseConfig.PARSE_EUSER_NAME, "R", ParseConfig.PARSE_EUSER_IMG_PATH, "r.png",
				ParseConfig.PARSE_EDAILY_SCORE, 25, ParseConfig.PARSE_UPDATED_AT, TODAY);
		ParseObject mine = ParseStore.row(events, ParseConfig.PARSE_EUSER_NAME, "Me", ParseConfig.PARSE_EUSER_IMG_PATH, "me.png");
		ParseHelper.saveEventDateAndTime(mine.getObjectId(), 15);
		idle();
		ParseHelper.saveEventDateAndTime(mine.getObjectId(), 15);
		idle();
		ParseObject saved = ParseStore.get(events, mine.getObjectId());
		assertEquals(2, saved.getInt(ParseConfig.PARSE_ETIME));
		assertEquals(2, saved.getInt(ParseConfig.PARSE_EDAILY_SCORE_TIME));
		String board = "me.png;Me;30;" + mine.getObjectId() + ",r.png;R;25;" + rival.getObjectId();
		assertEquals("setEDailyScoreBoardData(" + board + "@" + board + "@30, 1, 30)",
				last("setEDailyScoreBoardData"));
	}

	@Test
	public void boardRowsMarkMissingFieldsAndDatesMarkTheDayAndMonth() throws Exception {
		ParseObject bare = ParseStore.row(PLAYERS, ParseConfig.PARSE_USER_NAME, "Bare");
		// A row holding only a name reads -1 for the image, the flag and the score, while the name
		// and id stay. An empty list gives an empty string.
		assertEquals("-1;-1;Bare;-1;" + bare.getObjectId(), ParseHelper.parseDailyRankData(java.util.Arrays.asList(bare)));
		assertEquals("", ParseHelper.parseGlobalRankData(new java.util.ArrayList<ParseObject>()));

		// From a mid-afternoon time, the daily stamp keeps the day at 00:01, the month start is
		// the first of the month at minute 0, and the monthly stamp stays in the same month at
		// minute 1.
		Calendar at = Calendar.getInstance();
		at.set(2026, Calendar.MARCH, 17, 15, 42, 9);
		Calendar day = Calendar.getInstance();
		day.setTime(ParseHelper.getDailyDateToSave(at.getTime()));
		assertEquals(17, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
		assertEquals(1, day.get(Calendar.MINUTE));
		day.setTime(ParseHelper.resetToStartOfMonth(at.getTime()));
		assertEquals(1, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, day.get(Calendar.MINUTE));
		day.setTime(ParseHelper.getMonthlyDateToSave(at.getTime()));
		assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
		assertEquals(1, day.get(Calendar.MINUTE));
	}
}
