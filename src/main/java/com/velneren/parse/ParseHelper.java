/*
 * Connects the game's native code to a Parse backend. Static methods read and write one row per
 * player in the TestCricket class, event rows in CricketEvent, and single configuration rows in
 * VersionInfo, Tournament and Event, then return the results through native methods as JSON text
 * or delimited strings. configure must run first, because getActivity, APP_PLATFORM and the GL
 * view all come from it. Most queries are posted through runOnUiThread and finish in Parse's
 * background callbacks. Static fields (USER_FB_ID, the cached daily and monthly scores, their date
 * anchors and the sendCallback flags) link the save chain saveDateAndTime, saveTime,
 * saveDailyScore and the leaderboard fetches to later leaderboard requests.
 */
package com.velneren.parse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.parse.CountCallback;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.screw.facebook.Session;
import com.elsatra.cricket.Cricket;
import com.elsatra.cricket.R;
import com.util.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used as a single global bridge and is never instantiated
 * for state.
 */
public class ParseHelper {

	protected static final String TAG = "ParseHelper";
	/**
	 * Parse class holding one row per player; it is the target of every player lookup, save,
	 * leaderboard and challenge query below.
	 */
	protected static final String CLASS_NAME = "TestCricket";
	/**
	 * Parse class read by checkNewVersionAvailable; only its first returned row is used.
	 */
	protected static final String APP_VERSION_CLASS_NAME = "VersionInfo";
	protected static final String TOURNAMENT_TIME_CLASS_NAME = "Tournament";
	/**
	 * Parse class for event rows; the event save chain and the event leaderboard query it instead
	 * of CLASS_NAME.
	 */
	protected static final String EVENT_CLASS_NAME = "CricketEvent";
	/**
	 * Set by configure; it must be the Cricket activity, because configure casts it to that type.
	 */
	public static Context context = null;
	/**
	 * The same object as context, kept as Cricket so getActivity can return it for runOnUiThread
	 * and window metrics.
	 */
	private static Cricket app = null;
	/**
	 * Render view used only by SetTime to queue native calls onto the GL thread; it stays null
	 * until configure runs.
	 */
	private static GLSurfaceView mGLSurfaceView = null;
	private static ProgressDialog m_objProgressDialog = null;

	/**
	 * Read from resources in configure. It is written into every player row as the platform type
	 * and is also the push channel name in subscribeUserToChannel.
	 */
	public static String APP_PLATFORM = "";
	/**
	 * Filled by checkNewVersionAvailable from the first VersionInfo row; it stays empty when the
	 * check fails or runs offline, and updateToLatestVersion opens whatever it holds.
	 */
	public static String APP_UPDATE_URL = "";
	/**
	 * Overwritten by createOrSaveUser, updateInstallationData and checkFBDataAvailability;
	 * splitParseData copies it into rows when platform info is requested.
	 */
	public static String USER_FB_ID = "";

	public static boolean blockNativeCallback = false;
	public static final boolean ENABLE_PARSE_FB_USER = false;

	/**
	 * Local midnight of the day of the last daily save. Regular and tournament daily leaderboards
	 * keep only rows whose PARSE_UPDATED_AT is at or after it; until a save runs it holds the
	 * class-load time.
	 */
	public static Date lastUpdateDate = new Date();
	/**
	 * First-of-month anchor set by saveMonthlyScore and used as the date filter by both monthly
	 * leaderboards.
	 */
	public static Date lastMonthUpdateDate = new Date();

	/**
	 * Cached totals used by the two-argument leaderboard overloads in place of the score argument;
	 * saveDailyScore and saveMonthlyScore refresh them.
	 */
	public static int myDailyScore = 0;
	public static int myMonthlyScore = 0;

	/**
	 * Tournament counterparts; the monthly one is set by saveMonthlyScore_tournament and read by
	 * fetchTournamnetMonthlyTopUsers.
	 */
	public static int myDailyScore_tournament = 0;
	public static int myMonthlyScore_tournamnet = 0;

	/**
	 * When true, saveTime and saveEventTime call setSaveDataCallback after their save. Only
	 * saveDateAndTime sets it to true, when called with zero games.
	 */
	public static boolean sendCallback = false;
	public static boolean callSaveCallback = false;

	/**
	 * Tournament twin of sendCallback, set by saveDateAndTime_tournamnet and read by
	 * saveTime_tournamnet.
	 */
	public static boolean sendCallback_tournament = false;
	public static boolean callSaveCallback_tournament = false;

	/**
	 * Set by saveTournamentDailyScore to the accumulated day total; the short
	 * fetchTournamnetDailyTopUsers overload passes it on as the score.
	 */
	public static int myTournamnetDailyScore = 0;
	public static int myTournamnetMonthlyScore = 0;

	/**
	 * Event leaderboard anchor and total, updated together by saveEventDailyScore and read by the
	 * short fetchEDailyTopUsers overload.
	 */
	public static Date eventLastUpdateDate = new Date();
	public static int myEventDailyScore = 0;

	/**
	 * Must run before any other method. Passing anything other than the Cricket activity makes the
	 * cast below throw ClassCastException.
	 */
	public static void configure(Context client, GLSurfaceView glSurfaceView) {

		mGLSurfaceView = glSurfaceView;

		context = client;
		// getActivity returns this reference, so runOnUiThread callers need it to be non-null.
		app = (Cricket) context;

		// Platform name from the app's string resources; the version check, push channel and row
		// data all use it.
		APP_PLATFORM = client.getString(R.string.app_platform);
	}

	/**
	 * Returns null before configure, in which case every getActivity().runOnUiThread call below
	 * throws NullPointerException.
	 */
	public static Activity getActivity() {
		return app;
	}

	// ############################################################
	// ## 1. Save or update new user data
	public static void createOrSaveUser(final String data,
			final String parseID, String fbID, int callSaveDataCallback) {

		// Entry point for login or sync. A Facebook id with no known parseID triggers a search for
		// an existing row to adopt; every other combination goes to the two-argument overload,
		// which creates or updates a row. callSaveDataCallback equal to -1 leaves both
		// callSaveCallback flags false.
		System.out.println("@@@@@@createOrSaveUser data=" + data
				+ " ,parseID=" + parseID + " ,fbID=" + fbID);

		// Both flags are cleared first, so any value other than -1 sets them and -1 leaves them
		// off.
		callSaveCallback = false;
		callSaveCallback_tournament = false;

		if (callSaveDataCallback != -1) {
			callSaveCallback = true;
			callSaveCallback_tournament = true;
		}

		// Stored before any query so that splitParseData writes this id into the row even on the
		// fallback path.
		USER_FB_ID = fbID;

		// Example: fbID "123" with parseID "" runs the lookup; fbID "" or a non-empty parseID
		// skips it and goes straight to the two-argument overload.
		if (!fbID.equals("") && parseID.equals("")) {

			System.out.println("@@@@@@createOrSaveUser fbID=" + fbID);
			ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);

			query.whereEqualTo(ParseConfig.PARSE_FACEBOOK_ID, fbID);
			query.findInBackground(new FindCallback<ParseObject>() {
				public void done(List<ParseObject> scoreList, ParseException e) {
					if (e == null) {

						// At least one row already carries this Facebook id, so it is adopted
						// instead of creating a new row.
						if (scoreList.size() > 0) {
							System.out.println("@@@@@@createOrSaveUser data 111");
							int gamePoints = scoreList.get(0).getInt(
									ParseConfig.PARSE_GAME_POINTS_NO);

							Date createdDate = scoreList.get(0).getCreatedAt();

							// indexRemove -1 means nothing is deleted; with a single match, row 0
							// is kept.
							int indexRemove = -1;
							int indexGet = 0;

							// Only the first two matches are compared; any third or later match is
							// left as it is.
							if (scoreList.size() > 1) {
								System.out.println("@@@@@@objects.size() ="
										+ scoreList.size());
								int gamePoints2 = scoreList.get(1).getInt(
										ParseConfig.PARSE_GAME_POINTS_NO);

								Date createdDate2 = scoreList.get(1)
										.getCreatedAt();

								System.out.println("@@@@@@createdDate="
										+ createdDate + " ,createdDate2="
										+ createdDate2);

								// Row 1 wins only when it has at least as many points and was
								// created earlier. Row0 500/later and row1 500/earlier keeps row 1
								// and deletes row 0; row1 at 400 keeps row 0 and deletes row 1.
								if (gamePoints2 >= gamePoints
										&& createdDate2.before(createdDate)) {

									indexRemove = 0;
									indexGet = 1;
								} else {

									indexRemove = 1;
									indexGet = 0;
								}
							}

							System.out.println("@@@@@@Here");
							// Order for the adopted row: hand its id to native code, load its
							// data, refresh installation fields, restart both score chains, then
							// delete the losing duplicate.
							setParseObjectID(scoreList.get(indexGet)
									.getObjectId());

							System.out.println("@@@@@@Here 1");
							fetchDataFromParse(scoreList.get(indexGet)
									.getObjectId());

							System.out.println("@@@@@@Here 2");
							updateInstallationData(
									scoreList.get(indexGet).getObjectId(),
									USER_FB_ID);

							System.out.println("@@@@@@Here 3");
							// Both resets start save chains with 0 points (the -1 argument), which
							// end by refreshing the daily leaderboards.
							resetMyScroes(scoreList.get(indexGet).getObjectId());

							System.out.println("@@@@@@Here 4");
							resetMyScoresTournament(scoreList.get(indexGet)
									.getObjectId());

							// Deletion runs only when two rows were compared; the delete is
							// asynchronous and is not awaited.
							if (indexRemove != -1) {
								removeParseRow(scoreList.get(indexRemove)
										.getObjectId());
							}

						} else {
							System.out.println("@@@@@@Else condition ");
							// No row has this Facebook id; with parseID "" the fallback creates a
							// new row.
							createOrSaveUser(data, parseID);
						}

					} else {
						System.out.println("@@@@@@Else condition 1");
						// A failed query also falls back, so a network error can lead to a new row
						// even if one already exists on the server.
						createOrSaveUser(data, parseID);
					}
				}
			});
		} else {
			System.out.println("@@@@@@Else condition 2 ");
			createOrSaveUser(data, parseID);
		}
	}

	/**
	 * parseID "" saves a new row built from data. Otherwise the row is fetched, data is merged
	 * into it, its time counters are zeroed and its numeric point copies are recomputed from the
	 * string fields.
	 */
	public static void createOrSaveUser(final String data, final String parseID) {

		System.out.println("@@@@@@Else createOrSaveUser 222222 ");

		if (parseID.equals("")) {
			// New row for this player; its objectId exists only after the save callback.
			final ParseObject gameData = new ParseObject(CLASS_NAME);

			Log.d(TAG, "createOrSaveUser ..." + data);
			// true adds platform, installation id, Facebook id and network type alongside the
			// key=value pairs from data.
			splitParseData(data, gameData, true);
			Log.d(TAG, "splitParseData ...");

			// The id handoff and score resets wait for this callback because they need the
			// server-assigned objectId.
			gameData.saveInBackground(new SaveCallback() {
				public void done(ParseException e) {
					Log.d(TAG, "saveInBackground ...");
					if (e == null) {
						System.out.println("createOrSaveUser setParseObjectID");
						setParseObjectID(gameData.getObjectId());
						// Both resets run only after a successful save; on failure the error is
						// logged and native code is not told.
						resetMyScroes(gameData.getObjectId());

						resetMyScoresTournament(gameData.getObjectId());

					} else {
						// No native callback on failure, so the game receives no object id from
						// this call.
						Log.d(TAG, "saveInBackground ... error is " + e);
						e.printStackTrace();
					}
				}
			});
		} else {

			// Update path: the existing row is fetched by id; a failed fetch or missing row does
			// nothing at all.
			ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
			query.getInBackground(parseID, new GetCallback<ParseObject>() {
				public void done(ParseObject gameData, ParseException e) {
					if (e == null && gameData != null) {
						splitParseData(data, gameData, true);
						// Zeroing the time counters restarts PARSE_TIME and the daily and monthly
						// tie-break times for this row.
						gameData.put(ParseConfig.PARSE_TIME, 0);

						gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TIME, 0);

						gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME, 0);

						// Rebuilt from the string field so the sortable integer copy matches it. A
						// missing or non-numeric value makes Integer.parseInt throw inside the
						// callback, which skips the save.
						gameData.put(
								ParseConfig.PARSE_GAME_POINTS_NO,
								Integer.parseInt((String) gameData
										.get(ParseConfig.PARSE_GAME_POINTS)));

						gameData.put(
								ParseConfig.PARSE_USER_TROPHY_POINTS_NO,
								Integer.parseInt((String) gameData
										.get(ParseConfig.PARSE_USER_TROPHY_POINTS)));

						// The save is not awaited; the resets below start their own fetch-and-save
						// chains straight away.
						gameData.saveInBackground();

						// All four flags are cleared. The resets then call saveDateAndTime with
						// -1, which keeps sendCallback false, so this path sends no save
						// callbacks.
						sendCallback = false;
						callSaveCallback = false;

						sendCallback_tournament = false;
						callSaveCallback_tournament = false;

						resetMyScroes(gameData.getObjectId());

						resetMyScoresTournament(gameData.getObjectId());
					}
				}
			});
		}
	}

	// ############################################################
	// ## 1.1 Fetch Event List

	public static void fetchEventList() {

		// Loads every row of the Event class, converts each into a JSON object and passes
		// {"EventList":[...]} to native code. Any failure passes "" instead.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Event");
		query.findInBackground(new FindCallback<ParseObject>() {

			public void done(final List<ParseObject> EventList, ParseException e) {

				if (e == null) {

					List<String> eventlistData = new ArrayList<String>();

					try {

						JSONObject ObjectData = null;
						JSONObject objEventJSON = new JSONObject();
						JSONArray arrayEvent = new JSONArray();

						// Missing text fields become "-1", so every event object carries all five
						// text keys.
						for (ParseObject pfObject : EventList) {
							ObjectData = new JSONObject();

							ObjectData.put(ParseConfig.PARSE_OBJECT_ID,
									pfObject.getObjectId());
							Object value1 = pfObject.get("EVENT_CODE");
							ObjectData.put("EVENT_CODE",
									value1 != null ? value1.toString() : "-1");
							Object value2 = pfObject.get("EVENT_NAME");
							ObjectData.put("EVENT_NAME",
									value2 != null ? value2.toString() : "-1");
							Object value3 = pfObject
									.get("EVENT_LEADERBOARD_URL");
							ObjectData
									.put("EVENT_LEADERBOARD_URL",
											value3 != null ? value3.toString()
													: "-1");
							Object value4 = pfObject.get("EVENT_ROOM_ID");
							ObjectData.put("EVENT_ROOM_ID",
									value4 != null ? value4.toString() : "-1");
							Object value5 = pfObject.get("EVENT_STATUS");
							ObjectData.put("EVENT_STATUS",
									value5 != null ? value5.toString() : "-1");
							// ParseFile
							ParseFile value6 = pfObject
									.getParseFile("EVENT_IMG");
							// The image key is added only when a file is attached; otherwise the
							// key is absent instead of "-1".
							if (value6 != null) {
								ParseFile image_img = (ParseFile) value6;
								ObjectData
										.put("EVENT_IMG", value6 != null ? image_img
												.getUrl() : "-1");

								// Store event image in pivate data folder.
								String filepath_img = "/data/data/"
										+ Cricket.class.getPackage().getName()
										+ "/files/event_img"
										+ pfObject.getObjectId() + ".png";
								// Caches the image under a name built from the event's objectId;
								// saveImageFileFromServer skips the download when that file
								// already exists.
								saveImageFileFromServer(filepath_img, image_img);
							}

							// EVENT_ICON
							ParseFile value7 = pfObject
									.getParseFile("EVENT_ICON");
							// Icons follow the same rule: the URL key and the cached file exist
							// only when the event has an icon.
							if (value7 != null) {
								ParseFile image_icon = (ParseFile) value7;
								ObjectData.put("EVENT_ICON",
										value7 != null ? image_icon.getUrl()
												: "-1");

								// Store event image in pivate data folder.
								String filepath_icon = "/data/data/"
										+ Cricket.class.getPackage().getName()
										+ "/files/event_icon"
										+ pfObject.getObjectId() + ".png";
								saveImageFileFromServer(filepath_icon,
										image_icon);
							}

							// Events keep the order in which the query returned them.
							arrayEvent.put(ObjectData);
						}

						objEventJSON.put("EventList", arrayEvent);

						// Sent whole after the loop, so native code gets either the full list or
						// "".
						setEventListData(objEventJSON.toString());
						Log.d(TAG, "EventList " + objEventJSON.toString());
					} catch (Exception oj) {
						// Any exception while building, such as a JSON error, replaces the whole
						// list with "".
						oj.printStackTrace();
						setEventListData("");
					}
				} else {
					// A query error is reported the same way as an empty or failed build.
					setEventListData("");
				}
			}
		});
	}

	/**
	 * Downloads a ParseFile's bytes to filepath unless a file already exists there. An existing
	 * file is never refreshed, so a changed image under the same event id keeps the old copy.
	 */
	public static void saveImageFileFromServer(final String filepath,
			ParseFile image) {

		File destinationDirectory = new File(filepath);
		// Checks the exact target path, not a directory, despite the variable name.
		if (!destinationDirectory.exists()) {

			image.getDataInBackground(new GetDataCallback() {

				@Override
				public void done(byte[] data, ParseException e) {
					if (e == null) {

						try {

							FileOutputStream fos;
							// The finally block closes the stream even when write fails; any
							// IOException, including one from opening the file, is only logged.
							fos = new FileOutputStream(filepath);
							try {
								fos.write(data);
							} finally {
								fos.close();
							}

							System.out
									.println("saveImageFileFromServer succesfull ");

						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}

					else {
						// A download error is printed; no file is written and a later call will
						// try again.
						System.out.println("Noob parse  " + e.toString());
					}
				}
			});

		} else
			System.out.print("found File path" + filepath);

	}

	// ############################################################
	// ## 2. Split score data string and save in parse
	public static ParseObject splitParseData(final String str,
			ParseObject userObject, boolean bUpdatePlatformInfo) {
		// Parses "k=v;k=v" into fields of userObject. Example: "a=1;b=x" puts a="1" and b="x".
		// Pieces without exactly one "=" are dropped: "a=" splits to one part and "u=p=q" to
		// three.
		String[] words = str.split(";");

		for (int i = 0; i < words.length; i++) {
			// A value that itself contains "=" cannot be stored through this format.
			String[] substr = words[i].split("=");
			// Later duplicates win: "a=1;a=2" leaves a="2".
			if (substr.length == 2) {
				// Game points are stored both as text and as an integer under
				// PARSE_GAME_POINTS_NO, which the global and friends leaderboards sort on. A
				// non-numeric value throws NumberFormatException out of this method.
				if (substr[0].equals(ParseConfig.PARSE_GAME_POINTS)) {
					userObject.put(substr[0], substr[1]);
					userObject.put(ParseConfig.PARSE_GAME_POINTS_NO,
							Integer.parseInt(substr[1]));
				} else if (substr[0].equals(ParseConfig.PARSE_USER_TROPHY_POINTS)) {
					userObject.put(substr[0], substr[1]);
					userObject.put(ParseConfig.PARSE_USER_TROPHY_POINTS_NO,
							Integer.parseInt(substr[1]));
				} else {
					System.out.println("Split pasre data  " + substr[0] + " "
							+ substr[1]);
					userObject.put(substr[0], substr[1]);
				}
			}
		}

		// Player rows pass true; event rows pass false so they never receive platform or
		// installation fields.
		if (bUpdatePlatformInfo) {
			try {

				userObject.put(ParseConfig.PARSE_PLATFORM_TYPE, APP_PLATFORM);
				// The installation id is written only when a current installation exists.
				if (ParseInstallation.getCurrentInstallation() != null) {
					userObject.put(
							ParseConfig.PARSE_INSTALLATION_ID,
							ParseInstallation.getCurrentInstallation()
									.getObjectId());
				}
				// Takes USER_FB_ID as it stands now, so callers must set it before calling this.
				userObject.put(ParseConfig.PARSE_FACEBOOK_ID, USER_FB_ID);
				// If this or an earlier platform step throws, the exception is swallowed and the
				// fields put so far remain set.
				userObject.put(ParseConfig.PARSE_USER_NETWORK_TYPE,
						Helper.getNetworkTypeInString());
			} catch (Exception e) {
			}
		}

		// Returns the same object it was given, now modified; it is not saved here.
		return userObject;
	}

	// ############################################################
	// ## 3. Save Updated Parse Installation Data

	public static void updateInstallationData(final String parseID,
			final String fbID) {

		// Updates the stored Facebook id, then refreshes the row's installation id, platform and
		// network type and saves it in the background.
		USER_FB_ID = fbID;

		// The query is started from the UI thread; its result still arrives through the Parse
		// callback.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				final ParseQuery<ParseObject> query = ParseQuery
						.getQuery(CLASS_NAME);
				query.getInBackground(parseID,
						new GetCallback<ParseObject>() {
							public void done(ParseObject scoreObject,
									ParseException e) {
								if (e == null && scoreObject != null) {
									try {

										if (ParseInstallation
												.getCurrentInstallation() != null) {
											scoreObject
													.put(ParseConfig.PARSE_INSTALLATION_ID,
															ParseInstallation
																	.getCurrentInstallation()
																	.getObjectId());
										}

										Log.e(TAG, "subscribtion complete");

										// The platform is rewritten only when it is missing or
										// different, for example a row last saved from another
										// platform.
										if (scoreObject
												.get(ParseConfig.PARSE_PLATFORM_TYPE) == null
												|| !((String) scoreObject
														.get(ParseConfig.PARSE_PLATFORM_TYPE))
														.equals(APP_PLATFORM)) {

											scoreObject.put(
													ParseConfig.PARSE_PLATFORM_TYPE,
													APP_PLATFORM);

										}

										// The network type is refreshed on every call.
										scoreObject.put(
												ParseConfig.PARSE_USER_NETWORK_TYPE,
												Helper.getNetworkTypeInString());

										// The save is not awaited; the following log line runs
										// before it completes.
										scoreObject.saveInBackground();

										Log.e(TAG, "score update complete");
									} catch (Exception ex) {
										// Errors such as a cast failure on a non-string platform
										// field are only printed.
										ex.printStackTrace();
									}
								}
							}
						});
			}
		});
	}

	// ############################################################
	// ## 4. Get saved data from parse and send it to
	// game

	public static void fetchDataFromParse(final String parseID) {

		// Rebuilds the player's stored statistics into "key=value;key=value" in a fixed order and
		// passes the text to loadUserDataFromParse with the id. Missing fields become "0"; a
		// failed fetch passes "".
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.getInBackground(parseID, new GetCallback<ParseObject>() {
					public void done(ParseObject gameData, ParseException e) {
						if (e == null && gameData != null) {
							System.out.println("Get object from server");

							StringBuilder data = new StringBuilder();
							// String.valueOf of a missing field gives "null", so the check maps it
							// to "0". A stored text value "null" also becomes "0".
							data.append(ParseConfig.PARSE_USER_BOWLING_SCORE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BOWLING_SCORE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_SCORE));
							// Each later pair is preceded by ";", so the string has no leading or
							// trailing separator and each key appears once.
							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_LDAER)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BOWLING_LDAER)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_LDAER));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_DIFFICULTY)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_DIFFICULTY)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_DIFFICULTY));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_BALL_TYPE)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_BALL_TYPE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_BALL_TYPE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATTING_SCORE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BATTING_SCORE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATTING_SCORE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATTING_LDAER)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BATTING_LDAER)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATTING_LDAER));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATTING_DIFFICULTY)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BATTING_DIFFICULTY)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATTING_DIFFICULTY));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATTING_BALL_TYPE)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BATTING_BALL_TYPE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATTING_BALL_TYPE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_MATCHES_PLAYED)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_MATCHES_PLAYED)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_MATCHES_PLAYED));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_SIXES)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_SIXES)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_SIXES));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_FOURS)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_FOURS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_FOURS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_CA_BAT_TILL)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_CA_BAT_TILL)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_CA_BAT_TILL));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BESTSCORE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BESTSCORE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BESTSCORE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_HIGHEST_RUNCHASE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_HIGHEST_RUNCHASE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_HIGHEST_RUNCHASE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATTING_LASTSCORE)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BATTING_LASTSCORE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATTING_LASTSCORE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_FIRST_INNINGS_BAT)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_FIRST_INNINGS_BAT)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_FIRST_INNINGS_BAT));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_MIN_RUN_CHASE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_MIN_RUN_CHASE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_MIN_RUN_CHASE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_LASTSCORE_LAST2)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_LASTSCORE_LAST2)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_LASTSCORE_LAST2));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_MAX_INNINGS_BAT)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_MAX_INNINGS_BAT)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_MAX_INNINGS_BAT));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_SUPER_OVER_LOST)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_SUPER_OVER_LOST)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SUPER_OVER_LOST));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_SUPER_OVER_RUNS_CHASE)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_SUPER_OVER_RUNS_CHASE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SUPER_OVER_RUNS_CHASE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_SUPER_OVER_RUNS_DEFEND)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_SUPER_OVER_RUNS_DEFEND)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SUPER_OVER_RUNS_DEFEND));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_SUPER_OVER_WIN)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_SUPER_OVER_WIN)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SUPER_OVER_WIN));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_LASTSCORE)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST2)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST2)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST2));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_FIRST_INNINGS_EXTRAS)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_FIRST_INNINGS_EXTRAS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_FIRST_INNINGS_EXTRAS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BESTFIGURES_WICKET)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BESTFIGURES_WICKET)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BESTFIGURES_WICKET));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BESTFIGURES_RUNS)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_BESTFIGURES_RUNS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BESTFIGURES_RUNS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_OVERS)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_OVERS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_OVERS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_MAIDENS)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_MAIDENS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_MAIDENS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOTAL_WICKETS)
									.append("=")
									.append(String.valueOf(gameData.get(
											ParseConfig.PARSE_USER_TOTAL_WICKETS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOTAL_WICKETS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_CURRENT_MVP_STREAK)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_CURRENT_MVP_STREAK)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_CURRENT_MVP_STREAK));

							data.append(";");
							// The challenges text is included here, so any ";" or "=" characters
							// appended by uploadUserChallanges become extra separators in this
							// string.
							data.append(ParseConfig.PARSE_USER_CURRENT_CHALLANGES)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_WON_BATFIRST)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_WON_BATFIRST)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_WON_BATFIRST));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWL_HAT_TRICK)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWL_HAT_TRICK)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWL_HAT_TRICK));

							data.append(";");
							data.append(
									ParseConfig.PARSE_USER_LASTSCORE_LAST_OVER)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_LASTSCORE_LAST_OVER)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_LASTSCORE_LAST_OVER));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST_OVER)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST_OVER)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_LASTSCORE_LAST_OVER));

							data.append(";");
							data.append(
									ParseConfig.PARSE_USER_BOWLING_CURRENT_STREAK)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWLING_CURRENT_STREAK)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWLING_CURRENT_STREAK));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_SR_TEAM)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_SR_TEAM)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SR_TEAM));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_DREAM_TEAM)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_DREAM_TEAM)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_DREAM_TEAM));
							data.append(";");
							data.append(
									ParseConfig.PARSE_USER_SQUARED_DREAM_TEAM)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_SQUARED_DREAM_TEAM)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_SQUARED_DREAM_TEAM));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_TOURNAMNET_PLAYED)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_TOURNAMNET_PLAYED)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_TOURNAMNET_PLAYED));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BATT_POINTS)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BATT_POINTS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BATT_POINTS));

							data.append(";");
							data.append(ParseConfig.PARSE_USER_BOWL_POINTS)
									.append("=")
									.append(String.valueOf(gameData
											.get(ParseConfig.PARSE_USER_BOWL_POINTS)
											).equals("null") ? "0"
											: gameData
													.get(ParseConfig.PARSE_USER_BOWL_POINTS));

							// The caller's parseID is passed back with the data so native code can
							// tie it to the fetched row.
							loadUserDataFromParse(data.toString(), parseID);

						} else {
							// Failure or a missing row still calls back, with empty data and the
							// same id.
							loadUserDataFromParse("", parseID);
						}
					}
				});

			}
		});

	}

	// ############################################################
	// ## 5. Check whether a new version is available and
	// send data to game envionmnet

	public static void checkNewVersionAvailable() {

		// Reads the first VersionInfo row and sends it as {"AppVersion":[{...}]} with the local
		// version added. Offline or on any error, setDefaultData sends the same shape.
		System.out.println("checkNewVersionAvailable");

		// Without a network no query is attempted and the defaults go out at once.
		if (!Helper.isNetworkAvailable()) {
			setDefaultData();
			return;
		}

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(APP_VERSION_CLASS_NAME);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(List<ParseObject> objects, ParseException e) {
						if (e == null) {

							try {

								JSONObject ObjectData = null;
								JSONObject objRankJSON = new JSONObject();
								JSONArray arrayRank = new JSONArray();

								// The loop ends at one row (endRank < 1), so only the first result
								// is used; zero rows send an empty array.
								int endRank = 0;
								while ((endRank < objects.size())
										&& (endRank < 1)) {
									ObjectData = new JSONObject();
									ObjectData.put("objectId",
											objects.get(endRank).getObjectId());

									// Side effect: the update URL is stored before the remaining
									// fields are read. If a later field is missing, the URL stays
									// set while the defaults are sent.
									APP_UPDATE_URL = objects.get(endRank)
											.get("APP_STORE_URL").toString();
									ObjectData.put("APP_STORE_URL",
											APP_UPDATE_URL);

									ObjectData.put("PLATFORM", APP_PLATFORM);

									// Server and local version are both sent so the receiving side
									// can compare them.
									ObjectData.put("APP_VERSION",
											objects.get(endRank)
													.get("APP_VERSION")
													.toString());
									ObjectData.put("APP_VERSION_LOCAL",
											Helper.getAppVersion());

									ObjectData.put("APP_PROMOTION_URL",
											objects.get(endRank)
													.get("APP_PROMOTION_URL")
													.toString());
									ObjectData.put("APP_PROMOTION_PACKAGE",
											objects.get(endRank)
													.get("APP_PROMOTION_PACKAGE")
													.toString());
									arrayRank.put(ObjectData);

									endRank++;
								}

								// The same "AppVersion" key and array shape as setDefaultData, so
								// the receiver handles both alike.
								objRankJSON.put("AppVersion", arrayRank);
								Log.d(TAG, "AppVersion " + objRankJSON.toString());
								loadVersionData(objRankJSON.toString());
							} catch (Exception oj) {
								// A missing field (toString on null) or a JSON error lands here
								// and sends the defaults.
								oj.printStackTrace();
								setDefaultData();
							}
						} else {
							// A query error sends the defaults as well.
							setDefaultData();
						}
					}
				});
			}
		});
	}

	/**
	 * Fallback version payload with empty URLs and both version fields set to the local version.
	 */
	static void setDefaultData() {

		JSONObject objAppVersion = new JSONObject();
		JSONObject ObjectData = new JSONObject();
		JSONArray arrayVersion = new JSONArray();

		try {
			ObjectData.put("objectId", "");
			ObjectData.put("APP_STORE_URL", "");
			ObjectData.put("PLATFORM", "");
			// Server and local versions are equal, so no update is signalled.
			ObjectData.put("APP_VERSION", Helper.getAppVersion());
			ObjectData.put("APP_VERSION_LOCAL", Helper.getAppVersion());
			ObjectData.put("APP_PROMOTION_URL", "");
			ObjectData.put("APP_PROMOTION_PACKAGE", "");
			arrayVersion.put(ObjectData);

			objAppVersion.put("AppVersion", arrayVersion);
		} catch (Exception e) {
			// Nothing to do
		}

		objAppVersion.toString();
		// Sent even if building the JSON failed, in which case the object may lack the AppVersion
		// key.
		loadVersionData(objAppVersion.toString());
	}

	/**
	 * Opens whatever APP_UPDATE_URL holds, which is "" unless a version check succeeded, then
	 * closes the app.
	 */
	public static void updateToLatestVersion() {
		Helper.openUri(APP_UPDATE_URL);
		Helper.closeApp();
	}

	// ############################################################
	// ## 5. upload Challanges data for user

	public static void uploadUserChallanges(final String cId,
			final String cDat, final String cName) {

		// Appends cDat to the challenges field of each target player, then pushes a notice to
		// their installations. cName lists user names and cId lists Facebook ids, each
		// comma-separated; names are matched first and the remaining Facebook ids second.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Collects installation ids from both queries; the push is sent once, after the
				// last query that runs.
				final List<String> challengesList = new ArrayList<String>();

				final String data = new StringBuilder(cDat).toString();

				// Wrapped in an ArrayList because remove is called later and an Arrays.asList view
				// cannot shrink.
				final List<String> challengerList = new ArrayList<String>(
						Arrays.asList(cId.split(",")));
				final List<String> challangerNameList = new ArrayList<String>(
						Arrays.asList(cName.split(",")));

				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(CLASS_NAME);
				// First pass: rows whose user name appears in the name list.
				query.whereContainedIn(ParseConfig.PARSE_USER_NAME,
						challangerNameList);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(List<ParseObject> scoreList,
							ParseException e) {
						if (e == null) {

							for (int idx = 0; idx < scoreList.size(); ++idx) {
								// getString may add null for rows without an installation id; the
								// push query then receives that null among the ids.
								challengesList.add(scoreList.get(idx)
										.getString(ParseConfig.PARSE_INSTALLATION_ID));

								// Appends to the existing text, with a missing field counted as
								// "". Example: "c1;" plus "c2;" gives "c1;c2;".
								scoreList
										.get(idx)
										.put(ParseConfig.PARSE_USER_CURRENT_CHALLANGES,
												(scoreList.get(idx).get(
														ParseConfig.PARSE_USER_CURRENT_CHALLANGES) == null ? ""
														: scoreList.get(idx).get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES))
														+ data);

								scoreList.get(idx).saveInBackground();

								// Removes the matched row's Facebook id so the second pass does
								// not append the data again. A row without one removes nothing.
								challengerList.remove(scoreList.get(idx).get(
										ParseConfig.PARSE_FACEBOOK_ID));

							}

							// Ids not matched by name get a second query by Facebook id.
							if (!challengerList.isEmpty()) {
								ParseQuery<ParseObject> query = ParseQuery
										.getQuery(CLASS_NAME);
								query.whereContainedIn(
										ParseConfig.PARSE_FACEBOOK_ID,
										challengerList);
								query.findInBackground(new FindCallback<ParseObject>() {
									public void done(
											List<ParseObject> scoreList,
											ParseException e) {
										if (e == null) {

											for (int idx = 0; idx < scoreList
													.size(); ++idx) {
												challengesList
														.add(scoreList
																.get(idx)
																.getString(ParseConfig.PARSE_INSTALLATION_ID));

												scoreList
														.get(idx)
														.put(ParseConfig.PARSE_USER_CURRENT_CHALLANGES,
																(scoreList
																		.get(idx)
																		.get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES) == null ? ""
																		: scoreList.get(idx).get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES))
																		+ data);
												scoreList.get(idx)
														.saveInBackground();
											}

											// The push follows the second pass; if that query
											// fails, no push is sent, even for the name matches.
											sendPushNotification(challengesList,
													"You have a challenge notification.");
										}
									}
								});
							} else {
								// With every id matched by name, the push goes out right away.
								sendPushNotification(challengesList,
										"You have a challenge notification.");
							}

						}
					}
				});

			}
		});

	}

	/**
	 * Sends the player's challenges text to native code, or "" when the field is missing or the
	 * fetch fails.
	 */
	public static void downloadUserChallanges(final String parseID) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.getInBackground(parseID, new GetCallback<ParseObject>() {
					public void done(ParseObject gameData, ParseException e) {
						if (e == null && gameData != null) {
							// Read as a generic object and converted with toString, so a
							// non-string value is still sent as text.
							Object challenges = gameData
									.get(ParseConfig.PARSE_USER_CURRENT_CHALLANGES);
							loadChallengesData(challenges != null ? challenges
									.toString() : "");
						} else {
							loadChallengesData("");
						}
					}
				});
			}
		});
	}

	/**
	 * Native methods implemented by the game's native library. The Java side only calls them with
	 * results, mostly from inside Parse callbacks.
	 */
	static native void loadUserDataFromParse(String userData, String pId);

	static native void loadVersionData(String userData);

	static native void setGlobalScoreBoardData(String userData, int myScore);

	static native void setFriendsScoreBoardData(String userData,
			int myBestScore);

	/**
	 * Receives the player row's objectId after it is created or adopted.
	 */
	private static native void setParseObjectID(String parseObId);

	static native void loadChallengesData(String userData);

	static native void setDailyScoreBoardData(String userData, int myRank,
			int myBestScore);

	static native void setMonthlyScoreBoardData(String userData, int myRank,
			int myBestScore);

	static native void setSaveDataCallback();

	/**
	 * Receives the Facebook id when a row for it was found, or "0" when none was found.
	 */
	static native void setFBDataAvailable(String myParseObjectID);

	static native void setTournamentDailyScoreBoardData(String userData,
			int myRank, int myBestScore);

	static native void setTournamnetMonthlyScoreBoardData(String userData,
			int myRank, int myBestScore);

	/**
	 * Receives the JSON text built by fetchTournamentTimeData.
	 */
	static native void loadTournamentTimeData(String TimeData);

	static native void setTournamnetFriendsScoreBoardData(String userData,
			int myBestScore);

	static native void setTournamnetGlobalScoreBoardData(String userData,
			int myScore);

	static native void setSaveDataCallbacktournamnet();

	static native void setEDailyScoreBoardData(String userData, int myRank,
			int myBestScore);

	/**
	 * Private, and not called by any method here.
	 */
	private static native void setparseResponse(int respons);

	private static native void setEventListData(String EventList);

	/**
	 * Only clears blockNativeCallback; no Parse call is made.
	 */
	public static void connectUserToInstallation() {
		blockNativeCallback = false;
	}

	/**
	 * Subscribes this installation to the push channel named by APP_PLATFORM, so configure must
	 * have run.
	 */
	public static void subscribeUserToChannel() {
		blockNativeCallback = false;
		// The same native callback runs on success and failure, so the caller learns only that the
		// attempt finished.
		ParsePush.subscribeInBackground(APP_PLATFORM, new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
					Session.callNativeCallback();
				} else {
					Session.callNativeCallback();
				}
			}
		});
	}

	public static void getFacebookIdInBackground() {
	}

	/**
	 * Sends one push to every installation whose objectId is in installationIDs. A null or empty
	 * list or message returns without doing anything.
	 */
	public static void sendPushNotification(final List<String> installationIDs,
			final String messageText) {

		// Guards against sending an empty push or one with no recipients.
		if (installationIDs == null || installationIDs.size() == 0
				|| messageText == null || messageText.isEmpty()) {
			return;
		}

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseInstallation> query = ParseInstallation
						.getQuery();
				// Targets installation rows by objectId; ids that match no installation are
				// skipped.
				query.whereContainedIn(ParseConfig.PARSE_OBJECT_ID,
						installationIDs);

				ParsePush push = new ParsePush();
				push.setQuery(query);

				// Payload: alert text, badge incremented on the device, and a sound name.
				JSONObject obj = new JSONObject();
				try {
					obj.put("alert", messageText);
					obj.put("badge", "Increment");
					obj.put("sound", "chime");
				} catch (JSONException e) {
					// A JSON error is only printed; the push is still sent with the keys added so
					// far.
					e.printStackTrace();
				}

				push.setData(obj);
				push.sendInBackground();
			}
		});
	}

	// ############################################################
	// ## 3. Check whether data exists for the facebook id

	public static void checkFBDataAvailability(final String parseID,
			final String fbID) {

		// Given a row id, first checks whether another row (different objectId) already carries
		// this Facebook id and reports the id if so. Otherwise it falls back to the three-argument
		// scan without deleting rows.
		if (!parseID.equals("")) {

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ParseQuery<ParseObject> query = ParseQuery
							.getQuery(CLASS_NAME);
					query.whereEqualTo(ParseConfig.PARSE_FACEBOOK_ID,
							fbID);
					// Excludes the caller's own row so that only other rows count.
					query.whereNotEqualTo(ParseConfig.PARSE_OBJECT_ID,
							parseID);
					query.findInBackground(new FindCallback<ParseObject>() {
						public void done(List<ParseObject> scoreList,
								ParseException e) {
							// Example: the caller owns row A and row B also has fbID, so native
							// code gets fbID and nothing is changed.
							if (e == null && scoreList.size() > 0) {

								setFBDataAvailable(fbID);

							} else {
								checkFBDataAvailability(parseID, fbID, false);
							}
						}
					});
				}
			});
		} else {
			// Without a row id the other-row check is skipped and the scan runs directly.
			checkFBDataAvailability(parseID, fbID, false);
		}
	}

	/**
	 * Scans every row with this Facebook id. The row equal to parseID counts as found; every other
	 * row is deleted when deleteRow is true, or otherwise marked, and native code gets the id or
	 * "0".
	 */
	public static void checkFBDataAvailability(final String parseID,
			final String fbID, final boolean deleteRow) {

		USER_FB_ID = fbID;

		// An empty Facebook id does nothing, and no native callback is made.
		if (!fbID.equals("")) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ParseQuery<ParseObject> query = ParseQuery
							.getQuery(CLASS_NAME);
					query.whereEqualTo(ParseConfig.PARSE_FACEBOOK_ID, fbID);
					query.findInBackground(new FindCallback<ParseObject>() {
						public void done(List<ParseObject> scoreList,
								ParseException e) {
							if (e == null) {

								boolean bFound = false;

								// With parseID "", no row matches, so every row with this Facebook
								// id is marked or deleted and "0" is reported.
								for (int idx = 0; idx < scoreList.size(); ++idx) {
									if (parseID.equals(scoreList.get(idx)
											.getObjectId())) {
										bFound = true;
									} else if (deleteRow) {
										removeParseRow(scoreList.get(idx)
												.getObjectId());
									} else {

										try {
											// Marked rows get platform "DUPLICATE" instead of
											// being removed.
											scoreList
													.get(idx)
													.put(ParseConfig.PARSE_PLATFORM_TYPE,
															"DUPLICATE");
											// The installation id is replaced with the current
											// millis as text, so pushes targeted by installation
											// id no longer reach these rows.
											scoreList
													.get(idx)
													.put(ParseConfig.PARSE_INSTALLATION_ID,
															String.valueOf(System
																	.currentTimeMillis()));
											scoreList.get(idx)
													.saveInBackground();
										} catch (Exception ex) {
										}

									}
								}

								// USER_FB_ID was set to fbID at the start, so a found row reports
								// the same id that was searched for.
								if (bFound) {
									setFBDataAvailable(USER_FB_ID);
								} else {
									setFBDataAvailable("0");
								}
							} else {
								setFBDataAvailable("0");
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Fetches a player row by id and deletes it in the background; a failed fetch or delete is
	 * ignored.
	 */
	public static void removeParseRow(final String parseID) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.getInBackground(parseID, new GetCallback<ParseObject>() {
					public void done(ParseObject object, ParseException e) {
						// Only a successful fetch leads to a delete; a missing id simply does
						// nothing.
						if (e == null) {
							try {

								object.deleteInBackground();

							} catch (Exception E) {
								// Nothing to do
							}
						}
					}
				});
			}
		});
	}

	// ############################################################
	// ## 6. Send top user scores and pictures

	public static void fetchGlobalTopUsers(final int limitCount,
			final int myScore) {

		// Sends the limitCount rows with the most game points to native code, encoded by
		// parseGlobalRankData, with 0 passed as the rank argument.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("fetchGlobalTopUsers 11111");
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO);
				query.setLimit(limitCount);
				// Only these keys are transferred; objectId comes back with every row regardless.
				query.selectKeys(KEY_LIST_GLOBAL_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> rankList,
							ParseException e) {
						if (e == null) {
							// The caller's rank is not computed on this path; checkMyGlobalRank is
							// the separate count query for that.
							setGlobalScoreBoardData(
									parseGlobalRankData(rankList), 0);
						}
					}
				});

			}
		});

	}

	/**
	 * Fetches the top rows by trophy points, then counts the rows above myScore to get a rank. The
	 * native side receives "rows@myScore" together with that rank.
	 */
	public static void fetchGlobalTopUsersForTournament(
			final int tournamnetLimitCount, final int myScore) {

		System.out.println("fetchGlobalTopUsers 22222  myScore=" + myScore);
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
				query.setLimit(tournamnetLimitCount);
				query.selectKeys(KEY_LIST_TOURNAMNETL_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> rankList,
							ParseException e) {
						if (e == null) {
							// Appends "@myScore" before the rank query, so the board text carries
							// the caller's score.
							checkMyTournamnetGlobalRank(
									parseTournamentGlobalRankData(rankList)
											+ "@" + myScore, myScore);
						}
					}
				});

			}
		});

	}

	/**
	 * Fields for score-point leaderboards, matching what parseGlobalRankData and
	 * parseFriendsRankData read. It is built with an instance-initialiser block on an anonymous
	 * ArrayList.
	 */
	public static final List<String> KEY_LIST_GLOBAL_TOP_USER = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_GAME_POINTS_NO);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);
			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	/**
	 * Trophy-point version of the list above, read by the tournament encoders.
	 */
	public static final List<String> KEY_LIST_TOURNAMNETL_TOP_USER = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);

			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	/**
	 * Only the score field is needed for counting rows; the friends rank count reuses this list.
	 */
	public static final List<String> KEY_LIST_MY_GLOBAL_RANK = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_GAME_POINTS_NO);
		}
	};

	/**
	 * Rank is the number of rows with strictly more points, plus one. Example: scores 900, 700,
	 * 700 and myScore 700 give a count of 1 and rank 2, so tied players share a rank.
	 */
	public static void checkMyGlobalRank(final String topUserData,
			final int myScore) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_GLOBAL_RANK);
				query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO,
						myScore);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							// A failed count sends nothing, so the board is not updated.
							setGlobalScoreBoardData(topUserData, number + 1);
						}
					}
				});
			}
		});
	}

	/**
	 * The same strictly-greater count as checkMyGlobalRank, but on trophy points, with no
	 * selectKeys.
	 */
	public static void checkMyTournamnetGlobalRank(final String topUserData,
			final int myScore) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.whereGreaterThan(ParseConfig.PARSE_USER_TROPHY_POINTS_NO,
						myScore);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setTournamnetGlobalScoreBoardData(topUserData, number + 1);
						}
					}
				});
			}
		});
	}

	/**
	 * Encodes rows as "img;flag;name;points;objectId" joined by ",". Example: two rows give
	 * "a;f;Sam;900;id1,b;-1;Lee;700;id2". An empty list gives "". Missing fields become "-1";
	 * exceptions become "0", or "User_<index>" for the name.
	 */
	public static String parseGlobalRankData(final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				// The fallback name uses the row's position, for example "User_0" for the first
				// row.
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject.get(ParseConfig.PARSE_GAME_POINTS_NO);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			// Commas go only between rows, so the last row has no trailing separator.
			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	/**
	 * The same encoding as parseGlobalRankData, with trophy points in the fourth field.
	 */
	public static String parseTournamentGlobalRankData(
			final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject
						.get(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	// ############################################################
	// ## 7. Send top user and user above scores and
	// pictures

	public static void fetchDailyTopUsers(final int limitCount,
			final int myScore) {

		// The myScore argument is replaced by the cached myDailyScore, and the date filter uses
		// lastUpdateDate.
		fetchDailyTopUsers(limitCount, myDailyScore, lastUpdateDate);
	}

	public static void fetchTournamnetDailyTopUsers(
			final int tournamnetDailyLimit, final int scoreNo) {

		System.out.println("Method called >>>>>>>>");
		// Uses the cached tournament day total, and shares lastUpdateDate with the regular daily
		// board.
		fetchTournamnetDailyTopUsers(tournamnetDailyLimit,
				myTournamnetDailyScore, lastUpdateDate);

	}

	/**
	 * Three-query chain: the top limitCount rows by daily score since todayDate, then rows at or
	 * below myScore, then a rank count. It ends in setDailyScoreBoardData.
	 */
	public static void fetchDailyTopUsers(final int limitCount,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE);

				// Saves write PARSE_UPDATED_AT as 00:01 of their day, which passes a filter at
				// midnight of that day. Rows last saved on an earlier day drop out.
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_DAILY_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							// The top list is carried into the next query so both lists are
							// encoded together.
							fetchDailyBottomUsers(objects, limitCount, myScore,
									todayDate);
						}
					}
				});
			}
		});
	}

	public static void fetchTournamnetDailyTopUsers(final int limitCount,
			final int myScore, final Date todayDate) {

		System.out.println(">>>>>>>>>fetchTournamnetDailyTopUsers todayDate=");
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				// Tournament rows are sorted by their own daily field; the date filter is the same
				// one used for regular rows.
				query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);

				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_DAILY_TOP_USER_TOURNAMENT);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							fetchTournamnetDailyBottomUsers(objects,
									limitCount, myScore,
									todayDate);
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches rows scoring at or below myScore, highest first and ties broken by ascending daily
	 * score time. It then sends "above@below@myScore" to the rank step.
	 */
	public static void fetchDailyBottomUsers(
			final List<ParseObject> aboveScoreList, final int limitCount,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE);
				// Secondary ascending order puts the lower time value first among equal scores.
				query.addAscendingOrder(ParseConfig.PARSE_DAILY_SCORE_TIME);

				// The condition is <=, so the caller's own row and any ties appear in this list.
				query.whereLessThanOrEqualTo(ParseConfig.PARSE_DAILY_SCORE,
						myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_DAILY_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							// Example: top rows "r1,r2", lower rows "r3,r4" and myScore 120 give
							// "r1,r2@r3,r4@120".
							checkMyDailyRank(
									parseDailyRankData(aboveScoreList) + "@"
											+ parseDailyRankData(objects) + "@"
											+ myScore, myScore, todayDate);
						}
					}
				});
			}
		});

	}

	/**
	 * Tournament version of the lower-list step, using the tournament daily score and time fields.
	 */
	public static void fetchTournamnetDailyBottomUsers(
			final List<ParseObject> aboveScoreList, final int limitCount,
			final int myScore, final Date todayDate) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
				query.addAscendingOrder(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET);

				query.whereLessThanOrEqualTo(
						ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_DAILY_TOP_USER_TOURNAMENT);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							checkMyTournamnetDailyRank(
									parseDailyTournamnetRankData(aboveScoreList)
											+ "@"
											+ parseDailyTournamnetRankData(objects)
											+ "@" + myScore, myScore, todayDate);
						}
					}
				});
			}
		});

	}

	/**
	 * Fields for daily leaderboards; the daily encoders read the image, flag, name and score.
	 */
	public static final List<String> KEY_LIST_DAILY_TOP_USER = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_DAILY_SCORE);
			add(ParseConfig.PARSE_DAILY_SCORE_TIME);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);

			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	public static final List<String> KEY_LIST_DAILY_TOP_USER_TOURNAMENT = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
			add(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);

			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	/**
	 * A single field is enough for the count queries in the rank steps.
	 */
	public static final List<String> KEY_LIST_MY_DAILY_RANK = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_DAILY_SCORE);
		}
	};

	public static final List<String> KEY_LIST_MY_DAILY_RANK_TOURNMANET = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
		}
	};

	/**
	 * Rank counts only rows saved since todayDate with a strictly higher daily score, plus one.
	 * Example: 3 such rows give rank 4.
	 */
	public static void checkMyDailyRank(final String topUserData,
			final int myScore, final Date todayDate) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_DAILY_RANK);
				query.whereGreaterThan(ParseConfig.PARSE_DAILY_SCORE, myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setDailyScoreBoardData(topUserData, number + 1,
									myScore);
						}
					}
				});
			}
		});
	}

	public static void checkMyTournamnetDailyRank(final String topUserData,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_DAILY_RANK_TOURNMANET);
				query.whereGreaterThan(
						ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET, myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setTournamentDailyScoreBoardData(topUserData,
									number + 1, myScore);
						}
					}
				});
			}
		});
	}

	/**
	 * Same row format as parseGlobalRankData, with the tournament daily score in the fourth field.
	 */
	public static String parseDailyTournamnetRankData(
			final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject
						.get(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}
		return objData;
	}

	/**
	 * Same row format, with the regular daily score in the fourth field.
	 */
	public static String parseDailyRankData(final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject.get(ParseConfig.PARSE_DAILY_SCORE);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}
		return objData;
	}

	// ############################################################
	// ## 7. Send top user and user above scores and
	// pictures

	public static void fetchMonthlyTopUsers(final int limitCount,
			final int myScore) {

		// Ignores the myScore argument and uses the cached myMonthlyScore and lastMonthUpdateDate.
		ParseHelper.fetchMonthlyTopUsers(limitCount, myMonthlyScore,
				lastMonthUpdateDate);
	}

	public static void fetchTournamnetMonthlyTopUsers(
			final int tournamnetDailyLimit, final int scoreNo) {

		// Uses the cached monthly tournament score and the shared month anchor.
		ParseHelper.fetchTournamnetMonthlyTopUsers(tournamnetDailyLimit,
				myMonthlyScore_tournamnet, lastMonthUpdateDate);
	}

	/**
	 * Two-step chain: the top limitCount rows by monthly score since todayDate, then a rank count.
	 * It produces "rows@score", with no lower list unlike the daily chain.
	 */
	public static void fetchMonthlyTopUsers(final int limitCount,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_MONTHLY_SCORE);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_MONTHLY_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							// The text carries the cached myMonthlyScore, while the rank count
							// uses the myScore argument; the short overload makes the two equal.
							checkMyMonthlyRank(
									parseMonthlyRankData(objects) + "@"
											+ myMonthlyScore, myScore,
									todayDate);
						}
					}
				});
			}
		});
	}

	/**
	 * Monthly tournament board; the rank count runs directly inside the top-list callback instead
	 * of through a separate method.
	 */
	public static void fetchTournamnetMonthlyTopUsers(
			final int limitCount, final int myScore,
			final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_MONTHLY_TOP_USER_TOURNAMNET);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							// Encodes the top rows and appends the cached monthly tournament score
							// after "@".
							final String topUserData = parseTournamnetMonthlyRankData(objects)
									+ "@" + myMonthlyScore_tournamnet;

							// count the users above this score to get the rank
							ParseQuery<ParseObject> rankQuery = ParseQuery
									.getQuery(CLASS_NAME);
							rankQuery.selectKeys(KEY_LIST_MY_MONTHLY_RANK_TOURNAMNET);
							// Strictly greater, so rank = count + 1 and ties share a rank, as with
							// the other boards.
							rankQuery.whereGreaterThan(
									ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,
									myScore);
							rankQuery.whereGreaterThanOrEqualTo(
									ParseConfig.PARSE_UPDATED_AT, todayDate);
							rankQuery.countInBackground(new CountCallback() {
								@Override
								public void done(int number, ParseException e) {
									if (e == null) {
										setTournamnetMonthlyScoreBoardData(
												topUserData, number + 1,
												myScore);
									}
								}
							});
						}
					}
				});
			}
		});
	}

	/**
	 * Fields for monthly leaderboards, read by parseMonthlyRankData.
	 */
	public static final List<String> KEY_LIST_MONTHLY_TOP_USER = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_MONTHLY_SCORE);
			add(ParseConfig.PARSE_MONTHLY_SCORE_TIME);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);

			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	public static final List<String> KEY_LIST_MONTHLY_TOP_USER_TOURNAMNET = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
			add(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT);
			add(ParseConfig.PARSE_USER_NAME);
			add(ParseConfig.PARSE_USER_IMG_PATH);

			add(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
		}
	};

	/**
	 * Score-only field for the monthly rank count.
	 */
	public static final List<String> KEY_LIST_MY_MONTHLY_RANK = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_MONTHLY_SCORE);
		}
	};

	public static final List<String> KEY_LIST_MY_MONTHLY_RANK_TOURNAMNET = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
		}
	};

	/**
	 * Counts rows saved this month with a strictly higher monthly score, then sends count + 1 as
	 * the rank.
	 */
	public static void checkMyMonthlyRank(final String topUserData,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_MONTHLY_RANK);
				query.whereGreaterThan(ParseConfig.PARSE_MONTHLY_SCORE, myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setMonthlyScoreBoardData(topUserData, number + 1,
									myScore);
						}
					}
				});
			}
		});
	}

	/**
	 * Same row format, with the monthly score in the fourth field.
	 */
	public static String parseMonthlyRankData(final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			// FlAG IMAGE FOR USER

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject.get(ParseConfig.PARSE_MONTHLY_SCORE);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	/**
	 * Same row format, with the monthly tournament score in the fourth field.
	 */
	public static String parseTournamnetMonthlyRankData(
			final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			// FlAG IMAGE FOR USER

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject
						.get(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	// ############################################################
	// ## 8. Send top user of facebook and user above
	// scores and pictures

	public static void fetchFriendsTopUsers_tournament(
			final String fbFriendsList, final int myScore) {

		// Friends are matched by Facebook id from a comma-separated list; without setLimit, the
		// server's default result limit applies.
		final List<String> facebookFriends = new ArrayList<String>(
				Arrays.asList(fbFriendsList.split(",")));

		System.out.println("fetchFriendsTopUsers_tournament  1111");

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
				// A friend whose id has no row is simply absent from the board.
				query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID,
						facebookFriends);
				query.selectKeys(KEY_LIST_TOURNAMNETL_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> rankList,
							ParseException e) {
						if (e == null) {
							// Rank 0 is passed because no rank query runs on this path.
							setTournamnetFriendsScoreBoardData(
									parseFriendsRankData_tournament(rankList),
									0);
						}
					}
				});
			}
		});
	}

	/**
	 * Friends board by game points, with the same matching and the same rank 0 as the tournament
	 * version.
	 */
	public static void fetchFriendsTopUsers(final String fbFriendsList,
			final int myScore) {

		final List<String> fbFriends = new ArrayList<String>(
				Arrays.asList(fbFriendsList.split(",")));

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_GAME_POINTS_NO);
				query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID, fbFriends);
				query.selectKeys(KEY_LIST_GLOBAL_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> rankList,
							ParseException e) {
						if (e == null) {
							setFriendsScoreBoardData(
									parseFriendsRankData(rankList), 0);
						}
					}
				});
			}
		});

	}

	/**
	 * Counts friends with strictly more game points and sends count + 1 with the given board text.
	 */
	public static void checkMyFriendsRank(final String topUserData,
			final List<String> fbFriendsList, final int myScore) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_GLOBAL_RANK);
				query.whereGreaterThan(ParseConfig.PARSE_GAME_POINTS_NO,
						myScore);
				query.whereContainedIn(ParseConfig.PARSE_FACEBOOK_ID,
						fbFriendsList);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setFriendsScoreBoardData(topUserData, number + 1);
						}
					}
				});
			}
		});
	}

	/**
	 * Same row format, with trophy points in the fourth field.
	 */
	public static String parseFriendsRankData_tournament(
			final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			// FlAG IMAGE FOR USER

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject
						.get(ParseConfig.PARSE_USER_TROPHY_POINTS_NO);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	/**
	 * Same row format, with game points in the fourth field.
	 */
	public static String parseFriendsRankData(final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_USER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			// FlAG IMAGE FOR USER

			try {
				Object value1 = pfObject
						.get(ParseConfig.PARSE_USER_FLAG_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_USER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject.get(ParseConfig.PARSE_GAME_POINTS_NO);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}

		return objData;
	}

	// ############################################################
	// ## 7. save daily and monthly user score
	public static void saveDateAndTime(String parseID, int numberOfGames) {

		// 0 sets sendCallback so saveTime reports the save. -1 becomes 0 points with no report,
		// which is how the resets use it. Other values pass through as points, also without a
		// report.
		sendCallback = false;

		// Example: resetMyScroes passes -1, which gives saveTime(id, 0) with sendCallback false.
		if (numberOfGames == 0) {
			sendCallback = true;
		} else if (numberOfGames == -1) {
			numberOfGames = 0;
		}

		saveTime(parseID, numberOfGames);
	}

	public static void saveDateAndTime_tournamnet(String parseID, int tmtCount) {

		// Tournament version with the same mapping: 0 turns the report on, and -1 means 0 points
		// with no report.
		System.out.println("saveDateAndTime_tournamnet >>>>>>>");

		sendCallback_tournament = false;

		if (tmtCount == 0) {
			sendCallback_tournament = true;
		} else if (tmtCount == -1) {
			tmtCount = 0;
		}

		saveTime_tournamnet(parseID, tmtCount);
	}

	/**
	 * Increments the row's PARSE_TIME counter, then continues to saveDailyScore with the same
	 * points. A failed save stops the chain; a failed fetch skips the increment but continues.
	 */
	public static void saveTime(final String parseID, final int numberOfgames) {

		System.out.println("saveTime >>>>>>>");

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_TIME));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {

					// getInt returns 0 for a missing field, so a fresh row goes from 0 to 1.
					int time = gameData.getInt(ParseConfig.PARSE_TIME) + 1;
					gameData.put(ParseConfig.PARSE_TIME, time);

					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {

								if (sendCallback) {
									setSaveDataCallback();
								}

								// The daily save runs only after this save succeeds, so the two
								// writes to the row do not overlap.
								saveDailyScore(parseID, numberOfgames);
							}
						}
					});
				} else {
					System.out.println("no time  variable found >>>>>>>");
					// On a fetch failure the daily step still runs; it refetches the row itself
					// and will fail again if the row is missing.
					saveDailyScore(parseID, numberOfgames);
				}
			}
		});
	}

	public static void saveTime_tournamnet(final String parseID,
			final int tmtCount) {

		// Tournament version. It uses the server-side increment and goes on to the daily step
		// whether or not the save succeeds.
		System.out.println("saveTime_tournamnet >>>>>>>");

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_TIME));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {

					System.out.println("PARSE_TIME 111");
					// increment is applied on the server, unlike the read-then-add in saveTime.
					gameData.increment(ParseConfig.PARSE_TIME);
					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							System.out.println("PARSE_TIME 2222");
							if (e == null) {
								if (sendCallback_tournament) {
									setSaveDataCallbacktournamnet();
								}
								saveTournamentDailyScore(parseID, tmtCount);

							} else {
								// The chain continues after a failed save, unlike saveTime.
								saveTournamentDailyScore(parseID, tmtCount);
							}
						}
					});
				} else {
					saveTournamentDailyScore(parseID, tmtCount);
				}
			}
		});
	}

	/**
	 * Adds tp to the tournament day total when the row was already saved today, otherwise starts
	 * from tp. It then saves, reports, and refreshes both daily boards.
	 */
	public static void saveTournamentDailyScore(final String parseID,
			final int tp) {

		System.out.println("saveTournamentDailyScore >>>>>>>");

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(
				ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,
				ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET,
				ParseConfig.PARSE_UPDATED_AT));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					// Local midnight of the current day serves as the day boundary.
					Date dailyDate = resetToZeroHours(new Date());

					// keep adding to the score saved today
					int dailyScore = tp;
					Object lastUpdate = gameData
							.get(ParseConfig.PARSE_UPDATED_AT);
					// Example: saved today at 00:01 with 50 stored and tp 30 gives 80; saved
					// yesterday gives 30. A missing or non-date value also starts from tp.
					if (lastUpdate instanceof Date
							&& !dailyDate.after((Date) lastUpdate)) {
						dailyScore += gameData
								.getInt(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET);
					}

					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TOURNAMNET,
							dailyScore);
					// The tie-break time is set to the constant 10 on every save.
					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME_TOURNAMNET,
							10);

					// Stores 00:01 of today; the cached anchor is midnight, so today's leaderboard
					// filter includes this row.
					Date dateToSave = getDailyDateToSave(dailyDate);
					lastUpdateDate = dailyDate;
					myTournamnetDailyScore = dailyScore;
					gameData.put(ParseConfig.PARSE_UPDATED_AT, dateToSave);
					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {
								// Reports unconditionally, unlike saveTime_tournamnet, which
								// checks its flag.
								setSaveDataCallbacktournamnet();

								// Both daily boards refresh with limit 10; their short overloads
								// replace the second argument with the cached scores.
								fetchDailyTopUsers(10, 10);
								fetchTournamnetDailyTopUsers(10, 10);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Regular version: accumulates the points into today's total, stores the date marker, updates
	 * the caches, reports and refreshes both daily boards.
	 */
	public static void saveDailyScore(final String parseID,
			final int gamePoint) {

		System.out.println("saveDailyScore gamePoint" + gamePoint);

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_DAILY_SCORE,
				ParseConfig.PARSE_DAILY_SCORE_TIME,
				ParseConfig.PARSE_UPDATED_AT));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					Date dailyDate = resetToZeroHours(new Date());

					// keep adding to the score saved today
					int dailyScore = gamePoint;
					Object lastUpdate = gameData
							.get(ParseConfig.PARSE_UPDATED_AT);
					// The same day rule as the tournament version: a stored date at or after
					// midnight today means the points are added to the stored total.
					if (lastUpdate instanceof Date
							&& !dailyDate.after((Date) lastUpdate)) {
						dailyScore += gameData
								.getInt(ParseConfig.PARSE_DAILY_SCORE);
					}

					gameData.put(ParseConfig.PARSE_DAILY_SCORE, dailyScore);
					gameData.put(ParseConfig.PARSE_DAILY_SCORE_TIME, 10);

					Date dateToSave = getDailyDateToSave(dailyDate);
					lastUpdateDate = dailyDate;
					// The cache now holds the server total, which the short leaderboard overloads
					// use as the caller's score.
					myDailyScore = dailyScore;
					gameData.put(ParseConfig.PARSE_UPDATED_AT, dateToSave);
					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {
								setSaveDataCallback();

								fetchDailyTopUsers(10, 10);
								fetchTournamnetDailyTopUsers(10, 10);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * Replaces, rather than adds to, the monthly tournament score with tp and bumps its time
	 * counter. It leaves PARSE_UPDATED_AT unchanged and sends no callback.
	 */
	public static void saveMonthlyScore_tournament(final String parseID,
			final int tp) {

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,
				ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT,
				ParseConfig.PARSE_UPDATED_AT));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {

					gameData.put(ParseConfig.PARSE_MONTHLY_SCORE_TOURNAMENT,
							tp);
					// The cache is set before the save completes, so it reflects tp even if the
					// save fails.
					myMonthlyScore_tournamnet = tp;
					gameData.increment(ParseConfig.PARSE_MONTHLY_SCORE_TIME_TOURNAMENT);
					gameData.saveInBackground();
				}
			}
		});
	}

	/**
	 * Replaces the monthly score, stamps 00:01 on the first of the month, updates the month
	 * anchor, reports, and refreshes both monthly boards.
	 */
	public static void saveMonthlyScore(final String parseID,
			final int monthlyScore) {
		System.out.println("gamePoint  saveMonthlyScore" + monthlyScore);

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_MONTHLY_SCORE,
				ParseConfig.PARSE_MONTHLY_SCORE_TIME,
				ParseConfig.PARSE_UPDATED_AT));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					// The anchor is day 1 at 00:00; the stored date is day 1 at 00:01, so the row
					// passes this month's filter.
					Date monthlyDate = resetToStartOfMonth(new Date());
					gameData.put(ParseConfig.PARSE_MONTHLY_SCORE, monthlyScore);
					gameData.increment(ParseConfig.PARSE_MONTHLY_SCORE_TIME);
					// All daily-type saves and this one write PARSE_UPDATED_AT, so each later save
					// overwrites the marker the other one wrote.
					Date dateToSave = getMonthlyDateToSave(monthlyDate);
					lastMonthUpdateDate = monthlyDate;
					myMonthlyScore = monthlyScore;
					gameData.put(ParseConfig.PARSE_UPDATED_AT, dateToSave);
					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {
								setSaveDataCallback();

								// Both monthly boards refresh with limit 10, using the cached
								// scores.
								fetchMonthlyTopUsers(10, 10);

								fetchTournamnetMonthlyTopUsers(10, 10);
							}
						}
					});
				}
			}
		});
	}

	/**
	 * -1 becomes 0 points. sendCallback is left unchanged, so saveEventTime reports according to
	 * the flag last set by saveDateAndTime.
	 */
	public static void saveEventDateAndTime(String parseID, int numberOfGames) {

		int eID = numberOfGames;
		if (numberOfGames == -1) {
			eID = 0;
		}
		System.out.println("  saveEventDateAndTime String   " + parseID
				+ ".....  gamePoint " + numberOfGames);

		saveEventTime(parseID, eID);
	}

	/**
	 * Increments the event row's PARSE_ETIME and then continues to the event day total, mirroring
	 * saveTime on CricketEvent.
	 */
	public static void saveEventTime(final String parseID,
			final int numberOfgames) {
		System.out.println("  saveEventTime String   " + parseID
				+ ".....  gamePoint " + numberOfgames);
		ParseQuery<ParseObject> query = ParseQuery.getQuery(EVENT_CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_ETIME));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {

					// A missing counter reads as 0, so the first save stores 1.
					int time = gameData.getInt(ParseConfig.PARSE_ETIME) + 1;
					gameData.put(ParseConfig.PARSE_ETIME, time);

					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {

								// Reads the shared regular flag, not a separate event flag.
								if (sendCallback) {
									setSaveDataCallback();
								}

								saveEventDailyScore(parseID, numberOfgames);
							}
						}
					});
				} else {
					System.out.println("no time  variable found >>>>>>>");
					saveEventDailyScore(parseID, numberOfgames);
				}

			}
		});
	}

	/**
	 * Accumulates points into the event day total using the same day rule, then saves, reports,
	 * and refreshes the event daily board.
	 */
	public static void saveEventDailyScore(final String parseID,
			final int gamePoint) {

		ParseQuery<ParseObject> query = ParseQuery.getQuery(EVENT_CLASS_NAME);
		query.selectKeys(Arrays.asList(ParseConfig.PARSE_EDAILY_SCORE,
				ParseConfig.PARSE_EDAILY_SCORE_TIME,
				ParseConfig.PARSE_UPDATED_AT));
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(final ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					Date dailyDate = resetToZeroHours(new Date());

					// keep adding to the score saved today
					int dailyScore = gamePoint;
					Object lastUpdate = gameData
							.get(ParseConfig.PARSE_UPDATED_AT);
					// Example: 20 stored today plus 15 gives 35; a stored date from an earlier day
					// gives 15.
					if (lastUpdate instanceof Date
							&& !dailyDate.after((Date) lastUpdate)) {
						dailyScore += gameData
								.getInt(ParseConfig.PARSE_EDAILY_SCORE);
					}

					gameData.put(ParseConfig.PARSE_EDAILY_SCORE, dailyScore);
					// Unlike the regular daily save, the tie-break counter here is incremented,
					// not set to 10.
					gameData.increment(ParseConfig.PARSE_EDAILY_SCORE_TIME);
					Date dateToSave = getDailyDateToSave(dailyDate);
					// Event anchor and cache are separate from lastUpdateDate, so event saves do
					// not move the regular daily filter.
					eventLastUpdateDate = dailyDate;
					myEventDailyScore = dailyScore;
					gameData.put(ParseConfig.PARSE_UPDATED_AT, dateToSave);
					gameData.saveInBackground(new SaveCallback() {
						public void done(ParseException e) {
							if (e == null) {

								setSaveDataCallback();
								fetchEDailyTopUsers(10, 10);
							}
						}
					});
				}
			}
		});
	}

	// ############################################################
	// ## 7. Send top user and user above scores and
	// pictures

	public static void fetchEDailyTopUsers(final int limitCount,
			final int myScore) {

		// Substitutes the cached event score and anchor for the arguments.
		System.out
				.println("fetchEDailyTopUsers myEventDailyScore="
						+ myEventDailyScore + " , eventLastUpdateDate="
						+ eventLastUpdateDate);

		fetchEDailyTopUsers(limitCount, myEventDailyScore, eventLastUpdateDate);
	}

	/**
	 * Event board chain on CricketEvent: top rows, then rows at or below myScore, then a rank
	 * count ending in setEDailyScoreBoardData.
	 */
	public static void fetchEDailyTopUsers(final int limitCount,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(EVENT_CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_EDAILY_SCORE);

				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_EDAILY_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							fetchEDailyBottomUsers(objects, limitCount,
									myScore, todayDate);

						}
					}
				});
			}
		});
	}

	/**
	 * Rows at or below myScore, ties broken by ascending event time counter, so fewer saves sort
	 * first.
	 */
	public static void fetchEDailyBottomUsers(
			final List<ParseObject> aboveScoreList, final int limitCount,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(EVENT_CLASS_NAME);
				query.orderByDescending(ParseConfig.PARSE_EDAILY_SCORE);
				query.addAscendingOrder(ParseConfig.PARSE_EDAILY_SCORE_TIME);

				query.whereLessThanOrEqualTo(ParseConfig.PARSE_EDAILY_SCORE,
						myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.setLimit(limitCount);
				query.selectKeys(KEY_LIST_EDAILY_TOP_USER);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> objects,
							ParseException e) {
						if (e == null) {
							// Produces "above@below@myScore" in event row format.
							checkMyEDailyRank(
									parseEDailyRankData(aboveScoreList) + "@"
											+ parseEDailyRankData(objects) + "@"
											+ myScore, myScore, todayDate);
						}
					}
				});
			}
		});
	}

	/**
	 * Counts event rows with a strictly higher day score since todayDate, and the rank is count +
	 * 1.
	 */
	public static void checkMyEDailyRank(final String topUserData,
			final int myScore, final Date todayDate) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(EVENT_CLASS_NAME);
				query.selectKeys(KEY_LIST_MY_EDAILY_RANK);
				query.whereGreaterThan(ParseConfig.PARSE_EDAILY_SCORE, myScore);
				query.whereGreaterThanOrEqualTo(ParseConfig.PARSE_UPDATED_AT,
						todayDate);
				query.countInBackground(new CountCallback() {
					@Override
					public void done(int number, ParseException e) {
						if (e == null) {
							setEDailyScoreBoardData(topUserData, number + 1,
									myScore);
						}
					}
				});
			}
		});
	}

	/**
	 * Event rows use their own name and image fields and have no flag image.
	 */
	public static final List<String> KEY_LIST_EDAILY_TOP_USER = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_EDAILY_SCORE);
			add(ParseConfig.PARSE_EDAILY_SCORE_TIME);
			add(ParseConfig.PARSE_EUSER_NAME);
			add(ParseConfig.PARSE_EUSER_IMG_PATH);
		}
	};

	public static final List<String> KEY_LIST_MY_EDAILY_RANK = new ArrayList<String>() {
		{
			add(ParseConfig.PARSE_EDAILY_SCORE);
		}
	};

	/**
	 * Event rows have four fields, "img;name;score;objectId", one fewer than the player boards.
	 */
	public static String parseEDailyRankData(final List<ParseObject> rankList) {

		String objData = "";
		int endRank = 0;
		for (ParseObject pfObject : rankList) {
			try {
				Object value1 = pfObject.get(ParseConfig.PARSE_EUSER_IMG_PATH);
				objData += value1 != null ? value1.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {
				Object value = pfObject.get(ParseConfig.PARSE_EUSER_NAME);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "User_" + endRank;
				objData += ";";
			}
			try {
				Object value = pfObject.get(ParseConfig.PARSE_EDAILY_SCORE);
				objData += value != null ? value.toString() : "-1";
				objData += ";";
			} catch (Exception e) {
				objData += "0";
				objData += ";";
			}

			try {

				String value = pfObject.getObjectId();
				objData += value != null ? value.toString() : "-1";
			} catch (Exception e) {
				objData += "0";
			}

			if (endRank < (rankList.size() - 1)) {
				objData += ",";
			}
			++endRank;
		}
		return objData;
	}

	// ############################################################
	// ## 9. upload /reset user score
	public static Date resetToZeroHours(final Date now) {
		// Local midnight of now's day, using the deprecated Date setters in the default time zone.
		// Any exception returns the current time instead.
		try {
			// Milliseconds are kept, so 14:25:37.412 becomes 00:00:00.412. Saved 00:01 markers are
			// still later than this anchor.
			Date start = new Date(now.getTime());
			start.setHours(0);
			start.setMinutes(0);
			start.setSeconds(0);

			return start;
		} catch (Exception e) {
			return new Date();
		}
	}

	/**
	 * 00:01:00 of the given day, the marker written by daily saves. It sorts after the midnight
	 * anchor of the same day and before the next day's anchor.
	 */
	public static Date getDailyDateToSave(Date date) {
		try {
			Date start = new Date(date.getTime());
			start.setHours(0);
			start.setMinutes(1);
			start.setSeconds(0);

			return start;
		} catch (Exception e) {
			return new Date();
		}

	}

	/**
	 * Day 1 of the month at 00:00, the monthly filter anchor; milliseconds are kept as above.
	 */
	public static Date resetToStartOfMonth(final Date now) {
		try {
			Date start = new Date(now.getTime());
			start.setDate(1);
			start.setHours(0);
			start.setMinutes(0);
			start.setSeconds(0);
			return start;

		} catch (Exception e) {
			return new Date();
		}
	}

	/**
	 * Day 1 at 00:01, the marker written by saveMonthlyScore.
	 */
	public static Date getMonthlyDateToSave(Date date) {
		try {
			Date start = new Date(date.getTime());
			start.setDate(1);
			start.setHours(0);
			start.setMinutes(1);
			start.setSeconds(0);
			return start;

		} catch (Exception e) {
			return new Date();
		}
	}

	/**
	 * Clears the cached totals, then runs the regular save chain with 0 points. saveDailyScore
	 * then resets myDailyScore to the stored total when the row was saved today.
	 */
	public static void resetMyScroes(final String string) {
		myDailyScore = 0;
		myMonthlyScore = 0;

		// -1 means 0 points with no save report.
		saveDateAndTime(string, -1);
	}

	/**
	 * Tournament version: clears the tournament caches and starts the tournament chain with 0
	 * points.
	 */
	public static void resetMyScoresTournament(final String parseID) {
		System.out.println("resetMyScoresTournament parseID" + parseID);
		myDailyScore_tournament = 0;
		myMonthlyScore_tournamnet = 0;
		saveDateAndTime_tournamnet(parseID, -1);
	}

	// ************fetch tournament time data*************//

	public static void fetchTournamentTimeData() {

		// Reads the first Tournament row and sends its dates and settings as JSON to
		// loadTournamentTimeData. An error or an empty result sends nothing.
		System.out.println("fetchTournamentTimeData");
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ParseQuery<ParseObject> query = ParseQuery
						.getQuery(TOURNAMENT_TIME_CLASS_NAME);
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(final List<ParseObject> scoreList,
							ParseException e) {
						// An empty class or a query error leaves native code without a callback.
						if (e == null && !scoreList.isEmpty()) {
							String result = "-1";
							JSONObject res = new JSONObject();

							try {
								// Concatenating a Date with "" gives Date.toString text, or "null"
								// when the field is missing.
								res.put("t1",
										(Date) scoreList.get(0).get("date")
												+ "");
								res.put("t2",
										(Date) scoreList.get(0).get("date2")
												+ "");
								res.put("t3",
										(Date) scoreList.get(0).get("date3")
												+ "");
								res.put("t4",
										(Date) scoreList.get(0).get("date4")
												+ "");
								res.put("t5",
										(Date) scoreList.get(0).get("date5")
												+ "");
								res.put("t6",
										(Date) scoreList.get(0).get("date6")
												+ "");
								res.put("t7",
										(Date) scoreList.get(0).get("date7")
												+ "");

								// The non-date fields call toString directly. A missing one raises
								// NullPointerException, which the JSONException handler does not
								// catch, so loadTournamentTimeData is not called.
								res.put("joining_charge", scoreList.get(0)
										.get("joining_charge").toString());
								res.put("winning_trophy", scoreList.get(0)
										.get("winning_trophy").toString());
								res.put("rank2_trophy", scoreList.get(0)
										.get("rank2_trophy").toString());
								res.put("rank3_trophy", scoreList.get(0)
										.get("rank3_trophy").toString());

								res.put("totalPlayerRegister", scoreList.get(0)
										.get("totalPlayerRegister").toString());
								res.put("status_code", scoreList.get(0)
										.get("status_code").toString());
								res.put("updatedTimeStamp", scoreList.get(0)
										.get("updatedTimeStamp").toString());

								res.put("objectId", scoreList.get(0)
										.getObjectId());
								res.put("winning_id", scoreList.get(0)
										.get("winning_id").toString());

							} catch (JSONException e1) {

								e1.printStackTrace();
							}
							res.toString();
							result = res.toString();
							// Reached after a JSONException as well, sending whatever keys were
							// added before it.
							loadTournamentTimeData(result);

						}
					}
				});

			}
		});

	}

	// ********fetch tournament time ends here*******************//

	public static void updateEventUserInfo(final String eParseID,
			final String userData) {

		// Merges key=value pairs into an event row without platform fields, then saves it; a fetch
		// error does nothing.
		ParseQuery<ParseObject> query = ParseQuery.getQuery(EVENT_CLASS_NAME);
		query.getInBackground(eParseID, new GetCallback<ParseObject>() {
			public void done(ParseObject gameData, ParseException e) {
				if (e == null) {
					splitParseData(userData, gameData, false);
					gameData.saveInBackground();
				}
			}
		});
	}

	/**
	 * Creates a new event row from userInfo with 0 matches played. After it saves, its new id is
	 * appended to the player's event list.
	 */
	public static void uploadUserEventData(final String eventDataListStr,
			final String currentEventDataStr, final String parseID,
			final String userInfo) {

		System.out.println("uploadUserEventData " + eventDataListStr
				+ "object id " + parseID);

		final ParseObject gameData = new ParseObject(EVENT_CLASS_NAME);
		// false keeps installation, platform and Facebook fields out of event rows.
		splitParseData(userInfo, gameData, false);
		gameData.put(ParseConfig.PARSE_ETOTAL_MATCHES_PLAYED, 0);
		gameData.saveInBackground(new SaveCallback() {
			public void done(ParseException e) {
				if (e == null) {
					uploadUserEventData(eventDataListStr, currentEventDataStr,
							parseID, gameData.getObjectId(), false);
				}
			}
		});
	}

	/**
	 * Builds eventDataListStr + currentEventDataStr + ";" + eParseID and splits it on "," into the
	 * player's EVENT_LIST array. Example: "e1;a," with "e2" and id X gives ["e1;a","e2;X"].
	 */
	public static void uploadUserEventData(final String eventDataListStr,
			final String currentEventDataStr, final String parseID,
			final String eParseID, boolean bBlock) {

		System.out.println("uploadUserEventData " + eventDataListStr
				+ "eParseID id " + eParseID);

		String eventDataTmp = eventDataListStr;
		eventDataTmp += currentEventDataStr;
		eventDataTmp += ";";
		eventDataTmp += eParseID;

		System.out.println("uploadUserEventData " + eventDataListStr
				+ "object id " + parseID);

		// Copied into a mutable list before it is stored on the row.
		final List<String> eventlist = new ArrayList<String>(Arrays.asList(eventDataTmp.split(",")));

		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					// Overwrites the whole array, so callers must pass the full existing list text
					// each time.
					gameData.put("EVENT_LIST", eventlist);
					gameData.saveInBackground();
				}
			}
		});
	}

	/**
	 * Joins the player's EVENT_LIST entries with "," and sends the text to native code. This
	 * reverses the split in uploadUserEventData.
	 */
	public static void downloadUserEventData(final String parseID) {

		System.out.println("downloadUserEventData " + parseID);
		ParseQuery<ParseObject> query = ParseQuery.getQuery(CLASS_NAME);
		query.getInBackground(parseID, new GetCallback<ParseObject>() {
			public void done(ParseObject gameData, ParseException e) {
				if (e == null && gameData != null) {
					System.out.println("downloadUserEventData 1");
					List<String> eventlist = gameData.getList("EVENT_LIST");
					int i = 0;
					StringBuilder sbObj = new StringBuilder();
					// A missing list sends nothing, and a fetch error also sends nothing.
					if (eventlist != null) {
						for (Object object : eventlist) {

							System.out.println("downloadUserEventData 2");
							sbObj.append(object.toString());

							// No trailing comma: ["a","b"] gives "a,b".
							if (i < (eventlist.size() - 1)) {
								System.out.println("sbObj" + sbObj);
								sbObj.append(",");
							}

							++i;
						}

						// An empty list sends "", which is different from sending nothing when the
						// field is missing.
						setUserJoinedEventListData(sbObj.toString());

						System.out
								.println("downloadUserEventData  String  "
										+ sbObj.toString());

					}
				}
			}
		});
	}

	private static native void setUserJoinedEventListData(String EventList);

	/**
	 * Reports 1 or 0 to native code from the screen size in pixels and the device name.
	 */
	public static void checkStencilCapability() {

		int stencil = 0;
		// Screens of 320 by 240 or smaller are treated as not stencil capable.
		DisplayMetrics metrics = new DisplayMetrics();
		ParseHelper.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		int h = metrics.heightPixels;
		int w = metrics.widthPixels;

		// Both bounds must hold. A 240x320 portrait screen gives 0, but the same screen reported
		// as 320 high and 240 wide is the only other match; 320 wide and 240 high fails the width
		// test and gives 1.
		if (h <= 320 && w <= 240) {
			stencil = 0;
		}
		// GT-S5360 is treated as not stencil capable
		else if (Build.DEVICE.equalsIgnoreCase("GT-S5360")) {
			// A device name match gives 0 regardless of screen size; equalsIgnoreCase ignores
			// letter case.
			stencil = 0;
		} else {
			// Every other device is reported as capable.
			stencil = 1;
		}

		// Runs on the calling thread, and must come after configure because getActivity supplies
		// the window.
		updateStencilCapability(stencil);
	}

	private static native void updateStencilCapability(int stencil);

	private native static void setNetworkTime(String timeMili);

	/**
	 * Starts GetNetworkTimeTask from the UI thread; its result reaches native code through
	 * SetTime.
	 */
	public static void GetTime() {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				GetNetworkTimeTask getNetworkTimeTask = new GetNetworkTimeTask();
				getNetworkTimeTask.execute();
			}
		});

	}

	// ---------------------------------------------------------------
	public static void SetTime(final String time) {
		// Queued onto the GL thread so the native call runs where the renderer runs. It needs
		// mGLSurfaceView from configure.
		mGLSurfaceView.queueEvent(new Runnable() {
			public void run() {
				// A null time is dropped, and no native call is made.
				if (time != null) {
					ParseHelper.setNetworkTime(time);

				}
			}
		});
	}

}// end of class
