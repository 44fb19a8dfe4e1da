package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Unity-facing accessors for promotion info, promotion items and rankings, plus the ranking
 * loaders that store results in the shared object map and report them back to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage from this class. It is
	 * empty until assigned, and the loaders use whatever value it holds when their callback runs.
	 */
	static String _cbGameObject = "";

	/**
	 * Handle table shared by every SDK object type. Unity holds only the int keys, and each
	 * accessor checks the stored type, so a key bound to another kind of object yields the default
	 * rather than a ClassCastException.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();


// region HSPPromotionInfo

	public static String hsp_promotionInfo_getRewardCode(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardCode");
		
		String ret = null;

		// An unknown handle, or one bound to another type, returns null. The int getters return 0
		// in the same case, so Unity cannot tell a miss from a real zero.
		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardCode();
		
		return ret;
	}

	public static int hsp_promotionInfo_getRewardValue(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardValue");
		
		int ret = 0;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardValue();
		
		return ret;
	}

	public static String hsp_promotionInfo_getBubbleText(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getBubbleText");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getBubbleText();
		
		return ret;
	}

	public static String hsp_promotionInfo_getButtonUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getButtonUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getButtonUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerPortUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerPortUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerPortUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerLandUrl(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerLandUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerLandUrl();
		
		return ret;
	}

	public static String hsp_promotionInfo_getEventUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getEventUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getEventUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getRewardCode_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardCode_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardCode_install();
		
		return ret;
	}

	public static int hsp_promotionInfo_getRewardValue_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getRewardValue_install");
		
		int ret = 0;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getRewardValue_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getBubbleText_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getBubbleText_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getBubbleText_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getButtonUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getButtonUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getButtonUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerPortUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerPortUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerPortUrl_install();
		
		return ret;
	}

	public static String hsp_promotionInfo_getPromotionBannerLandUrl_install(int promotionInfoNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionBannerLandUrl_install");
		
		String ret = null;

		Object obj = objectMap.get(promotionInfoNum);
		if (obj == null || !(obj instanceof PromotionInfo)) {
			return ret;
		}
		PromotionInfo promotionInfo = (PromotionInfo)obj;
		ret = promotionInfo.getPromotionBannerLandUrl_install();
		
		return ret;
	}

// endregion
// region HSPPromotionItem

	public static String hsp_promotionItem_toString(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_toString");
		
		String ret = null;

		// Same lookup rule as the promotion-info getters: a missing or wrongly typed handle gives
		// null here and 0 in the int getters.
		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.toString();
		
		return ret;
	}

	public static int hsp_promotionItem_getPromotionId(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionId");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionId();
		
		return ret;
	}

	public static int hsp_promotionItem_getPromotionType(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionType");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionType();
		
		return ret;
	}

	public static int hsp_promotionItem_getTypeCode(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getTypeCode");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getTypeCode();
		
		return ret;
	}

	public static String hsp_promotionItem_getEventUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getEventUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getEventUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getRewardCode(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getRewardCode");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getRewardCode();
		
		return ret;
	}

	public static int hsp_promotionItem_getRewardValue(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getRewardValue");
		
		int ret = 0;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getRewardValue();
		
		return ret;
	}

	public static String hsp_promotionItem_getBubbleText(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getBubbleText");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getBubbleText();
		
		return ret;
	}

	public static String hsp_promotionItem_getButtonUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getButtonUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getButtonUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getPromotionBannerPortUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionBannerPortUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionBannerPortUrl();
		
		return ret;
	}

	public static String hsp_promotionItem_getPromotionBannerLandUrl(int promotionItemNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_promotionItem_getPromotionBannerLandUrl");
		
		String ret = null;

		Object obj = objectMap.get(promotionItemNum);
		if (obj == null || !(obj instanceof PromotionItem)) {
			return ret;
		}
		PromotionItem promotionItem = (PromotionItem)obj;
		ret = promotionItem.getPromotionBannerLandUrl();
		
		return ret;
	}

// endregion
// region HSPRanking

	public static String hsp_ranking_toString(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_toString");
		
		String ret = null;

		// Same lookup rule for rankings: a missing or wrongly typed handle gives null or 0.
		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.toString();

		return ret;
	}

	public static int hsp_ranking_getFactor(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getFactor");

		int	ret = 0;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getFactor();

		return ret;
	}

	public static String hsp_ranking_getName(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getName");
		
		String ret = null;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getName();
		
		return ret;
	}

	/**
	 * Encodes a period as the int code Unity reads: daily 0, weekly 1, monthly 2, total 3. This
	 * must stay the inverse of getRankingPeriod. A null or unlisted period also gives 0, so it
	 * reads back as daily.
	 */
	private static int getRankingPeriodValue(HSPRanking.HSPRankingPeriod rankingPeriod)
	{
		int value = 0;

		if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY) {
			value = 0;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) {
			value = 1;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) {
			value = 2;
		} else if (rankingPeriod == HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) {
			value = 3;
		}

		return value;
	}

	/**
	 * Decodes a Unity period code. Any value outside 0 to 3 falls back to daily instead of
	 * failing.
	 */
	private static HSPRanking.HSPRankingPeriod getRankingPeriod(int rankingPeriodValue)
	{
		HSPRanking.HSPRankingPeriod rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		
		if (rankingPeriodValue == 0) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY;
		} else if (rankingPeriodValue == 1) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY;
		} else if (rankingPeriodValue == 2) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY;
		} else if (rankingPeriodValue == 3) {
			rankingPeriod = HSPRanking.HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL;
		}
		
		return rankingPeriod; 
	}

	/**
	 * Returns the period count followed by one code per period, each appended by addIntValue. For
	 * example, weekly and total give count 2, then codes 1 and 3. An empty list gives only the
	 * count 0, while a missing handle or a null list gives null.
	 */
	public static String hsp_ranking_getPeriods(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getPeriods");
		Object obj = objectMap.get(rankingNum);

		if (obj == null || !(obj instanceof HSPRanking)) {
			return null;
		}

		HSPRanking ranking = (HSPRanking)obj;
		List<HSPRanking.HSPRankingPeriod> rankingPeriodList = ranking.getPeriods();
		if (rankingPeriodList == null) {
			return null;
		}

		String res = "";
		res += addIntValue(rankingPeriodList.size());
		for (int i=0; i<rankingPeriodList.size(); i++) {
			res += addIntValue(getRankingPeriodValue(rankingPeriodList.get(i)));
		}
		
		return res;
	}

	public static String hsp_ranking_getUnit(int rankingNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getUnit");

		String	ret = null;

		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		ret = ranking.getUnit();

		return ret;
	}

	/**
	 * Unlike the other getters, a missing handle or a null reset date gives "" rather than null.
	 */
	public static String hsp_ranking_getResetDate(int rankingNum, int rankingPeriod)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_getResetDate");

		String ret = "";
		Object obj = objectMap.get(rankingNum);
		if (obj == null || !(obj instanceof HSPRanking)) {
			return ret;
		}
		HSPRanking ranking = (HSPRanking)obj;
		// An out-of-range period code falls back to the daily reset date.
		Date date = ranking.getResetDate(getRankingPeriod(rankingPeriod));

		if (date != null) {
			// Produces fourteen digits: a four-digit year, then two digits each for month, day,
			// 24-hour hour, minute and second, in the device's default time zone.
			ret = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(date);
		}

		return ret;
	}


	/**
	 * Message sent to Unity holds, in order: handlerNum, ranking count, one handle per ranking,
	 * factor, period code, result handle.
	 */
	public static void hsp_ranking_loadRankings(int gameNo, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_loadRankings");

		HSPRanking.loadRankings(gameNo, new HSPRanking.HSPLoadRankingsCB() {
			@Override
			public void onRankingsLoad(List<HSPRanking> rankingList, int factor, HSPRanking.HSPRankingPeriod period, HSPResult result) {
				String res = "";

				// Echoing handlerNum first lets Unity match the reply to the request that started
				// it.
				res += addIntValue(handlerNum);

				if (rankingList != null) {
					res += addIntValue(rankingList.size());
					for(HSPRanking ranking:rankingList) {
						// Each ranking is stored under the handle getObjectNum returns, and Unity
						// later passes that handle to the hsp_ranking_ accessors.
						int rankingNum = getObjectNum();
						objectMap.put(rankingNum, ranking);
						res += addIntValue(rankingNum);
					}
				} else {
					// A null list is sent as count 0 so that factor, period and result keep the
					// same positions for the parser on the Unity side.
					res += addIntValue(0);
				}

				res += addIntValue(factor);
				// A null period encodes as 0, the same code as daily.
				res += addIntValue(getRankingPeriodValue(period));

				// The result is stored as an object too. Unity receives its handle, not its
				// fields.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_loadRankings_onRankingsLoad : "+res);

				// The method name must match the receiving method on the Unity side, and the
				// payload is the string built above.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRankings_onRankingsLoad", res);
			}
		});
	}


	/**
	 * Message sent to Unity holds, in order: handlerNum, ranking handle, result handle.
	 */
	public static void hsp_ranking_loadRanking(int gameNo, int factor, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_loadRanking");

		HSPRanking.loadRanking(gameNo, factor, new HSPRanking.HSPLoadRankingCB() {
			@Override
			public void onRankingLoad(HSPRanking ranking, HSPResult result) {
				String res = "";

				res += addIntValue(handlerNum);

				// A handle is allocated even when ranking is null. HashMap keeps the null value,
				// so the hsp_ranking_ accessors return their defaults for that handle.
				int rankingNum = getObjectNum();
				objectMap.put(rankingNum, ranking);

				res += addIntValue(rankingNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_loadRanking_onRankingLoad : "+res);

				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_ranking_loadRanking_onRankingLoad", res);
			}
		});
	}

}
