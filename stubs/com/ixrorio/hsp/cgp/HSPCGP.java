// Stand-in for the HSP platform SDK's cross promotions, whose servers can't be had here: each custom
// datum the game sends offers a promotion to the signed-in member, kept in memory until its reward is
// completed.
package com.ixrorio.hsp.cgp;

import android.app.Activity;
import android.content.Context;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.ixrorio.hsp.cgp.model.PromotionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPCGP {
	public interface CheckPromotionCB {
		void onCheckPromotion(HSPResult result, Object object, PromotionState state);
	}

	public interface CheckPromotionMapCB {
		void onCheckPromotion(HSPResult result, Object object, HashMap<CGPType.ShapeType, PromotionState> stateMap);
	}

	public interface HSPSendCustomDataCB {
		void onSendCustomData(HSPResult result);
	}

	private static final class Promotion {
		final int id;
		final String key;
		final CGPType.ShapeType shape;
		long value;
		boolean rewardRequired;

		Promotion(int id, String key, CGPType.ShapeType shape) {
			this.id = id;
			this.key = key;
			this.shape = shape;
		}
	}

	private static int lastPromotionId;
	// "gameNo:memberNo" of the core to the promotions offered there, oldest first.
	private static final Map<String, List<Promotion>> offers = new HashMap<String, List<Promotion>>();

	// Answers true (the check is under way); the state is REWARD_REQUIRED when a launched promotion's
	// reward is due, else PROMOTION_EXISTS when one is offered, else NONE.
	public static boolean checkPromotion(Context context, CheckPromotionCB cb) {
		cb.onCheckPromotion(HSPResult.getSuccessResult("CGP"), null, stateOf(null));
		return true;
	}

	// The same, per shape; the map holds every shape.
	public static boolean checkPromotion(Context context, CheckPromotionMapCB cb) {
		HashMap<CGPType.ShapeType, PromotionState> states = new HashMap<CGPType.ShapeType, PromotionState>();
		for (CGPType.ShapeType shape : CGPType.ShapeType.values()) {
			states.put(shape, stateOf(shape));
		}
		cb.onCheckPromotion(HSPResult.getSuccessResult("CGP"), null, states);
		return true;
	}

	// The oldest promotion offered, or null when there is none.
	public static PromotionInfo getPromotionInfo() {
		List<Promotion> promotions = promotions();
		if (promotions.isEmpty()) {
			return null;
		}
		Promotion promotion = promotions.get(0);
		return new PromotionInfo(item(promotion, ""), item(promotion, "_install"));
	}

	public static List<PromotionItem> getPromotionInfo(CGPType.ShapeType shapeType) {
		List<PromotionItem> items = new ArrayList<PromotionItem>();
		for (Promotion promotion : promotions()) {
			if (promotion.shape == shapeType) {
				items.add(item(promotion, ""));
			}
		}
		return items;
	}

	// Launching the oldest promotion makes its reward due.
	public static boolean launchPromotion(Activity activity) {
		List<Promotion> promotions = promotions();
		return !promotions.isEmpty() && launch(promotions.get(0));
	}

	public static boolean launchPromotion(Activity activity, PromotionItem item) {
		return launch(find(item.getPromotionId()));
	}

	// The list shows nothing here and is closed at once.
	public static boolean launchPromotionListInWeb(Activity activity) {
		return true;
	}

	// Completing gives the due reward of the oldest launched promotion and ends that promotion.
	public static boolean completePromotion(Context context) {
		return complete(due());
	}

	public static boolean completePromotion(Context context, PromotionItem item) {
		return complete(find(item.getPromotionId()));
	}

	public static boolean completeInstallPromotion(Context context) {
		return complete(due());
	}

	public static boolean completeInstallPromotion(Context context, PromotionItem item) {
		return complete(find(item.getPromotionId()));
	}

	// Offers a promotion for the key (its value is the reward), or updates the reward of the one
	// offered for it. The shape is the one the key starts with (any case), else NORMAL.
	public static void sendCustomData(String key, long value, HSPSendCustomDataCB cb) {
		String name = String.valueOf(key);
		Promotion promotion = null;
		List<Promotion> promotions = promotions();
		for (Promotion offered : promotions) {
			if (offered.key.equals(name)) {
				promotion = offered;
			}
		}
		if (promotion == null) {
			CGPType.ShapeType shape = CGPType.ShapeType.NORMAL;
			for (CGPType.ShapeType named : CGPType.ShapeType.values()) {
				if (name.toUpperCase().startsWith(named.name())) {
					shape = named;
				}
			}
			promotion = new Promotion(++lastPromotionId, name, shape);
			promotions.add(promotion);
		}
		promotion.value = value;
		cb.onSendCustomData(HSPResult.getSuccessResult("CGP"));
	}

	private static List<Promotion> promotions() {
		HSPCore core = HSPCore.getInstance();
		String owner = core == null ? "0:0" : core.getGameNo() + ":" + core.getMemberNo();
		List<Promotion> promotions = offers.get(owner);
		if (promotions == null) {
			promotions = new ArrayList<Promotion>();
			offers.put(owner, promotions);
		}
		return promotions;
	}

	private static PromotionState stateOf(CGPType.ShapeType shape) {
		PromotionState state = PromotionState.CGP_NONE;
		for (Promotion promotion : promotions()) {
			if (shape == null || promotion.shape == shape) {
				if (promotion.rewardRequired) {
					return PromotionState.CGP_REWARD_REQUIRED;
				}
				state = PromotionState.CGP_PROMOTION_EXISTS;
			}
		}
		return state;
	}

	private static Promotion find(int promotionId) {
		for (Promotion promotion : promotions()) {
			if (promotion.id == promotionId) {
				return promotion;
			}
		}
		return null;
	}

	private static Promotion due() {
		for (Promotion promotion : promotions()) {
			if (promotion.rewardRequired) {
				return promotion;
			}
		}
		return null;
	}

	private static boolean launch(Promotion promotion) {
		if (promotion == null) {
			return false;
		}
		promotion.rewardRequired = true;
		return true;
	}

	private static boolean complete(Promotion promotion) {
		if (promotion == null || !promotion.rewardRequired) {
			return false;
		}
		promotions().remove(promotion);
		return true;
	}

	// promotionType and typeCode are the shape's number (NORMAL 0, ENDING 1, FREECHARGE 2); the suffix
	// marks the install reward's codes and addresses.
	private static PromotionItem item(Promotion promotion, String suffix) {
		String url = "hsp://promotion/" + promotion.id + "/";
		String rewardCode = promotion.key + suffix;
		return new PromotionItem(promotion.id, promotion.shape.ordinal(), promotion.shape.ordinal(),
				(int) promotion.value, url + "event" + suffix, rewardCode, rewardCode + " x" + promotion.value,
				url + "button" + suffix, url + "banner_port" + suffix, url + "banner_land" + suffix);
	}
}
