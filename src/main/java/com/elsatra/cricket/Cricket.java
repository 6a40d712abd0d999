/*
 * Runs the game inside a Cocos2d-x activity whose native code comes from the cocos2dcpp library,
 * and attaches the social, push, billing, analytics and video-ad helpers in onCreate. The static
 * provider enums choose which of those helpers get set up and which get lifecycle callbacks. The
 * lifecycle methods share the notification flags: pausing or stopping starts NotificationHelper as
 * a service at most once, and starting or resuming cancels notifications and stops it again. The
 * same callbacks turn the screen-on window flag on and off, and focus and visibility changes
 * reapply the immersive system UI flags.
 */
package com.elsatra.cricket;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.adcolony.AdcolonyHelper;
import com.lorveVex.LorveVex;
import com.apsalar.sdk.Apsalar;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.PushService;
import com.parse.SaveCallback;
import com.screw.facebook.Facebook;
import com.velneren.ninegames.BillingNineGames;
import com.velneren.ninegames.DiscoveryItem;
import com.velneren.parse.ParseHelper;
import com.util.Helper;
import com.util.NotificationHelper;
import com.util.SocialManager;
import com.util.TELLALINVideoHelper;
import com.util.VideoDelegate;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Cricket extends Cocos2dxActivity{
	private String LOG_TAG = "CRICKET_MAIN";
    private View decorView;
    /**
     * Checked together with the API level test before any immersive flag or listener is applied,
     * so setting it false leaves the system bars alone.
     */
    private boolean USE_IMERSIVE_VIEW = true;
    
    /**
     * Gates both startNotification and stopAllNotification, so when it is false neither one
     * touches the service.
     */
    private boolean pushLocalNotifiation = true;
    /**
     * True from a startNotification call until the next stopAllNotification, so the service is
     * started only once per pause/stop cycle.
     */
    private boolean isNotificationStart = false;
    
    static{
        // Runs when the class loads, so nativeAddItem and the engine have their code before
        // onCreate; if the library is missing, class initialization fails.
        System.loadLibrary("cocos2dcpp");
    }
    
    public static native void nativeAddItem(String code, String itemCode, float quantity);
    
    /**
     * Null until onCreate runs and assigns it; the AdColony setup below reads it.
     */
    public static Cricket mActivityObj;
    protected LorveVex mAdHelper;
    
    public static boolean USE_PERSONAGAPH = false;
    public static enum AnalyticProvider { PERSONAGRAPH, APSALAR };
	public static enum VideoAdProvider { POKKET, ADCOLONY };
	private static enum BillingProvider { GOOGLE, AMAZON, IPAYY, NINEGAMES };
	
	/**
	 * Besides onCreate, onPause and onResume also test these fields; any value without a switch or
	 * if branch, such as PERSONAGRAPH, sets up nothing.
	 */
	public static AnalyticProvider mAnalytics = AnalyticProvider.APSALAR;
	
	public static BillingProvider mBilling = BillingProvider.NINEGAMES;
	public static VideoAdProvider mVideoAd = VideoAdProvider.POKKET;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mActivityObj = Cricket.this;
        
        // Sets decorView before any focus or visibility callback can call checkDecoreView, which
        // uses it without a null check.
        this.initDecoreView();
        ParseHelper.configure(this, Cocos2dxGLSurfaceView.getInstance());
        SocialManager.initialize(this, Cocos2dxGLSurfaceView.getInstance());
        
        ParseFacebookUtils.initialize(getString(R.string.fbapp_id));

        //Call facebook.onCreate to initialize
        Facebook.onActivityCreate(this, savedInstanceState);
        
        Helper.initiliaze(Cricket.this);
        
        //Initialize IAP
        InitBilling(mBilling);
        InitAnalytic(mAnalytics);

        // An exception thrown while setting up video ads is caught here, so onCreate still reaches
        // the push installation save below.
        try {
	        boolean isWifiOn = false;
	        // The Wi-Fi result is used only by the AdColony branch, where it enables or disables
	        // that helper.
	        if(Connectivity.isConnectedWifi(this) == true) {
		  		isWifiOn = true;
	        }
	        
        	if(mVideoAd == VideoAdProvider.POKKET)
        	{
	  	        VideoDelegate.init(this);
	  	        TELLALINVideoHelper.init(this);
        	}
        	else if(mVideoAd == VideoAdProvider.ADCOLONY)
        	{
    	        AdcolonyHelper.setIsAdColonyEnable(isWifiOn);
    	        AdcolonyHelper.init(mActivityObj, "", getString(R.string.AdColonyAppID), getString(R.string.AdColonyZoneID));
        	}
    	}
        catch(Exception ex)
        {
			 
        }
        
        // The save runs in the background; the default push callback to this activity is
        // registered only when done reports no error (e == null).
        ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
				    PushService.setDefaultPushCallback(getApplicationContext(), Cricket.class);
				  }
			}
		});

    }
    
 
    
    private void InitAnalytic(AnalyticProvider analytic){
    	switch(analytic){
    	case APSALAR:
    		Apsalar.setFBAppId(getString(R.string.fbapp_id));
    		Apsalar.startSession(this, getString(R.string.apsalarKey), getString(R.string.apsalarSecret));
    		break;
    	}
    }
    
    private void InitBilling(BillingProvider provider){
    	switch(provider){
	    	case NINEGAMES:
	    		// Bind the 9Games billing service.
	    		BillingNineGames.init(this, new CricketAssets());
	    		
	    		new DiscoveryItem(this);
				break;
    	}

    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    @Override
	protected void onStart(){
		super.onStart();
		Log.e(LOG_TAG, "onStart Notification stop Called");
				
		// Coming back to the foreground cancels posted notifications and stops the service that
		// onPause/onStop started.
		stopAllNotification();
		
        keepScreenOn();
	}
	
	@Override
	protected void onStop(){
		// In the usual order onPause has already called startNotification, so isNotificationStart
		// is true and the startNotification call below does nothing; this line only cancels
		// notifications already shown.
		clearNotification();
		super.onStop();
		Log.e(LOG_TAG, "onStop Notification start Called");
		
		startNotification();
		
		stopKeepingScreenOn();
	}
	

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
        Facebook.onActivityResume();
        SocialManager.applicationResumed();
        // This repeats the cancel from onStart, and it also covers a resume after a pause that had
        // no stop.
        stopAllNotification();
        keepScreenOn();
        
        if(mVideoAd == VideoAdProvider.ADCOLONY)
    		AdcolonyHelper.resume();
    }

    @Override
    protected void onPause(){
        super.onPause();
        Facebook.onActivityPause();
        
        startNotification();

        // Paired with the Apsalar session started in InitAnalytic; it is skipped when another
        // analytics provider is selected.
        if(mAnalytics == AnalyticProvider.APSALAR){
        	Apsalar.unregisterApsalarReceiver();
        }
        if(mVideoAd == VideoAdProvider.ADCOLONY)
    		AdcolonyHelper.pause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Facebook.onActivityResult(requestCode, resultCode, data);
        SocialManager.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Re-applies the immersive flags whenever the system bars become visible again.
     */
    private class OnSystemUiVisibilityChangeListener implements android.view.View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange (final int visibility) {

            // A cleared FULLSCREEN bit means the bars are showing again, so the immersive flags
            // are reapplied.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                checkDecoreView();
            }
        }
    }
    
    /**
     * Sets up the decorView instance var and applies appropriate UI visibility flags.
     */
    public void initDecoreView () {
        decorView = getWindow().getDecorView();
        this.checkDecoreView();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(USE_IMERSIVE_VIEW){
                decorView.setOnSystemUiVisibilityChangeListener (new OnSystemUiVisibilityChangeListener());
            }
        }
    }
    
    /**
     * Needs decorView to be set by initDecoreView first; on API levels below JELLY_BEAN_MR2, or
     * when immersive mode is off, it does nothing.
     */
    public void checkDecoreView(){
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
    		if(USE_IMERSIVE_VIEW){
	            decorView.setSystemUiVisibility (
	                // Set the content to appear under the system bars so that the
	                // content doesn't resize when the system bars hide and show.
	                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	
	            // Hide the nav bar and status bar
	            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
	
	            // Keep the app content behind the bars even if user swipes them up.
	            // Make sure you don't put any screen content that's touchable in the
	            // top and bottom areas of the screen because the swipe-up area takes
	            // precedence and does not send any touch events to your content.
	            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    		}
    	}
    }
    
    @Override
    public void onWindowFocusChanged (final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied each time the window regains focus, so they come back after
        // another window, such as a dialog, has taken focus.
        if (hasFocus) {
            checkDecoreView();
        }
    }
    
    /**
     * Set in onStart and onResume and cleared in onStop, so the screen stays on only while the
     * activity is visible.
     */
    void keepScreenOn(){
    	getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    void stopKeepingScreenOn(){
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    public boolean onKeyDown (final int keyCode, final KeyEvent e) {
        return super.onKeyDown(keyCode, e);
    }
    
    void stopAllNotification(){
    	if(pushLocalNotifiation){
    		Log.d(LOG_TAG, "stopAllNotification===================");
    		isNotificationStart = false;
	    	// Resetting isNotificationStart first lets the next pause or stop start the service
	    	// again.
	    	NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    	nMgr.cancelAll();
	    	Intent intent = new Intent(this, NotificationHelper.class); 
			stopService(intent);
    	}
    }
   
    void startNotification(){
		if(!isNotificationStart && pushLocalNotifiation){
			isNotificationStart = true;
			// NotificationHelper gets this activity before the service starts.
			NotificationHelper.init(Cricket.this);
			
			Log.d(LOG_TAG, "startNotificationService===================");
			
			Intent intent = new Intent(this, NotificationHelper.class); 
			startService(intent);
	    }
    }
    
    /**
     * Static, so it relies on Cocos2dxActivity's context; unlike stopAllNotification it ignores
     * pushLocalNotifiation and does not stop the service.
     */
    public static void clearNotification(){
    	NotificationManager nMgr = (NotificationManager) (getContext().getSystemService(Context.NOTIFICATION_SERVICE));
    	nMgr.cancelAll();
    }

	@Override
	public void onUserLeaveHint()
	{
	    super.onUserLeaveHint();
	    // Called when the user leaves by choice, for example with the Home key, and not when a
	    // dialog or incoming call takes over.
	    Helper.updateManualKeyPressCount();
	}
	
	
}
