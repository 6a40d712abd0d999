// Stand-in for the AdColony SDK's AdColonyAdAvailabilityListener (ad stand-in, see AdColony).
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
