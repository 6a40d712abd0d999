/*
 * Holds the column names under which player, score, event, tournament and version data are stored
 * in and read from Parse objects, plus three int codes that pick a score range. Every member is
 * static, and callers pass these strings as keys when getting or putting fields. Only the three
 * range codes and the event-list keys are final. The rest are mutable static Strings, so an
 * assignment anywhere changes the key that every later lookup uses. The string value, not the
 * constant name, is what must match the stored column.
 */
package com.velneren.parse;

/**
 * The class has an implicit public constructor, but all members are static, so an instance holds
 * no state.
 */
public class ParseConfig {
	/*
	 * Identifiers for the score data range: global, daily and monthly
	 */
	public static final int PARSE_DATA_GLOBAL = 0;
	/**
	 * These are final ints, so they are compile-time constants usable as switch case labels.
	 * Callers compiled against them keep 0, 1 and 2 inlined, so changing a value means recompiling
	 * those callers.
	 */
	public static final int PARSE_DATA_DAILY = 1;
	public static final int PARSE_DATA_MONTHLY = 2;
	
	/*
	 * Constants value which storing the table key which we using for read data
	 * form parse cloud
	 */
	public static  String PARSE_OBJECT_ID = "objectId";
	/**
	 * The objectId key above and updatedAt further down are Parse's built-in object fields in
	 * lowercase camel case. The keys from here on are custom upper-case columns.
	 */
	public static String PARSE_CURRENT_STATE = "CURRENT_STATE";
	public static String PARSE_PLATFORM_TYPE = "PLATFORM_TYPE";
	public static String PARSE_SUCCESS_PLAYER = "SUCCESS_PLAYER";
	public static String PARSE_TIME_APP_CLOSE = "TIME_APP_CLOSE";
	public static String PARSE_TIME_FREE_COIN = "TIME_FREE_COIN";
	public static String PARSE_TOTAL_COINS = "TOTAL_COINS";
	/**
	 * TOTAL_MATCHES_PLAYED is a separate column from the USER_TOTAL_MATCHES_PLAYED and
	 * ETOTAL_MATCHES_PLAYED keys defined later, so each constant reads its own field.
	 */
	public static String PARSE_TOTAL_MATCHES_PLAYED = "TOTAL_MATCHES_PLAYED";
	public static String PARSE_TOTAL_MATCHES_WIN = "TOTAL_MATCHES_WIN";
	public static String PARSE_TOTAL_RUNS = "TOTAL_RUNS";
	public static String PARSE_USER_NAME = "USER_NAME";
	public static String PARSE_WINNING_STREAK = "WINNING_STREAK";
	public static String PARSE_INSTALLATION_ID = "INSTALLATION_ID";
	public static String PARSE_FACEBOOK_ID ="FACEBOOK_ID";
	/**
	 * TOTAL_WICKETS differs from the USER_TOTAL_WICKETS key further down; the two are not
	 * interchangeable.
	 */
	public static String PARSE_TOTAL_WICKETS = "TOTAL_WICKETS";
	public static String PARSE_GAME_POINTS = "GAME_POINTS";
	public static String PARSE_GAME_POINTS_NO = "GAME_POINTS_NO";
	public static String PARSE_USER_IMG_PATH = "USER_IMG_PATH";
	/**
	 * USER_CHALLENGES is a different column from USER_CURRENT_CHALLANGES in the statistics block
	 * below.
	 */
	public static String PARSE_USER_CHALLENGES = "USER_CHALLENGES";
	public static String PARSE_USER_IS_BLOCKED = "USER_IS_BLOCKED";
	public static String PARSE_USER_NETWORK_TYPE = "USER_NETWORK_TYPE";
	public static String PARSE_USER_TEAM_LIST = "USER_TEAM_LIST";
	public static String PARSE_USER_TEAM_DATA = "USER_TEAM_DATA";
	/**
	 * The stored values are shortened to IS_T_..., and the two won keys below start with a
	 * lowercase p_, so these strings cannot be rebuilt from the constant names.
	 */
	public static String PARSE_IS_TOURNAMENT_UNLOCKED_4P = "IS_T_UNLOCKED_4P";
	public static String PARSE_IS_TOURNAMENT_UNLOCKED_8P = "IS_T_UNLOCKED_8P";
	public static String PARSE_4P_TOURNAMNET_WON = "p_4PP_TOURNAMNET_WON";
	public static String PARSE_8P_TOURNAMNET_WON = "p_8PP_TOURNAMNET_WON";
	public static String PARSE_4P_UNLOCKED_TROPIES = "p_4P_UNLOCKED_TROPIES";
	public static String PARSE_8P_UNLOCKED_TROPIES = "p_8P_UNLOCKED_TROPIES";
	public static String PARSE_USER_GRAPH_DATA = "USER_GRAPH_DATA";
	/**
	 * Unlike most keys, the stored string for this constant and the next keeps the PARSE_ prefix.
	 */
	public static String PARSE_TROPHY_POINTS_ECO = "PARSE_TROPHY_POINTS_ECO";
	public static String PARSE_ITEM_INVENTORY = "PARSE_ITEM_INVENTORY";
	/*
	 * Constants value which storing the table key which we using for read the
	 * daily score data form parse cloud
	 */
	public static String PARSE_DAILY_SCORE_TIME = "DAILY_SCORE_TIME";
	/**
	 * Daily and monthly scores each use three keys: a time, a current score and a last score. The
	 * tournament and event daily keys follow the same three-key pattern.
	 */
	public static String PARSE_DAILY_SCORE = "DAILY_SCORE";
	public static String PARSE_LAST_DAILY_SCORE = "LAST_DAILY_SCORE";
	
	
	/*
	 * Contains constant values which we use for updating Daily score of the
	 * user
	 */
	public static String PARSE_DAILY_SCORE_TIME_TOURNAMNET = "DAILY_TWIN_TIME_TOURNAMNET";
	/**
	 * The stored values say TWIN where the constant names say SCORE, so searching stored data by
	 * constant name will not find these columns.
	 */
	public static String PARSE_DAILY_SCORE_TOURNAMNET = "DAILY_TWIN_TOURNAMNET";
	public static String PARSE_LAST_DAILY_SCORE_TOURNAMNET = "LAST_DAILY_TWIN_TOURNAMNET";
	
	
	
	/*
	 * Contains constant values which we use for updating Monthly score of the
	 * user
	 */
	public static String PARSE_MONTHLY_SCORE_TIME_TOURNAMENT = "MONTHLY_TWIN_TIME_TOURNAMENT";
	public static String PARSE_MONTHLY_SCORE_TOURNAMENT = "MONTHLY_TWIN_TOURNAMENT";
	public static String PARSE_LAST_MONTHLY_SCORE_TOURNAMENT = "LAST_MONTHLY_TWIN_TOURNAMENT";
	
	/**
	 * These are named for trophy points but stored under the tournament-won columns. The _NO key
	 * pairs with its plain key by suffix, as GAME_POINTS_NO does with GAME_POINTS.
	 */
	public static String PARSE_USER_TROPHY_POINTS_NO = "TOTAL_TOUNRANAMENT_WON_NO";
	public static String PARSE_USER_TROPHY_POINTS = "TOTAL_TOUNRANAMENT_WON";
	
	/*
	 * Constants value which storing the table key which we using for read the
	 * monthly score data form parse cloud
	 */
	public static String PARSE_MONTHLY_SCORE_TIME = "MONTHLY_SCORE_TIME";
	public static String PARSE_MONTHLY_SCORE = "MONTHLY_SCORE";
	public static String PARSE_LAST_MONTHLY_SCORE = "LAST_MONTHLY_SCORE";

	// Contains update date of the object
	public static String PARSE_UPDATED_AT = "updatedAt";
	
	
	
	
	
	
	/*
	 * Contains Parse variable related to the current time
	 */
	public static String PARSE_TIME = "TIME";
	
	
	
	
	/*
	 * Contains rate us reward
	 */
	
	public static String PARSE_RATE_US = "RATE_US";
	
	
	/*
	 * parse constant for facebook reward
	 */
	
	public static String PARSE_FB_REWARD = "FB_REWARD";
	
	
	
	
	/*
	 * parse constant for flag image path
	 */
	public static String PARSE_USER_FLAG_IMG_PATH = "USER_FLAG_IMG_PATH";
	
	/*
	 * parse constant for USER_TSHIRT_ID
	 */
	public static String PARSE_USER_TSHIRT_ID = "USER_TSHIRT_ID";
	
	
	/*
	 * parse constant for UNLOCKED_ROOM_ID
	 */
	public static String PARSE_USER_UNLOCKED_ROOM_ID = "UNLOCKED_ROOM_ID";
	
	/*
	 * parse constant for UNLOCKED_TOURNMT_ID
	 */
	public static String PARSE_USER_UNLOCKED_TOURNMT_ID = "UNLOCKED_TOURNMT_ID";
	
	
	/*
	 * parse constant for TOURNAMETS_PLAYED
	 */
	public static String PARSE_USER_TOURNAMENTS_PLAYED = "TOURNAMETS_PLAYED";
	
	/*
	 * parse constant for TOURNAMETS_WIN
	 */
	public static String PARSE_USER_TOURNAMENTS_WIN = "TOURNAMETS_WIN";
	
	
	/*
	 * Constants value which storing the table key for the AppStoreURL which we using for update the app 
	 */
	public static String PARSE_VC_APP_STORE_URL = "APP_STORE_URL";
	/**
	 * PLATFORM is a different column from PLATFORM_TYPE above. The VC part of these constant names
	 * does not appear in their stored values.
	 */
	public static String PARSE_VC_APP_PLATFORM = "PLATFORM";
	public static String PARSE_VC_APP_VERSION = "APP_VERSION";
	public static String PARSE_VC_APP_VERSION_LOCAL = "APP_VERSION_LOCAL";
	public static String PARSE_VC_APP_MULTIPLIER_VALUE = "MULTIPLIER_VALUE";
	public static String PARSE_VC_APP_PROMOTIONAL_URL = "APP_PROMOTION_URL";
	public static String PARSE_VC_APP_PROMOTIONAL_PACKAGE = "APP_PROMOTION_PACKAGE";
	
	
	/*
	 * Contains key table for the events
	 */
	
	public static final String PARSE_EVENT_LIST = "EVENT_LIST";
	/**
	 * Like the other event-list keys, this is final, so it is a compile-time constant usable in a
	 * switch on strings and inlined into callers. Its constant name drops EVENT_, but the stored
	 * value keeps it.
	 */
	public static final String PARSE_STATUS = "EVENT_STATUS";
	public static final String PARSE_EVENT_NAME = "EVENT_NAME";
	public static final String PARSE_EVENT_IMG = "EVENT_IMG";
	public static final String PARSE_EVENT_CODE = "EVENT_CODE";
	public static final String PARSE_EVENT_ICON = "EVENT_ICON";
	public static final String PARSE_EVENT_LEADERBOARD_URL = "EVENT_LEADERBOARD_URL";
	public static final String PARSE_EVENT_ROOM_ID = "EVENT_ROOM_ID";
	
	/*
	 * Event score and user keys
	 */
	public static String PARSE_ETIME = "ETIME";
	/**
	 * Event keys repeat the user and score keys with an E prefix, so event totals live in columns
	 * separate from TOTAL_... and DAILY_SCORE.
	 */
	public static String PARSE_ETOTAL_SCORE = "ETOTAL_SCORE";
	public static String PARSE_EDAILY_SCORE = "EDAILY_SCORE";
	public static String PARSE_EDAILY_SCORE_TIME = "EDAILY_SCORE_TIME";
	public static String PARSE_ELAST_DAILY_SCORE = "ELAST_DAILY_SCORE";
	public static String PARSE_ETOTAL_MATCHES_PLAYED = "ETOTAL_MATCHES_PLAYED";
	public static String PARSE_EUSER_PARSE_ID = "EUSER_PARSE_ID";
	public static String PARSE_EUSER_NAME = "EUSER_NAME";
	public static String PARSE_EUSER_IMG_PATH = "EUSER_IMG_PATH";
	public static String PARSE_EUSER_IS_BLOCKED = "EUSER_IS_BLOCKED";

	/*
	 * Tournament Pre Key
	 */
	public static String PARSE_T_TYPE = "TYPE";
	/**
	 * Tournament timing comes in 4P and 8P pairs. The START and END constant names contain SEC,
	 * but the stored values do not.
	 */
	public static String PARSE_T_TIME_DIFF_4P = "TIME_DIFF_4P";
	public static String PARSE_T_TIME_DIFF_8P = "TIME_DIFF_8P";
	public static String PARSE_T_TIME_START_SEC_4P = "TIME_START_4P";
	public static String PARSE_T_TIME_START_SEC_8P = "TIME_START_8P";
	public static String PARSE_T_TIME_END_SEC_4P = "TIME_END_4P";
	public static String PARSE_T_TIME_END_SEC_8P = "TIME_END_8P";
	public static String PARSE_T_UPDATE_FOR_SERVER_TIME = "UPDATE_FOR_SERVER_TIME";

	
	
	/*
	 * Player statistics: fetchDataFromParse reads them back into the game, and the challenges
	 * the player has been sent
	 */
	public static String PARSE_USER_BOWLING_SCORE = "USER_BOWLING_SCORE";
	/**
	 * Bowling keys come first, then batting, and each side has score, LDAER, difficulty and
	 * ball-type fields.
	 */
	public static String PARSE_USER_BOWLING_LDAER = "USER_BOWLING_LDAER";
	public static String PARSE_USER_BOWLING_DIFFICULTY = "USER_BOWLING_DIFFICULTY";
	public static String PARSE_USER_BOWLING_BALL_TYPE = "USER_BOWLING_BALL_TYPE";
	public static String PARSE_USER_BATTING_SCORE = "USER_BATTING_SCORE";
	public static String PARSE_USER_BATTING_LDAER = "USER_BATTING_LDAER";
	public static String PARSE_USER_BATTING_DIFFICULTY = "USER_BATTING_DIFFICULTY";
	public static String PARSE_USER_BATTING_BALL_TYPE = "USER_BATTING_BALL_TYPE";
	public static String PARSE_USER_TOTAL_MATCHES_PLAYED = "USER_TOTAL_MATCHES_PLAYED";
	public static String PARSE_USER_TOTAL_SIXES = "USER_TOTAL_SIXES";
	public static String PARSE_USER_TOTAL_FOURS = "USER_TOTAL_FOURS";
	public static String PARSE_USER_TOTAL_CA_BAT_TILL = "USER_TOTAL_CA_BAT_TILL";
	public static String PARSE_USER_BESTSCORE = "USER_BESTSCORE";
	public static String PARSE_USER_HIGHEST_RUNCHASE = "USER_HIGHEST_RUNCHASE";
	public static String PARSE_USER_BATTING_LASTSCORE = "USER_BATTING_LASTSCORE";
	public static String PARSE_USER_FIRST_INNINGS_BAT = "USER_FIRST_INNINGS_BAT";
	public static String PARSE_USER_MIN_RUN_CHASE = "USER_MIN_RUN_CHASE";
	public static String PARSE_USER_LASTSCORE_LAST2 = "USER_LASTSCORE_LAST2";
	public static String PARSE_USER_MAX_INNINGS_BAT = "USER_MAX_INNINGS_BAT";
	public static String PARSE_USER_SUPER_OVER_LOST = "USER_SUPER_OVER_LOST";
	public static String PARSE_USER_SUPER_OVER_RUNS_CHASE = "USER_SUPER_OVER_RUNS_CHASE";
	public static String PARSE_USER_SUPER_OVER_RUNS_DEFEND = "USER_SUPER_OVER_RUNS_DEFEND";
	public static String PARSE_USER_SUPER_OVER_WIN = "USER_SUPER_OVER_WIN";
	public static String PARSE_USER_BOWLING_LASTSCORE = "USER_BOWLING_LASTSCORE";
	public static String PARSE_USER_BOWLING_LASTSCORE_LAST2 = "USER_BOWLING_LASTSCORE_LAST2";
	public static String PARSE_USER_BOWLING_FIRST_INNINGS_EXTRAS = "USER_BOWLING_FIRST_INNINGS_EXTRAS";
	public static String PARSE_USER_BESTFIGURES_WICKET = "USER_BESTFIGURES_WICKET";
	public static String PARSE_USER_BESTFIGURES_RUNS = "USER_BESTFIGURES_RUNS";
	public static String PARSE_USER_TOTAL_OVERS = "USER_TOTAL_OVERS";
	public static String PARSE_USER_TOTAL_MAIDENS = "USER_TOTAL_MAIDENS";
	public static String PARSE_USER_TOTAL_WICKETS = "USER_TOTAL_WICKETS";
	public static String PARSE_USER_CURRENT_MVP_STREAK = "USER_CURRENT_MVP_STREAK";
	public static String PARSE_USER_CURRENT_CHALLANGES = "USER_CURRENT_CHALLANGES";
	public static String PARSE_USER_WON_BATFIRST = "USER_WON_BATFIRST";
	public static String PARSE_USER_BOWL_HAT_TRICK = "USER_BOWL_HAT_TRICK";
	public static String PARSE_USER_LASTSCORE_LAST_OVER = "USER_LASTSCORE_LAST_OVER";
	public static String PARSE_USER_BOWLING_LASTSCORE_LAST_OVER = "USER_BOWLING_LASTSCORE_LAST_OVER";
	public static String PARSE_USER_BOWLING_CURRENT_STREAK = "USER_BOWLING_CURRENT_STREAK";
	public static String PARSE_USER_SR_TEAM = "USER_SR_TEAM";
	public static String PARSE_USER_DREAM_TEAM = "USER_DREAM_TEAM";
	public static String PARSE_USER_SQUARED_DREAM_TEAM = "USER_SQUARED_DREAM_TEAM";
	/**
	 * USER_TOURNAMNET_PLAYED is a separate column from the TOURNAMETS_PLAYED key above.
	 */
	public static String PARSE_USER_TOURNAMNET_PLAYED = "USER_TOURNAMNET_PLAYED";
	/**
	 * Batting and bowling points are stored in columns separate from GAME_POINTS and the
	 * trophy-point keys.
	 */
	public static String PARSE_USER_BATT_POINTS = "USER_BATT_POINTS";
	public static String PARSE_USER_BOWL_POINTS = "USER_BOWL_POINTS";
}
