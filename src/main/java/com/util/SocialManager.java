/*
 * Connects native game code to the Facebook Android SDK for login, logout, feed posts, friend
 * requests, user details, friends lists, scores and page-like checks, and adds a network
 * reachability test. A native caller passes a callback address into a static method. That method
 * usually hops to the UI thread with runOnUiThread, reuses or creates the active Session, then
 * shows a WebDialog or runs an async Graph request. Most results are queued to the GL rendering
 * thread with queueEvent and handed to a native method with that same address. initialize must run
 * first, and the host activity must forward onActivityResult and applicationResumed.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so one Activity and one GL view serve the whole process, and a second
 * initialize call replaces both.
 */
public class SocialManager {
	
	private static final String TAG = "SocialManager";
	
	private static long fbSessionCallback = 0;
		
	/**
	 * Set by openFacebookPage when a like check is wanted and cleared by applicationResumed, so
	 * the check runs once, on the next resume after the page is opened. mPageIDToCheck and
	 * mFBPageLikeCallback hold the page and callback for that check.
	 */
	private static boolean mCheckFacebookLikeStatusOnApplicationResumed = false;
	private static String mPageIDToCheck = null;
	private static long mFBPageLikeCallback = 0;
	
	/**
	 * Set by initialize and used for runOnUiThread, Session construction and intents. Most methods
	 * dereference it without a null check, so they fail if called before initialize.
	 */
	static Activity mActivity = null;
	
	static GLSurfaceView mGLSurfaceView = null;	// USED TO POST CALLBACKS TO THE GRAPHICS RENDERING THREAD
	
	/**
	 * Constants for Facebook callback
	 */
	private static int FB_LOGIN_NO_TOKEN 			= 0;
	/**
	 * Status codes are chained by addition: FB_LOGIN_SUCCESSFUL is 1, FB_LOGIN_FAILED 2,
	 * FB_LOGOUT_SUCCESSFUL 3, and the message codes run from 4 to 6. These numbers are what the
	 * native callbacks receive, so inserting a constant shifts the values chained after it.
	 */
	static int FB_LOGIN_SUCCESSFUL 			= FB_LOGIN_NO_TOKEN + 1;
	private static int FB_LOGIN_FAILED 				= FB_LOGIN_SUCCESSFUL + 1;
	private static int FB_LOGOUT_SUCCESSFUL 		= FB_LOGIN_FAILED + 1;
	static int FB_MESSAGE_PUBLISHING_ERROR	= FB_LOGOUT_SUCCESSFUL + 1;
	static int FB_MESSAGE_CANCELLLED 		= FB_MESSAGE_PUBLISHING_ERROR + 1;
	static int FB_MESSAGE_PUBLISHED 			= FB_MESSAGE_CANCELLLED + 1;
	static int FB_PAGELIKE_ERROR 				= FB_MESSAGE_CANCELLLED + 1;
	/**
	 * FB_PAGELIKE_NEGATIVE and FB_PAGELIKE_POSITIVE are one and two above FB_PAGELIKE_ERROR;
	 * checkIfUserLikeFacebookPage reports one of these three.
	 */
	static int FB_PAGELIKE_NEGATIVE 			= FB_PAGELIKE_ERROR + 1;
	static int FB_PAGELIKE_POSITIVE 			= FB_PAGELIKE_NEGATIVE + 1;
	
	private static int FB_REQUEST_RECEIVE_PARSING_ERROR		= FB_PAGELIKE_POSITIVE + 1;
	private static int FB_REQUEST_RECEIVE_SESSION_ERROR		= FB_REQUEST_RECEIVE_PARSING_ERROR + 1;
	
	private static int FB_CHALLENGE_RECEIVE					= FB_REQUEST_RECEIVE_SESSION_ERROR + 1;

	/**
	 * Read by Log.v and by the guarded debug blocks; defaults to true until setEnableDebugLogs
	 * changes it.
	 */
	static boolean mEnableDebugLogs = true;
	
	/**
	 * onActivityResult compares requestCode with this value, 1001, to decide whether to retry the
	 * user-details fetch with the email field.
	 */
	public static int REAUTH_ACTIVITY_CODE = 1001;
	
	/**
	 * Holds the callback of the latest getUserDetails call. onActivityResult reuses it, so a
	 * second call made before the permission result arrives takes over the reply.
	 */
	static long mUserDetailCallback = 0;
	
	private static boolean gameLaunchedFromDeepLinking = false;
	
	private static long mRequestRecieveCallbackAddress = 0;
	
	/**
	 * Shadows android.util.Log inside this class, so every Log call in this file resolves here. e
	 * and i always write; v writes only while mEnableDebugLogs is true.
	 */
	static class Log{
		private Log(){}
		public static void e(String Tag, String msg){
			android.util.Log.e(Tag, msg);
		}
		
		public static void v(String Tag, String msg){
			if(mEnableDebugLogs){
				android.util.Log.v(Tag, msg);
			}
		}
		
		public static void i(String Tag, String msg){
			android.util.Log.i(Tag, msg);
		}
	}
	
	/**
	 * Affects only Log.v and the blocks that test mEnableDebugLogs; Log.e and Log.i calls outside
	 * such a test still write.
	 */
	public static void setEnableDebugLogs(boolean enabled){
		mEnableDebugLogs = enabled;
	}

    /**
     * Native completion hooks. Each receives the callback address its request started with, so the
     * native side can match the reply. nativeFBHighScoreRequestComplete gets "success;" or
     * "error;<message>;".
     */
    private static native void nativeFBPageLikeRequestComplete(long callback_address, int status);
    private static native void nativeFBHighScoreRequestComplete(long callback_address, String status);
    
    private static native void nativeFacebookRequestReceived ( long callback_address, int channel_id, String product_id, String priceInfo, String signInfo );
    
    /**
     * Callback completion method to inform the native side that the Facebook
     * session request has completed
     * 
     * @param callback_address
     *            Callback address which was stored on the native side.
     * @param status
     *            A Success or Error constant specifying status code of the
     *            operation
     */
    static native void nativeFBSessionRequestComplete(long callback_address, int status);

    /**
     * Callback completion method to inform the native side that sending a
     * message to Facebook has completed
     * 
     * @param callback_address
     *            Callback address which was stored on the native side.
     * @param status
     *            A Success or Error constant specifying status code of the
     *            operation
     */
    static native void nativeFBMessageRequestComplete(long callback_address, int status);
    
    
    /**
     * Receives status2 and the request id when a request was sent, otherwise status1 or status3
     * with an empty id. The three values are chosen by the caller of showRequestDialog.
     */
    static native void nativeRequestSentCallback(long callback_address, int status, String request_id);
	
    /**
     * Receives the "key;value;" string built with addUserData, or a string starting with "error;"
     * on failure.
     */
    static native void nativeFBUserDetailsRequestComplete(long callback_address, String userData);
    
    /**
     * Completion method for sending email
     * @param callback_address
     * @param status
     */
    private static native void nativeSendMailRequestComplete(long callback_address, int status);
    /**
     * Receives the raw JSON text of the me/friends response, or a string starting with "error;".
     */
    static native void nativeFBFriendsRequestComplete(long callback_address, String status);
	
	/**
	 * Must run before any other method here, because most of them use mActivity and mGLSurfaceView
	 * without a null check.
	 */
	public static void initialize(Activity activity, GLSurfaceView glSurfaceView){
		mActivity = activity;
		mGLSurfaceView = glSurfaceView;
	}
	
	/**
	 * Shows a Facebook WebDialog for the given action and maps its outcome to a message status. A
	 * real error gives FB_MESSAGE_PUBLISHING_ERROR (4). A user cancel, or a close without post_id,
	 * gives FB_MESSAGE_CANCELLLED (5). A returned post_id gives FB_MESSAGE_PUBLISHED (6). Each
	 * status is queued to the GL thread before nativeFBMessageRequestComplete is called.
	 */
	private static void showDialogWithoutNotificationBar(final String action, final Bundle params, 
			final long callback_address) {
		// Building and showing the dialog needs the UI thread, so the whole body is posted there,
		// and this method returns before the dialog appears.
		mActivity.runOnUiThread(new Runnable() {
            public void run() {
            	
    			Session currentSession = Session.getActiveSession();
    			// With no usable session, a new one is made active and opened for read with
    			// PERMISSIONS. Its callback is null, so nothing here waits for the open to finish
    			// before the dialog is built with that session.
    			if (currentSession == null || currentSession.isClosed()) {
    				currentSession = new Session(mActivity);
    				Session.setActiveSession(currentSession);
    				currentSession.openForRead(new Session.OpenRequest(mActivity).setPermissions(PERMISSIONS)
    				        .setCallback(null));
    			}
    			
    			WebDialog dialog = (new WebDialog.Builder(  mActivity, 
															currentSession, 
															action, 
															params )).setOnCompleteListener
															(new WebDialog.OnCompleteListener() {
										
						@Override
						public void onComplete(Bundle values, FacebookException error) {
							
							// FacebookOperationCanceledException is a FacebookException, so it
							// must be excluded here for the cancel branch below to see it.
							if (error != null && !(error instanceof FacebookOperationCanceledException)) {
								// Dialog closed by error in Facebook
								mGLSurfaceView.queueEvent(new Runnable() {
									@Override
									public void run() {
										Log.e("SocialManager", "Got error while posting message on facebook.");
										nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_PUBLISHING_ERROR);
									}
								});
							
							} else if (error != null) {
								// Dialog was cancelled by user
								mGLSurfaceView.queueEvent(new Runnable() {
									@Override
									public void run() {
										Log.v("SocialManager", "User canceled message to post on facebook.");
										nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_CANCELLLED);
									}
								});
								
							} else if (values.getString("post_id") == null) {
								// Dialog closed without publishing, no post_id returned
								mGLSurfaceView.queueEvent(new Runnable() {
									@Override
									public void run() {
										if(mEnableDebugLogs)
											Log.v("SocialManager", "User cancelled message.");
										nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_CANCELLLED);
									}
								});
								
							} else {
								// Published successfully, post_id returned
								mGLSurfaceView.queueEvent(new Runnable() {
									@Override
									public void run() {
										if(mEnableDebugLogs)
											Log.e("SocialManager", "Message posted on facebook successfully.");
										nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_PUBLISHED);
									}
								});
							}
						}
					}).build();
			
    			//disable the notification bar
	    		Window dialog_window = dialog.getWindow();  
	            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window pass to the
	            // windows behind it. Passing the flag as both value and mask sets only that bit
	            // and leaves the other window flags as they were.
	            dialog_window.setFlags(
	               WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL ,
	               WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
	            
	            dialog.show();
    		}
		});
	}
	
	/**
	 * Shows the friend-request dialog and reports one of the three codes supplied by the caller.
	 * status1 covers an SDK error or a reply with no request id. status2 is sent, together with
	 * the id, when a request went out. status3 covers a user cancel or an empty id.
	 */
	private static void showRequestDialog(final String action, final Bundle params, final long callback_address, final int status1, final int status2, final int status3) {
		Log.v("SocialManager", "Sending request to friends");
		mActivity.runOnUiThread(new Runnable() {
		    public void run() {

		    	Session currentSession = Session.getActiveSession();
    			if (currentSession == null || currentSession.isClosed()) {
    				currentSession = new Session(mActivity);
    				Session.setActiveSession(currentSession);
    				currentSession.openForRead(new Session.OpenRequest(mActivity).setPermissions(PERMISSIONS)
    				        .setCallback(null));
    			}
		        WebDialog requestsDialog = (
		            new WebDialog.RequestsDialogBuilder(mActivity,
		                currentSession,
		                params))
		                .setOnCompleteListener(new WebDialog.OnCompleteListener() {
		                public void onComplete(Bundle values,
		                    FacebookException error) {
		                    if (error != null) {
		                        if (error instanceof FacebookOperationCanceledException) {
		                    		Log.v("SocialManager", "User canceled message to sent request on facebook.");
		                    		nativeRequestSentCallback(callback_address, status3, "");
		                        } else {
		                        	Log.e("SocialManager", "Got error while posting message on facebook.");
		                        	nativeRequestSentCallback(callback_address, status1, "");
		                        }
		                    } else {
		                        // The new request id comes back under "request". In debug mode the
		                        // "to" value is split on commas for logging, so "111,222" logs two
		                        // recipients.
		                        final String requestId = values.getString("request");
		                        if (requestId != null) {
		                            if(mEnableDebugLogs){
			                        	Log.e("SocialManager", "request was sent to "+ values.getString("to").toString());
			                        	
			                        	String[] splitRequestIDs = values.getString("to").toString().split(",");
			                        	for(int j = 0; j < splitRequestIDs.length; j++){
			                        		Log.e("SocialManager", "request was sent to "+ splitRequestIDs[j]);
			                        	}
			                        	
			                        	Log.e("SocialManager", "Request recieve calback address = " + mRequestRecieveCallbackAddress);
		                            }
		                            // An empty id is reported as a cancel (status3) rather than as
		                            // a sent request.
		                            if(requestId.equalsIgnoreCase("")){ // USER CANCELLED
	                                	nativeRequestSentCallback(callback_address, status3, "");
		                            }
		                            else{ // REQUEST SENT
		                            	nativeRequestSentCallback(callback_address, status2, requestId);
		                            }
		                        } else {
		                        	nativeRequestSentCallback(callback_address, status1, "");
		                        	
		                        	Log.v("SocialManager", "request was cancelled on facebook.");
		                        }
		                    }   
		                }
		            })
		            .build();
		        requestsDialog.show();
		    }
		});
	}
	

	/**
	 * Appends one "key;value;" pair, using an empty value when the property is absent. Starting
	 * from "id;42;" with no name, this gives "id;42;name;;". Values are written unescaped, so a
	 * ';' inside a value shifts every field after it. A value that is not a String is written as
	 * its text, so a timezone of 5.5 gives "timezone;5.5;".
	 */
	static String addUserData(String dataString, GraphObject user, String key){
		String value = "";
		if(user.getProperty(key) != null){
			value = user.getProperty(key).toString();
		}
		
    	dataString += key + ";";
    	dataString += value + ";";
    	
    	return dataString;
	}
	
	/**
	 * Fetches the /me profile and replies with a flat "key;value;" string. It stores
	 * callback_address in mUserDetailCallback first, so that onActivityResult can repeat the fetch
	 * with getEmailIDAlso set once the email permission result returns.
	 */
	private static void getUserDetails(final long callback_address, final boolean getEmailIDAlso){
		mUserDetailCallback = callback_address;
		if(mActivity != null){

	        try {
	    		mActivity.runOnUiThread(new Runnable() {
	    			@Override
	    			public void run() {

	    				// A null active session is replaced by a new one that is not made active;
	    				// a closed one is replaced and made active.
	    				Session session = Session.getActiveSession();
	    				if (session == null) {
	    			        session = new Session(mActivity);
	    			    }

	    				if (session != null && session.isClosed()) {
	    			        session = new Session(mActivity);
	    			        Session.setActiveSession(session);
	    			    }
	    			    
	    			    // The email read permission is requested on every call, before the session
	    			    // state is checked.
	    			    List<String> arrayList = new ArrayList<String>();
	    			    arrayList.add("email");
	    			    Session.NewPermissionsRequest newPermissionsRequest = 
	    				        new Session.NewPermissionsRequest(mActivity, arrayList);
	    				session.requestNewReadPermissions(newPermissionsRequest);
	    			    
	    				// The Graph call runs only when the session is open and holds both
	    				// PERMISSIONS entries. An open session lacking them only logs, and the
	    				// native side gets no reply on that path.
	    				if(session != null && session.isOpened() && sessionHasNecessaryPerms(session)){
	    	                Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
	    						@Override
	    						public void onCompleted(GraphUser user, Response response) {
	    							 
	    							try{
	    	               
	    								// With getEmailIDAlso true the string starts with the
	    								// email pair, otherwise with "id;". A missing property
	    								// still emits its key with an empty value, so the order of
	    								// keys does not depend on which fields the user has.
	    								if (user != null) {
	    									String finalUserDataString = "";
	    									
	    									if(getEmailIDAlso){
	    										finalUserDataString = addUserData(finalUserDataString, user, "email");
	    									}

	    									finalUserDataString = addUserData(finalUserDataString, user, "id");
	    									finalUserDataString = addUserData(finalUserDataString, user, "name");
	    									finalUserDataString = addUserData(finalUserDataString, user, "first_name");
	    									finalUserDataString = addUserData(finalUserDataString, user, "last_name");
	    									finalUserDataString = addUserData(finalUserDataString, user, "link");
	    									finalUserDataString = addUserData(finalUserDataString, user, "username");
	    									finalUserDataString = addUserData(finalUserDataString, user, "timezone");
	    									finalUserDataString = addUserData(finalUserDataString, user, "locale");
	    									finalUserDataString = addUserData(finalUserDataString, user, "verified");
	    									finalUserDataString = addUserData(finalUserDataString, user, "updated_time");
	    									finalUserDataString = addUserData(finalUserDataString, user, "education");
	    									finalUserDataString = addUserData(finalUserDataString, user, "friends");
	    									finalUserDataString = addUserData(finalUserDataString, user, "favorite_teams");
	    									finalUserDataString = addUserData(finalUserDataString, user, "work");
	    									finalUserDataString = addUserData(finalUserDataString, user, "gender");
	    									finalUserDataString = addUserData(finalUserDataString, user, "birthday");
	    									finalUserDataString = addUserData(finalUserDataString, user, "hometown");
	    									finalUserDataString = addUserData(finalUserDataString, user, "location");
	    									finalUserDataString = addUserData(finalUserDataString, user, "age_range");
	    									finalUserDataString = addUserData(finalUserDataString, user, "bio");
	    									
	    									String email = (String)user.getProperty("email");
	    									if(mEnableDebugLogs)
	    										Log.e(TAG, "message is email = " + email);  
	    									
	    									String gender = (String)user.getProperty("gender");
	    									if(mEnableDebugLogs)
	    										Log.e(TAG, "message is gender = " + gender);  
	    									
	    									finalUserDataString = addUserData(finalUserDataString, user, "age_range");
	    									finalUserDataString = addUserData(finalUserDataString, user, "picture");
	    									finalUserDataString = addUserData(finalUserDataString, user, "cover");
	    									finalUserDataString = addUserData(finalUserDataString, user, "age_range");
	    									finalUserDataString = addUserData(finalUserDataString, user, "inspirational_people");
	    									finalUserDataString = addUserData(finalUserDataString, user, "languages");
	    									finalUserDataString = addUserData(finalUserDataString, user, "meeting_for");
	    									
	    									final String userDataString = finalUserDataString;
	    									mGLSurfaceView.queueEvent(new Runnable() {
	    										@Override
	    										public void run() { 
	    											nativeFBUserDetailsRequestComplete(callback_address, userDataString); 
	    										}
	    									});
	    		
	    								} else {
	    									Log.e(TAG, "message is getUserDetails2");
	    									mGLSurfaceView.queueEvent(new Runnable() {
	    										@Override
	    										public void run() { 
	    											nativeFBUserDetailsRequestComplete(callback_address , "error;User detail request error is null.;");
	    										}
	    									});
	    								}
	    							} catch (Exception e) {
	    								e.printStackTrace();

	    								Log.e(TAG, "message is getUserDetails3");
	    								final String error_message = "error;"+e.getMessage()+";";
	    								mGLSurfaceView.queueEvent(new Runnable() {
	    									@Override
	    									public void run() { 
	    										nativeFBUserDetailsRequestComplete(callback_address, error_message);
	    									}
	    								});
	    							}
	    						}
	    					});

	    	                
	    				}else if(session == null || !session.isOpened()){
	    					Log.e(TAG, "message is getUserDetails4");
	    					mGLSurfaceView.queueEvent(new Runnable() {
								@Override
								public void run() { nativeFBUserDetailsRequestComplete(callback_address , "error;Session is not valid. Please login again.;"); }
							});
	    				}else{
	    					Log.e(TAG, "message is getUserDetails5");
	    				}
	    			}
	    		});
	    	}
	    	catch (Exception e) {
	    	    e.printStackTrace();
	    	}
		}    	
    }
	

	/**
	 * Requires every entry of PERMISSIONS, namely user_friends and public_profile, to be granted.
	 * A null session or a null permission list counts as not granted.
	 */
	static boolean sessionHasNecessaryPerms(Session session) {
        // every requested permission has to be granted
        if (session != null && session.getPermissions() != null) {
            for (String requestedPerm : PERMISSIONS) {
                if (!session.getPermissions().contains(requestedPerm)) {
                	return false;
                }
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Read permissions passed to openForRead and checked by sessionHasNecessaryPerms and
	 * getMissingPermissions. The list is filled by an instance initializer in an anonymous
	 * ArrayList subclass.
	 */
	static final ArrayList<String> PERMISSIONS = new ArrayList<String>() {
	  {
	    add("user_friends");
	    add("public_profile");
	  }
	};
	
	/**
	 * Starts from a copy of PERMISSIONS and removes each granted entry. A session holding only
	 * public_profile yields [user_friends], and a null session or permission list yields the full
	 * list.
	 */
	static List<String> getMissingPermissions(Session session) {
		List<String> permissions = new ArrayList<String>(PERMISSIONS);
        if (session != null && session.getPermissions() != null) {
            for (String requestedPerm : PERMISSIONS) {
                if (session.getPermissions().contains(requestedPerm)) {
                	permissions.remove(requestedPerm);
                }
            }
        }
        return permissions;
    }
	
	/**
	 * Fetches one page of me/friends, with offset set to friendsCount and limit set to
	 * pagingFriends. For example, friendsCount 25 with pagingFriends 25 asks for the second page
	 * of 25.
	 */
	private static void getFriends(final long callback_address, final int searchParameters, final int friendsCount, final int pagingFriends){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Session session = Session.getActiveSession();
			    
			    // Before making request for friends data, check to 
			    // see if the request for permission has already been made.
		        if (session != null && session.isOpened()) {
			        // See if we have the require permissions
			        if (!sessionHasNecessaryPerms(session)) {
			        	List<String> arrayList = new ArrayList<String>();
			    	    arrayList.add("user_friends");
			        	 Session.NewPermissionsRequest authorizeRequest = 
			 		            new Session.NewPermissionsRequest(mActivity, arrayList);
			 		        session.requestNewReadPermissions(authorizeRequest);
			        }
			    	
			        else{
				        
				        Bundle params = new Bundle();
						params.putString("offset", Integer.toString(friendsCount));
						params.putString("limit", Integer.toString(pagingFriends));
						
						Request friendsReq = new Request(Session.getActiveSession(), 
						                                    "me/friends", 
						                                    params, 
						                                    HttpMethod.GET, 
						            new Request.Callback() {  
						            public void onCompleted(Response response) {  
						            	
						            	try{
						            		if(response == null){
						            			 mGLSurfaceView.queueEvent(new Runnable() {
													@Override
													public void run() { nativeFBFriendsRequestComplete(callback_address , "error;No friends found.;"); }
												});
						            		}else{
						            			// If the response has no graph object, this line
						            			// throws and the catch below reports an error string
						            			// instead.
						            			final String userFriends = response.getGraphObject().getInnerJSONObject().toString();
						            			
							            		mGLSurfaceView.queueEvent(new Runnable() {
													@Override
													public void run() { nativeFBFriendsRequestComplete(callback_address , userFriends); }
												});

						            		}
						            		
						            	}catch(Exception e){
						            		e.printStackTrace();
						            		Log.e(TAG, "message is getFriends 7");
						            		mGLSurfaceView.queueEvent(new Runnable() {
												@Override
												public void run() { nativeFBFriendsRequestComplete(callback_address , "error;" + pagingFriends + ";"); }
											});
						            	}
						            }  
						    });  
					friendsReq.executeAsync();
			        }   		
		        }else{
					Log.e(TAG, "message is getFriends = 4");
		        	mGLSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() { nativeFBFriendsRequestComplete(callback_address , "error;Session is not valid..;"); }
					});
		        }
            } 
		});
	}
	
	private static void inviteFriend(final long callback_address, final String friendId){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	private static void getOnlineFreindList(final long callback_address){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}
		});
	}
	
	/**
	 * Maps the arguments onto the feed dialog fields name, caption, description, picture and link,
	 * and lets showDialogWithoutNotificationBar report the outcome.
	 */
	private static void postMessageOnWall(final long callback_address, final String mMessage, final String cations,
			final String mDescription, final String mIconUrl, final String mDeeplinkUrl){
		Bundle params = new Bundle(); 
		params.putString("name", mMessage);
		params.putString("caption", cations);
    	params.putString("description", mDescription);
    	params.putString("picture", mIconUrl);
    	params.putString("link", mDeeplinkUrl);
    	
    	showDialogWithoutNotificationBar("feed", params, callback_address);
	}
	
	/**
	 * Only tests that initialize stored a non-null activity; the activity's lifecycle state is not
	 * checked.
	 */
	private static boolean isAcitvityLive(){
		if(mActivity != null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Posts the score to me/scores and replies "success;" or "error;<message>;". The double is
	 * sent as Double.toString text, so 1500 becomes "1500.0".
	 */
	private static void postScore(final long callback_address, final double scoreValue){
		if(isAcitvityLive()){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String score = Double.toString(scoreValue);
					
					Session session = Session.getActiveSession();
					 if (session != null && session.isOpened()) {
				        // A missing permission triggers a manage_friendlists read request, but the
				        // POST below is sent right away without waiting for the grant.
				        if (!sessionHasNecessaryPerms(session)) {
				        	List<String> arrayList = new ArrayList<String>();
				    	    arrayList.add("manage_friendlists");
				    	    Session.NewPermissionsRequest authorizeRequest = 
				 		            new Session.NewPermissionsRequest(mActivity, arrayList);
				 		        session.requestNewReadPermissions(authorizeRequest);
				        	
				        }
						
						Bundle parameters = new Bundle();  
						parameters.putString("score", score);
						Request request = new Request(Session.getActiveSession(), 
								"me/scores", 
								parameters, 
								HttpMethod.POST, 
					            new Request.Callback() {  
					            public void onCompleted(Response response) {
					            	final FacebookRequestError error = response.getError();
					            	mGLSurfaceView.queueEvent(new Runnable() {
										@Override
										public void run() {
											nativeFBHighScoreRequestComplete(callback_address, error == null ? "success;" : "error;" + error.getErrorMessage() + ";");
										}
									});
					            }  
					    });  

						request.executeAsync();
					  
				    }else{
				    	mGLSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeFBHighScoreRequestComplete(callback_address, "error;Session is not active. Please login to facebook.;");
							}
						});
				    }
				}
			});
		}
	}

	/**
	 * Posts straight to me/feed without a dialog, using the same fields as postMessageOnWall. A
	 * session that is not open reports FB_LOGIN_FAILED (2). A replacement session created here
	 * starts unopened, so it always takes that path.
	 */
	private static void autoPostMessageOnWall(final long callback_address, final String mMessage, final String cations,
			final String mDescription, final String mIconUrl, final String mDeeplinkUrl){
		if(isAcitvityLive()){
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Session currentSession = Session.getActiveSession();
	    			if (currentSession == null || currentSession.isClosed()) {
	    				currentSession = new Session(mActivity);
	    				Session.setActiveSession(currentSession);
	    			}
						
					if (currentSession != null && currentSession.isOpened()) {
						Bundle params = new Bundle();
						params.putString("name", mMessage);
			        	params.putString("caption", cations);
				    	params.putString("description", mDescription);
				    	params.putString("picture", mIconUrl);
				    	params.putString("link", mDeeplinkUrl);
				    	
				    	Request.Callback callback = new Request.Callback() {
				    		public void onCompleted(Response response) {
				    			// An error in the Graph response gives FB_MESSAGE_PUBLISHING_ERROR
				    			// (4), otherwise FB_MESSAGE_PUBLISHED (6).
				    			FacebookRequestError error = response.getError();
				    			if(error != null){
				    				nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_PUBLISHING_ERROR);
				    			}else{
				    				nativeFBMessageRequestComplete(callback_address, FB_MESSAGE_PUBLISHED);
				    			}
				    		}
			    		};
			    		Request request = new Request(currentSession, "me/feed", params, 
				    	        HttpMethod.POST, callback);
				    	RequestAsyncTask task = new RequestAsyncTask(request);
				    	task.execute();
				    	
					}else{
						nativeFBMessageRequestComplete(callback_address, FB_LOGIN_FAILED);
					}
					
					
				}
				
			});
		}
	}
	
	/**
	 * Queues the status onto the GL thread, so nativeFBMessageRequestComplete runs there rather
	 * than on the caller's thread.
	 */
	static void OnFacebookMessageRequestCompleted(final long callbackId, final int statusCode) {
		mGLSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() { nativeFBMessageRequestComplete(callbackId, statusCode);}
		});
    }

	/**
	 * Checks whether the user likes the given page and reports positive/negative/error
	 * @param callback_address
	 * @param pageID
	 */
	private static void checkIfUserLikeFacebookPage(final long callback_address, final String pageID) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Session session = Session.getActiveSession();
					// A null session is replaced by a new one that is not open, so that case
					// reports FB_PAGELIKE_ERROR below.
					if(session == null){
						session = new Session(mActivity);
					}
					if(session.isOpened()){
						// For page 12345 the path is "/me/likes/12345". A like returns that page
						// as an entry of the "data" array.
						String graphPath = "/me/likes/" + pageID;
						
						Request notificationsRequest  = Request.newGraphPathRequest(session, graphPath, new Request.Callback() {
	                        @Override
	                        public void onCompleted(Response response) {
	                        	
	                        	
	                            GraphObject graphObject = response.getGraphObject();
	                            if (graphObject != null) {
	                                
	                                // Only the first entry is checked: its id must equal pageID,
	                                // ignoring case, for FB_PAGELIKE_POSITIVE. An empty array or a
	                                // different id gives FB_PAGELIKE_NEGATIVE. A missing "data"
	                                // property makes the length call throw, which gives
	                                // FB_PAGELIKE_ERROR.
	                                JSONArray dataObject = (JSONArray)(graphObject.getProperty("data"));
	                                try {
                                	
                                		if (dataObject.length() >= 1) {
                                			JSONObject jsonDataObject = dataObject.getJSONObject(0);
                                			
                                			if (jsonDataObject != null) {
		                                		String jsonPageID = jsonDataObject.get("id").toString();
		                                		if (jsonPageID.equalsIgnoreCase(pageID)) {
		                                			OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_POSITIVE);
		                                		} else {
		                                			// Like request status not available for this page
		                                			OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_NEGATIVE);
		                                		}
                                			} else {
                                				// Like request status not available for this page
                                    			OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_NEGATIVE);
                                			}
                                		} else {
                                			// Like request status not available for this page
                                			OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_NEGATIVE);
                                		}
	                              
	                                } catch(Exception e) {
	                                	// Error occured while processing this page request
	                                	OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_ERROR);
	                                }
	                            } else {
	                            	// Like request status not available for this page
                            		OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_NEGATIVE);
	                            }
	                        }
	                    });
						notificationsRequest.executeAsync();
						
					}else{
						OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_ERROR);
					}
					
				}catch(Exception e){
					OnFacebookPageLikeRequestCompleted(callback_address, FB_PAGELIKE_ERROR);
				}
			}
		});
	}

	/**
	 * Hops to the GL thread before calling nativeFBPageLikeRequestComplete, so each like result
	 * arrives there whichever thread produced it.
	 */
	static void OnFacebookPageLikeRequestCompleted(final long callbackId, final int statusCode) {
		mGLSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() { nativeFBPageLikeRequestComplete(callbackId, statusCode);}
		});
    }
	
	/**
	 * Shared login listener, used when loginWithFacebook opens an already active session. Once the
	 * session is open, it reports FB_LOGIN_SUCCESSFUL only if publish_actions is granted;
	 * otherwise it asks for that publish permission. A session that is not open is only logged, so
	 * the native side gets no failure status.
	 */
	static class SessionStatusCallback implements Session.StatusCallback {
		
		/**
		 * Written by setCallbackId on each loginWithFacebook call. With a single shared instance,
		 * the latest call's address receives the result.
		 */
		long callback_address;
		
		private SessionStatusCallback() {}
		
		public void setCallbackId(long callback_address) {
			this.callback_address = callback_address;
		}
		
		@Override
		public void call(final Session session, SessionState state,
				Exception exception) {
			Log.v("SocialManager", "Facebook Login callback invoked");
			
			if(mEnableDebugLogs){
				Log.v("SocialManager", "Session State = " + state);
				if(exception != null)
					Log.e("SocialManager", "Got exception while logining = " + exception.getLocalizedMessage());
			}
			
			if (session.isOpened()) {
				Log.v("SocialManager", "Facebook session is open");
				String[] PERMISSION_ARRAY_PUBLISH = new String[] { "publish_actions" };
				final List<String> PERMISSIONS_PUBLISH = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
				
				// containsAll over a one-item list checks only that publish_actions was granted.
				if(session.getPermissions().containsAll(PERMISSIONS_PUBLISH)){
					mGLSurfaceView.queueEvent(new Runnable(){
						public void run() {
							Log.v("SocialManager", "Callback Method: Facebook Login Successful");
							nativeFBSessionRequestComplete(callback_address, FB_LOGIN_SUCCESSFUL);
						}
					});
				}else{
					Log.v("SocialManager", "facebook login failed, no permissions are available.");
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(mActivity, PERMISSIONS_PUBLISH));
				}
			} else {
				Log.e("SocialManager", "Facebook Session is not open");
			}
		}
	}
	
	private static SessionStatusCallback statusCallback = new SessionStatusCallback();
	
	/**
	 * Makes the active session, creating one if needed, and opens it. A session that is neither
	 * opened nor closed is opened for read with an inline listener that follows the same
	 * publish_actions rule as SessionStatusCallback. Otherwise openActiveSession is called with
	 * the shared statusCallback, which carries the address set on the first line.
	 */
	private static void loginWithFacebook(final long callback_address) {
		statusCallback.setCallbackId(callback_address);
		
		Session session = Session.getActiveSession();
		if (session == null) {
			session = new Session(mActivity);
		}
		
		Session.setActiveSession(session);
		
		if (!session.isOpened() && !session.isClosed()) {
			Log.v("SocialManager", "Opening session for reading.");
			session.openForRead(new Session.OpenRequest(mActivity).setCallback(new Session.StatusCallback() {

				@Override
				public void call(Session session, SessionState state, Exception exception) {
					if (session.isOpened()) {
						Log.v("SocialManager", "Facebook session is open");
						String[] PERMISSION_ARRAY_PUBLISH = new String[] { "publish_actions" };
						final List<String> PERMISSIONS_PUBLISH = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
						
						if(session.getPermissions().containsAll(PERMISSIONS_PUBLISH)){
							mGLSurfaceView.queueEvent(new Runnable(){
								public void run() {
									Log.v("SocialManager", "Callback Method: Facebook Login Successful");
									nativeFBSessionRequestComplete(callback_address, FB_LOGIN_SUCCESSFUL);
								}
							});
						}else{
							Log.v("SocialManager", "facebook login failed, no permissions are available.");
							session.requestNewPublishPermissions(new Session.NewPermissionsRequest(mActivity, PERMISSIONS_PUBLISH));
						}
						
					} else {
						Log.e("SocialManager", "Facebook Session is not open. Session State is " + session.getState().toString());
					}
				}}));
		}else{
			Log.v("SocialManager", "Opening Already active session for reading.");		
			Session.openActiveSession(mActivity, true, statusCallback);
		}
	}
	
	/**
	 * Clears the active session's token and then reports FB_LOGOUT_SUCCESSFUL (3) without checking
	 * any result. With no active session, a fresh one is created just to be closed.
	 */
	private static void logoutFromFacebook(final long callback_address) {
		Session session = Session.getActiveSession();
		if (session == null) {
			session = new Session(mActivity);
		}
		
		session.closeAndClearTokenInformation();
		
		mGLSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() { nativeFBSessionRequestComplete(callback_address, FB_LOGOUT_SUCCESSFUL); }
		});
	}
	
	/**
	 * Opens pageID in the Facebook app when its package is installed, else in a browser. With
	 * checkPageLike true, it stores the page and callback so applicationResumed can check the like
	 * on return. With false, it only clears the flag.
	 */
	private static void openFacebookPage(final long callback_address, final String pageID, boolean checkPageLike){
		mCheckFacebookLikeStatusOnApplicationResumed = checkPageLike;
		
		if(mCheckFacebookLikeStatusOnApplicationResumed){
			mPageIDToCheck = pageID;
			mFBPageLikeCallback = callback_address;
		}
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent facebookIntent;
				try {
				       mActivity.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0); 
				       facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + pageID));
				} 
				catch (Exception e) {
					facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageID));
				}
				
				// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
				// application context rather than from an activity.
				facebookIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.getApplicationContext().startActivity(facebookIntent);
			}
		});
	}
	
	/**
	 * First hands the result to the active session so the SDK can finish its login and permission
	 * flows. It then handles REAUTH_ACTIVITY_CODE: RESULT_OK repeats getUserDetails with email for
	 * the stored callback, and any other result sends an email-permission error to that callback.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(mActivity != null){
			Log.v("SocialManager", "Activity result has been completed   ....." + requestCode);
			Session activeSession = Session.getActiveSession();
			if(activeSession != null){
				activeSession.onActivityResult(mActivity, requestCode, resultCode, data);
			}
		}
		
		if(requestCode == REAUTH_ACTIVITY_CODE){
			if(mEnableDebugLogs){
				Log.i("SocialManager", "This is authorization of email results. Let's fetch the email ID");
				Log.i("SocialManager", "Result Code = " + resultCode);
				Log.i("SocialManager", "Data = " + data);
			}
			if(resultCode == Activity.RESULT_OK){
				if(mEnableDebugLogs){
					Log.i("SocialManager", "User allowed to use the email ID.");
				}
				getUserDetails(mUserDetailCallback, true);
			}else{
				if(mEnableDebugLogs){
					Log.i("SocialManager", "User denied using email ID.");
				}
				mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() { 
						nativeFBUserDetailsRequestComplete(mUserDetailCallback , "error;User did not give reading permission: email;");
					}
				});
			}
		}
	}
	
	/**
	 * The flag is cleared before the check, so one openFacebookPage call with checkPageLike leads
	 * to at most one like check.
	 */
	public static void applicationResumed(){
		Log.v("SocialManager", "Facebook App resumed");
		
		if(mCheckFacebookLikeStatusOnApplicationResumed){
			mCheckFacebookLikeStatusOnApplicationResumed = false;
			if(mPageIDToCheck != null){
				
				checkIfUserLikeFacebookPage(mFBPageLikeCallback, mPageIDToCheck);
			}
		}
	}
	
	/**
	 * Deletes a Graph object by using requestID as the path with HTTP DELETE. The outcome is only
	 * logged and nothing goes to native code; with no active session, nothing happens.
	 */
	private static void deleteRequest(final String requestID){
		if(mEnableDebugLogs)
			Log.v("SocialManager", "Trying to delete request ID = " + requestID);
		final Session session = Session.getActiveSession();
		if (session != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Request delRequests = new Request(Session.getActiveSession(), requestID, 
							null, HttpMethod.DELETE, new Request.Callback() {
						
						@Override
						public void onCompleted(Response response) {
							FacebookRequestError error = response.getError();
							if(error != null){
								Log.e("SocialManager", "Cannot delete request ID = " + requestID);
								Log.e("SocialManager", "Error = " + error.getErrorCode());
							}else{
								if(mEnableDebugLogs){
									Log.v("SocialManager", "Request ID = " + requestID + " deleted successfully.");
								}
							}
							
						}
					});
					Request.executeBatchAsync(delRequests);
				}
			});
		}
	}
	
	/**
	 * True only when an active session exists and is open.
	 */
	private static boolean isFacebookSessionActive(long callback_address){
		boolean isSessionOpen = false;
		final Session session = Session.getActiveSession();
		if(session != null){
			if(session.isOpened()){
				if(mEnableDebugLogs)
					Log.i("SocialManager", "Session is open");
				isSessionOpen = true;
			}
			else{
				if(mEnableDebugLogs)
					Log.i("SocialManager", "Session is closed");
			}
		}
		else{
			if(mEnableDebugLogs)
				Log.i("SocialManager", "Session is NULL");
		}
		
		return isSessionOpen;
	}
	
	
	private static void setRequestReceiveCallbackAddress(final long callback_address){
		mRequestRecieveCallbackAddress = callback_address;
	}
	
	/**
	 * Reports connectivity in two stages. It first checks whether any network is CONNECTED. Then,
	 * only if one is and host is non-empty, it checks whether an HTTP GET to host connects. It
	 * runs on the calling thread and blocks while the probe connects.
	 */
	private static boolean androidNetworkStatus(final long callback_address, String host){
		boolean isInternetConnected = false;
		ConnectivityManager connection_manager = (ConnectivityManager)
		mActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		if(connection_manager != null){
			/** Check All network connections */
			NetworkInfo[] network_info = connection_manager.getAllNetworkInfo();
			if(network_info != null){
				for (int i = 0; i < network_info.length; i++) {
			        if (network_info[i].getState() == NetworkInfo.State.CONNECTED) {
			        	isInternetConnected = true;
			        	break;
			        }
			    }
			}
		}
		
		// If user is connected to an active network,
		// then only try to connect to server machine
		// to check if server is responding correctly
		if(host != null && !host.equalsIgnoreCase("") && isInternetConnected){
			// Reset so that a failed probe reports false even though a network is up.
			isInternetConnected = false;
			try
			{
				URL url = new URL("http://" + host);
				HttpURLConnection urlc = (HttpURLConnection)url.openConnection();
				urlc.setReadTimeout(30000);
				urlc.setConnectTimeout(3500);
				urlc.setRequestMethod("GET");
				urlc.setDoInput(true);
				urlc.connect();
				urlc.disconnect();
				
				isInternetConnected = true;
			}
			catch (IOException e) {
			}
		}
		
		return isInternetConnected;
	}

}
