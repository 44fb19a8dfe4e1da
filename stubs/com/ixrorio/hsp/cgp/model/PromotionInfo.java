// Stand-in for the HSP platform SDK's promotion info, whose servers can't be had here: the promotion on
// offer, with its reward and its install reward, as the promotion store made them.
package com.ixrorio.hsp.cgp.model;

public class PromotionInfo {
	private final PromotionItem reward;
	private final PromotionItem installReward;

	// The promotion's own reward and its install reward, each as an item.
	public PromotionInfo(PromotionItem reward, PromotionItem installReward) {
		this.reward = reward;
		this.installReward = installReward;
	}

	public int getPromotionId() {
		return reward.getPromotionId();
	}

	public int getTypeCode() {
		return reward.getTypeCode();
	}

	public int getRewardValue() {
		return reward.getRewardValue();
	}

	public String getEventUrl() {
		return reward.getEventUrl();
	}

	public String getRewardCode() {
		return reward.getRewardCode();
	}

	public String getBubbleText() {
		return reward.getBubbleText();
	}

	public String getButtonUrl() {
		return reward.getButtonUrl();
	}

	public String getPromotionBannerPortUrl() {
		return reward.getPromotionBannerPortUrl();
	}

	public String getPromotionBannerLandUrl() {
		return reward.getPromotionBannerLandUrl();
	}

	public int getRewardValue_install() {
		return installReward.getRewardValue();
	}

	public String getEventUrl_install() {
		return installReward.getEventUrl();
	}

	public String getRewardCode_install() {
		return installReward.getRewardCode();
	}

	public String getBubbleText_install() {
		return installReward.getBubbleText();
	}

	public String getButtonUrl_install() {
		return installReward.getButtonUrl();
	}

	public String getPromotionBannerPortUrl_install() {
		return installReward.getPromotionBannerPortUrl();
	}

	public String getPromotionBannerLandUrl_install() {
		return installReward.getPromotionBannerLandUrl();
	}

	@Override
	public String toString() {
		return "PromotionInfo[" + reward + ", install " + installReward + "]";
	}
}
