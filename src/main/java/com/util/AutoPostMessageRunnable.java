/*
 * Posts a story to the user's Facebook feed when run, through the active session's Graph API. The
 * request's result goes to AutoPostMessageCallback, together with this runnable and the stored
 * callback address.
 */
package com.util;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class AutoPostMessageRunnable implements Runnable {
   private final String heading;
   private final String caption;
   private final String description;
   private final String badgeIconURL;
   private final String deeplinkURL;
   /**
    * Not used here except to be handed unchanged to the callback.
    */
   private final long callbackAddress;


   AutoPostMessageRunnable(String heading, String caption, String description, String badgeIconURL, String deeplinkURL, long callbackAddress) {
      this.heading = heading;
      this.caption = caption;
      this.description = description;
      this.badgeIconURL = badgeIconURL;
      this.deeplinkURL = deeplinkURL;
      this.callbackAddress = callbackAddress;
   }

   public void run() {
      Session session = Session.getActiveSession();
      // With no session, or one that is not open, nothing is posted and no callback is created.
      if(session != null && session.isOpened()) {
         String graphPath = "me/feed";
         Bundle params = new Bundle();
         params.putString("name", this.heading);
         params.putString("caption", this.caption);
         params.putString("description", this.description);
         params.putString("picture", this.badgeIconURL);
         params.putString("link", this.deeplinkURL);
         Request postMessageRequest = new Request(session, graphPath, params, HttpMethod.POST,
               new AutoPostMessageCallback(this, this.callbackAddress));
         // Sent as a one-request batch without blocking the calling thread; the callback handles
         // the response.
         Request.executeBatchAsync(new Request[]{postMessageRequest});
      }

   }

}
