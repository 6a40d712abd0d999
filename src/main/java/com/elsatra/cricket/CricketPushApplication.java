/*
 * Initializes the Parse client once, when the application process starts, before activities like
 * Cricket run.
 */
package com.elsatra.cricket;

import android.app.Application;

import com.parse.Parse;

public class CricketPushApplication extends Application {
  private static final String API_KEY = "YOUR_API_KEY";
  @Override
  public void onCreate() {
    super.onCreate();
    Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
  }

}
