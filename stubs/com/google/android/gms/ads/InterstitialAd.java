// Stand-in for AdMob's InterstitialAd (an ad service, not rebuilt): LorveVex only holds one.
package com.google.android.gms.ads;

public class InterstitialAd {
}
