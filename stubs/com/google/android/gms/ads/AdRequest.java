// Stand-in for AdMob's AdRequest (an ad service, not rebuilt): LorveVex only holds one.
package com.google.android.gms.ads;

public class AdRequest {
}
