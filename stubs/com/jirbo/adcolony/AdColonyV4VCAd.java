// Stand-in for the AdColony SDK's AdColonyV4VCAd: showing it plays at once and rewards.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	/**
	 * Unlike AdColony, no video plays: the start, the reward and the finish all come at once.
	 */
	public void show() {
		listener.onAdColonyAdStarted(this);
		for (AdColonyV4VCListener rewardListener : AdColony.rewardListeners) {
			rewardListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		}
		listener.onAdColonyAdAttemptFinished(this);
	}
}
