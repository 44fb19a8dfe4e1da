// Stand-in for the HSP platform SDK's promotion item, whose servers can't be had here: one promotion of
// a shape, as the promotion store made it.
package com.ixrorio.hsp.cgp.model;

public class PromotionItem {
	private final int promotionId;
	private final int promotionType;
	private final int typeCode;
	private final int rewardValue;
	private final String eventUrl;
	private final String rewardCode;
	private final String bubbleText;
	private final String buttonUrl;
	private final String promotionBannerPortUrl;
	private final String promotionBannerLandUrl;

	public PromotionItem(int promotionId, int promotionType, int typeCode, int rewardValue, String eventUrl,
			String rewardCode, String bubbleText, String buttonUrl, String promotionBannerPortUrl,
			String promotionBannerLandUrl) {
		this.promotionId = promotionId;
		this.promotionType = promotionType;
		this.typeCode = typeCode;
		this.rewardValue = rewardValue;
		this.eventUrl = eventUrl;
		this.rewardCode = rewardCode;
		this.bubbleText = bubbleText;
		this.buttonUrl = buttonUrl;
		this.promotionBannerPortUrl = promotionBannerPortUrl;
		this.promotionBannerLandUrl = promotionBannerLandUrl;
	}

	public int getPromotionId() {
		return promotionId;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public int getRewardValue() {
		return rewardValue;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public String getRewardCode() {
		return rewardCode;
	}

	public String getBubbleText() {
		return bubbleText;
	}

	public String getButtonUrl() {
		return buttonUrl;
	}

	public String getPromotionBannerPortUrl() {
		return promotionBannerPortUrl;
	}

	public String getPromotionBannerLandUrl() {
		return promotionBannerLandUrl;
	}

	@Override
	public String toString() {
		return "PromotionItem[" + promotionId + ", type " + promotionType + ", " + rewardCode + " " + rewardValue + "]";
	}
}
