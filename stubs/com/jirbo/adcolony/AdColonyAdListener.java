// Stand-in for the AdColony SDK's AdColonyAdListener (ad stand-in, see AdColony).
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
