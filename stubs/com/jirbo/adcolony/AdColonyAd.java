// Stand-in for the AdColony SDK's AdColonyAd (ad stand-in, see AdColony).
package com.jirbo.adcolony;

public class AdColonyAd {
}
