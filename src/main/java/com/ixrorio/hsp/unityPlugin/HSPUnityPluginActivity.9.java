package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.payment.HSPPaymentItemInfo;
import com.ixrorio.hsp.payment.HSPPaymentProductInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bridge called from Unity: SDK objects live in objectMap under int handles, and only the handles
 * and flat field strings cross to Unity.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Handle table shared by every call and callback. A getter whose handle is missing or holds
	 * another type returns its fallback value instead of throwing.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	/**
	 * Every asynchronous result is sent with UnitySendMessage to the Unity object named here.
	 */
	static String _cbGameObject = "";

	
	/*
	 * Payment
	 */
	public static String hsp_productInfo_getProductID(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductID");
		
		String res = "";
		// The do/while(false) block lets break jump straight to the fallback return. The same
		// pattern is used throughout this class.
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductID();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductName(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductName");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductName();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductDescription(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductDescription");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getProductDescription();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getProductInformation(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getProductInformation");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getPoductInformation();
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getCurrency(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getCurrency");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getCurrency();
			
		}while(false);
		return res;
	}
	
	/**
	 * Returns 0 when the handle is unknown or not a product, so 0 cannot be told apart from a real
	 * zero price.
	 */
	public static double hsp_productInfo_getPrice(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getPrice");
		
		double res = 0;
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			return productInfo.getPrice();
			
		}while(false);
		return res;
	}
	
	/**
	 * Formatted as 14 digits (yyyyMMddHHmmss) in the device's default time zone. Returns "" when
	 * the handle is bad or no date is set.
	 */
	public static String hsp_productInfo_getValidStartDate(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getValidStartDate");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date date = productInfo.getValidStartDate();
			if(date == null) break;
			// A new formatter is made on every call, so no SimpleDateFormat is shared between
			// threads.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			return formatter.format(date);
			
		}while(false);
		return res;
	}
	
	public static String hsp_productInfo_getValidEndDate(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getValidEndDate");
		
		String res = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			Date date = productInfo.getValidEndDate();
			if(date == null) break;
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			return formatter.format(date);
			
		}while(false);
		return res;
	}

	/**
	 * Unlike the other getters, this returns null, not "", when the handle is bad or the product
	 * has no item list. An empty list gives just a count of 0.
	 */
	public static String hsp_productInfo_getItemInfoList(int productInfoNum){
		unity_android_log("HSP Unity SDK", "hsp_productInfo_getItemInfoList");
		
		String stringRes = "";
		Object obj = objectMap.get(productInfoNum);
		do{
			if(obj == null || !(obj instanceof HSPPaymentProductInfo)) break;
			HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;

			List<HSPPaymentItemInfo> itemInfoList = productInfo.getItemInfos();
			do{
				if(itemInfoList == null) break;
				
				// The count comes first so the reader knows how many item records follow. Each
				// record is: id, name, provide type, use type, description, information, quantity.
				stringRes += addIntValue(itemInfoList.size());
				for(int i=0; i<itemInfoList.size(); i++)
				{
					stringRes += addStringValue(itemInfoList.get(i).getItemID());
					stringRes += addStringValue(itemInfoList.get(i).getItemName());
					
					// Provide type is written as 0 for coin and 1 for item. Any other value writes
					// nothing, so that record has one field fewer.
					if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_COIN))
						stringRes += addIntValue(0);
					else if(itemInfoList.get(i).getItemProvideType().equals(HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM))
						stringRes += addIntValue(1);

					// Use type is written as 0 for once and 1 for forever. Any other value writes
					// no field.
					if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_ONCE))
						stringRes += addIntValue(0);
					else if(itemInfoList.get(i).getItemUseType().equals(HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_FOREVER))
						stringRes += addIntValue(1);
					
					stringRes += addStringValue(itemInfoList.get(i).getItemDescription());
					stringRes += addStringValue(itemInfoList.get(i).getItemInfomation());
					stringRes += addIntValue(itemInfoList.get(i).getItemQuantity());
				}
				return stringRes;
			}while(false);
			
		}while(false);
		return null; // no item info list

	}
	
	
	/*
	 * Profile
	 */
	public static String hsp_profile_toString(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_toString");

		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.toString();

		} while (false);
		return null;
	}

	/**
	 * Returns 0 when the handle is unknown or not a profile.
	 */
	public static long hsp_profile_getMemberNo(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getMemberNo");

		long res = 0;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getMemberNo();

		} while (false);
		return res;
	}

	public static String hsp_profile_getNickname(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getNickname");

		String res = null;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getNickname();

		} while (false);
		return res;

	}

	public static boolean hsp_profile_isValid(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_isValid");

		boolean res = false;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.isValid();

		} while (false);
		return res;
	}

	public static boolean hsp_profile_isOnlineExposed(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_isOnlineExposed");

		boolean res = false;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.isOnlineExposed();

		} while (false);
		return res;
	}

	public static String hsp_profile_getLastLoginDate(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getLastLoginDate");

		String res = "";
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;

			Date date = profile.getLastLoginDate();
			do {
				if (date == null)
					break;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				return formatter.format(date);
			} while (false);

		} while (false);
		return res;
	}

	public static int hsp_profile_getRecentPlayedGameNo(int profileNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getRecentPlayedGameNo");

		int res = 0;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			return profile.getRecentPlayedGameNo();

		} while (false);
		return res;
	}

	/**
	 * Every successful call registers the detailed profile under a fresh handle, even if it is
	 * null. Calling twice gives two handles. Returns -1 only for a bad profile handle.
	 */
	public static int hsp_profile_getDetailedProfile(int profileNum) {

		unity_android_log("HSP Unity SDK", "hsp_profile_getDetailedProfile");

		int res = -1; // invalid value
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;
			HSPProfile profile = (HSPProfile) obj;
			HSPDetailedProfile detailedProfile = profile.getDetailedProfile();

			res = getObjectNum();
			objectMap.put(res, detailedProfile);
			return res;

		} while (false);
		return res;
	}

	public static String hsp_profile_getProfileImageURL(int profileNum, boolean bIsThumbnail) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getProfileImageURL");

		String res = null;
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;

			HSPProfile profile = (HSPProfile) obj;
			res = profile.getProfileImageURL(bIsThumbnail);
			return res;

		} while (false);
		return res;
	}

	/**
	 * Needs no handle; the URL is built from the member number alone.
	 */
	public static String hsp_profile_getProfileImageURL2(long memberNo, boolean bIsThumbnail) {
		unity_android_log("HSP Unity SDK", "hsp_profile_getProfileImageURL2");

		return HSPProfile.getProfileImageURL(memberNo, bIsThumbnail);
	}

	/**
	 * The handler number is echoed first in the callback so Unity can match the reply to its
	 * request.
	 */
	public static void hsp_profile_requestProfileImageUrls(final long[] memberNos, final boolean bIsThumbnail, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_requestProfileImageUrls");
		
		final int fHandlerNum = handlerNum;

		// The SDK call takes a List<Long>, so the primitive array is boxed here.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.requestProfileImageUrls(memberNoArray, bIsThumbnail, new HSPProfile.HSPRequestProileImageUrlsCB() {

			@Override
			public void onProfileImageUrlsReceive(List<String> profileImageUrls, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);
				do {
					// Payload: handler, URL count, each URL, result handle. A null list is sent as
					// a count of 0 with no URLs.
					if (profileImageUrls != null) {

						res += addIntValue(profileImageUrls.size());
						for (String strUrl : profileImageUrls) {
							res += addStringValue(strUrl);
						}

						break;
					}

					res += addIntValue(0);

				} while (false);

				// The result is always registered and its handle is always the last field, on
				// success and on failure alike.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive", res);

			}
		});
	}

	public static void hsp_profile_loadProfiles(final long[] memberNos, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_loadProfiles");

		final int fHandlerNum = handlerNum;

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.loadProfiles(memberNoArray, new HSPProfile.HSPLoadProfilesCB() {

			@Override
			public void onProfilesLoad(List<HSPProfile> profiles, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);
				do {

					if (profiles != null) {

						res += addIntValue(profiles.size());
						// Each loaded profile gets its own new handle, so Unity reads the fields
						// through the hsp_profile_* getters. Payload: handler, count, the handles,
						// result handle.
						for (HSPProfile profile : profiles) {

							int profileNum = getObjectNum();
							objectMap.put(profileNum, profile);
							res += addIntValue(profileNum);
						}

						break;
					}

					res += addIntValue(0);

				} while (false);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_loadProfiles_onProfilesLoad : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadProfiles_onProfilesLoad", res);

			}
		});
	}

	public static void hsp_profile_queryCurrentGameNos(final long[] memberNos, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_queryCurrentGameNos");

		final int fHandlerNum = handlerNum;

		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(Long.valueOf(memberNo));
		}

		HSPProfile.queryCurrentGameNos(memberNoArray, new HSPProfile.HSPQueryCurrentGameNosCB() {

			@Override
			public void onCurrentGameNosReceive(Map<Long, Integer> currentGameNos, HSPResult result) {

				String res = "";
				res += addIntValue(fHandlerNum);

				// Pairs are built in a separate string because the count must come before them,
				// and it is only known after entries with null values are skipped.
				String stringRes = "";
				int stringCount = 0;

				for (Map.Entry<Long, Integer> entry : currentGameNos.entrySet()) {
					Long key = entry.getKey();
					Integer value = entry.getValue();

					if (value == null || !(value instanceof Integer))
						continue;

					stringCount++;
					// Each pair is member number then game number. For example, two usable entries
					// give count 2 followed by four values.
					stringRes += addLongValue(key);
					stringRes += addIntValue(value);
				}

				res += addIntValue(stringCount);
				res += stringRes;

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive", res);
			}
		});
	}

	public static void hsp_profile_loadDetailedProfile(int profileNum, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_profile_loadDetailedProfile");

		final int fHandlerNum = handlerNum;

		// With an unknown or non-profile handle, no request is made and no message is ever sent to
		// Unity for this handler.
		Object obj = objectMap.get(profileNum);
		do {
			if (obj == null || !(obj instanceof HSPProfile))
				break;

			HSPProfile profile = (HSPProfile) obj;
			profile.loadDetailedProfile(new HSPProfile.HSPLoadDetailedProfileCB() {

				@Override
				public void onDetailedProfileLoad(HSPDetailedProfile detailedProfile,
						HSPResult result) {

					String res = "";
					res += addIntValue(fHandlerNum);

					do {

						// Payload: handler, detailed-profile handle (or -1 when the SDK gives
						// none), result handle.
						if (detailedProfile != null) {
							int detailedProfileNum = getObjectNum();
							objectMap.put(detailedProfileNum, detailedProfile);
							res += addIntValue(detailedProfileNum);

							break;
						}

						res += addIntValue(-1);	// invalid value

					} while (false);

					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "hsp_profile_loadDetailedProfile_onDetailedProfileLoad : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_profile_loadDetailedProfile_onDetailedProfileLoad", res);
				}
			});

		} while (false);
	}

	/*
	 * 
	 * CGP
	 * 
	 */
	public static String hsp_promotionInfo_toString(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_toString");

		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.toString();

		} while (false);
		return null;
	}

	/**
	 * Returns 0 when the handle is unknown or not a PromotionInfo. Type code uses the same
	 * fallback.
	 */
	public static int hsp_promotionInfo_getPromotionId(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getPromotionId");

		int res = 0;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getPromotionId();

		} while (false);
		return res;
	}

	public static int hsp_promotionInfo_getTypeCode(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getTypeCode");

		int res = 0;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getTypeCode();

		} while (false);
		return res;
	}

	/**
	 * Returns null, not "", for a bad handle.
	 */
	public static String hsp_promotionInfo_getEventUrl(int promotionInfoNum) {
		unity_android_log("HSP Unity SDK", "hsp_promotionInfo_getEventUrl");

		String res = null;
		Object obj = objectMap.get(promotionInfoNum);
		do {
			if (obj == null || !(obj instanceof PromotionInfo))
				break;
			PromotionInfo promotionInfo = (PromotionInfo) obj;

			return promotionInfo.getEventUrl();

		} while (false);
		return res;
	}
	
}
