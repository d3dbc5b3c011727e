/*
 * Stand-in for the NASWall ad SDK (not available here): one offer of the ad wall.
 */
package com.nextapps.naswall;

public final class x {
	final String title;
	final String iconUrl;
	final String missionText;
	final String adPrice;
	final int rewardPrice;
	final String rewardUnit;
	final int adType;
	/** Store page that joining the offer opens, or null for an offer that has ended. */
	final String joinUrl;

	x(String title, String iconUrl, String missionText, String adPrice, int rewardPrice, String rewardUnit,
			int adType, String joinUrl) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.missionText = missionText;
		this.adPrice = adPrice;
		this.rewardPrice = rewardPrice;
		this.rewardUnit = rewardUnit;
		this.adType = adType;
		this.joinUrl = joinUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMissionText() {
		return missionText;
	}

	public String getAdPrice() {
		return adPrice;
	}

	public int getRewardPrice() {
		return rewardPrice;
	}

	public String getRewardUnit() {
		return rewardUnit;
	}

	public int getAdType() {
		return adType;
	}
}
