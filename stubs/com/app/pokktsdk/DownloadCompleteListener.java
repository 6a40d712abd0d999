// Stand-in for the Pokkt video-ad SDK's DownloadCompleteListener (ad stand-in, see PokktManager).
package com.app.pokktsdk;

public interface DownloadCompleteListener {
	void onDownloadCompletion(int value);
}
