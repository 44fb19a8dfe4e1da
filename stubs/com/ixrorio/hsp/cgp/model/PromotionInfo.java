// Stand-in for the HSP platform SDK's promotion info, whose servers can't be had here: the promotion on
// offer, with its reward and its install reward, as the promotion store made them.
package com.ixrorio.hsp.cgp.model;

public class PromotionInfo {
	private final int promotionId;
	private final int typeCode;
	private final int rewardValue;
	private final String eventUrl;
	private final String rewardCode;
	private final String bubbleText;
	private final String buttonUrl;
	private final String promotionBannerPortUrl;
	private final String promotionBannerLandUrl;
	private final int rewardValue_install;
	private final String eventUrl_install;
	private final String rewardCode_install;
	private final String bubbleText_install;
	private final String buttonUrl_install;
	private final String promotionBannerPortUrl_install;
	private final String promotionBannerLandUrl_install;

	// The promotion's own reward and its install reward, each as an item.
	public PromotionInfo(PromotionItem reward, PromotionItem installReward) {
		this.promotionId = reward.getPromotionId();
		this.typeCode = reward.getTypeCode();
		this.rewardValue = reward.getRewardValue();
		this.eventUrl = reward.getEventUrl();
		this.rewardCode = reward.getRewardCode();
		this.bubbleText = reward.getBubbleText();
		this.buttonUrl = reward.getButtonUrl();
		this.promotionBannerPortUrl = reward.getPromotionBannerPortUrl();
		this.promotionBannerLandUrl = reward.getPromotionBannerLandUrl();
		this.rewardValue_install = installReward.getRewardValue();
		this.eventUrl_install = installReward.getEventUrl();
		this.rewardCode_install = installReward.getRewardCode();
		this.bubbleText_install = installReward.getBubbleText();
		this.buttonUrl_install = installReward.getButtonUrl();
		this.promotionBannerPortUrl_install = installReward.getPromotionBannerPortUrl();
		this.promotionBannerLandUrl_install = installReward.getPromotionBannerLandUrl();
	}

	public int getPromotionId() {
		return promotionId;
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

	public int getRewardValue_install() {
		return rewardValue_install;
	}

	public String getEventUrl_install() {
		return eventUrl_install;
	}

	public String getRewardCode_install() {
		return rewardCode_install;
	}

	public String getBubbleText_install() {
		return bubbleText_install;
	}

	public String getButtonUrl_install() {
		return buttonUrl_install;
	}

	public String getPromotionBannerPortUrl_install() {
		return promotionBannerPortUrl_install;
	}

	public String getPromotionBannerLandUrl_install() {
		return promotionBannerLandUrl_install;
	}

	@Override
	public String toString() {
		return "PromotionInfo[" + promotionId + ", type " + typeCode + ", " + rewardCode + " " + rewardValue + ", "
				+ rewardCode_install + " " + rewardValue_install + "]";
	}
}
