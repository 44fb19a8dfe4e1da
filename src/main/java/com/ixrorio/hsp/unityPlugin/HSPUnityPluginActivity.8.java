package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMyProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.HSPPaymentProductInfo;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge called from Unity scripts. SDK objects are kept in objectMap under integer handles. Each
 * asynchronous SDK callback is answered with UnitySendMessage, carrying a string built from those
 * handles.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	
	/**
	 * Name of the Unity game object that receives every callback message below. The second
	 * argument of each UnitySendMessage must match a method name on that object.
	 */
	static String _cbGameObject = "";
	/**
	 * Handle table shared by all bridge methods. Unity passes these numbers back in, such as
	 * myProfileNum, and receives new ones for results. An entry keeps its object reachable for as
	 * long as it stays in the map.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	// Profile method 
	public static void hsp_myProfile_reportGender(int myProfileNum, int gender, int handlerNum) {
		// Forwards a gender report for the profile stored under myProfileNum. If that number does
		// not map to an HSPMyProfile, the call does nothing and Unity never gets the onReport
		// message for handlerNum.
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGender");
		
		// Final copy so the anonymous callback can capture the handler number, since the parameter
		// itself is not final.
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
		
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			// Unity codes are 1 for male and 2 for female. Any other value, including 0, is
			// reported as unknown.
			HSPDetailedProfile.HSPGender genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_UNKNOWN;
			if (gender == 1) { // GENDER_MALE
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_MALE;
			} else if (gender == 2) { // GENDER_FEMALE
				genderType = HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE;
			} 
			
			myProfile.reportGender(genderType, new HSPMyProfile.HSPReportGenderCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";
					
					// The Unity side must parse the payload in this order: handler number first,
					// then the handle of the stored HSPResult.
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					// The result is stored instead of being written into the string, so Unity can
					// query it later through its handle.
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);			
				
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGender_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGender_onReport", res);		
			
				}	
			});				
		}
	}	

	
	public static void hsp_myProfile_reportIdpID(int myProfileNum, int idpCode, String id, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportIdpID");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			// Unity codes are 0 for ME2DAY and 1 for TWITTER. Any other value falls back to ME2DAY
			// instead of being rejected.
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			
			if (idpCode == 0)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			else if (idpCode == 1)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			
			myProfile.reportIdpID(idpCodeType, id, new HSPMyProfile.HSPReportIdpIDCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportIdpID_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportIdpID_onReport", res);
				}	
			});				
		}
	}
	
	
	public static void hsp_myProfile_reportGameUserData(int myProfileNum, String gameUserData, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGameUserData");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.reportGameUserData(gameUserData, new HSPMyProfile.HSPReportGameUserDataCB(){
								
				@Override
				public void onReport(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_reportGameUserData_onReport : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_reportGameUserData_onReport", res);
						
				}
				
			});				
		}
	}
	
	
	public static void hsp_myProfile_confirmToExposeOnline(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeOnline");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeOnline(confirm, new HSPMyProfile.HSPConfirmToExposeOnlineCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeOnline_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeOnline_onConfirm", res);
				}	
			});				
		}
	}
	
	public static void hsp_myProfile_confirmToExposeAge(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeAge");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeAge(confirm, new HSPMyProfile.HSPConfirmToExposeAgeCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);		
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeAge_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeAge_onConfirm", res);
						
				}
				
			});				
		}
	}
	
	public static void hsp_myProfile_confirmToExposeGender(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeGender");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToExposeGender(confirm, new HSPMyProfile.HSPConfirmToExposeGenderCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";					
					res += addIntValue(fHandlerNum);	
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeGender_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeGender_onConfirm", res);
						
				}
				
			});				
		}
	}	

	
	public static void hsp_myProfile_confirmToExposeIdpID(int myProfileNum, int idpCode, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeIdpID");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			HSPDetailedProfile.HSPIDPCode idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			
			// Same mapping as in hsp_myProfile_reportIdpID, so unknown codes become ME2DAY.
			if (idpCode == 0)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
			else if (idpCode == 1)
				idpCodeType = HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER;
			
			myProfile.confirmToExposeIdpID(idpCodeType, confirm, new HSPMyProfile.HSPConfirmToExposeIdpIDCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToExposeIdpID_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToExposeIdpID_onConfirm", res);
						
				}
				
			});				
		}
	}
	
	
	public static void hsp_myProfile_confirmToUseAddressbook(int myProfileNum, boolean confirm, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToUseAddressbook");
		
		final int fHandlerNum = handlerNum;
		
		final Object obj = objectMap.get(myProfileNum);
		if (obj != null && obj instanceof HSPMyProfile) {
					
			final HSPMyProfile myProfile = (HSPMyProfile)obj;
			
			myProfile.confirmToUseAddressbook(confirm, new HSPMyProfile.HSPConfirmToUseAddressbookCB(){
								
				@Override
				public void onConfirm(HSPResult result) {		
					
					String res = "";
					res += addIntValue(fHandlerNum);
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					
					res += addIntValue(resultNum);						
					unity_android_log("HSP Unity SDK", "hsp_myProfile_confirmToUseAddressbook_onConfirm : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_myProfile_confirmToUseAddressbook_onConfirm", res);
						
				}
				
			});				
		}
	}	

	
	// Payment Method
	public static void hsp_payment_initialize() {
		unity_android_log("HSP Unity SDK", "hsp_payment_initialize");
		// The payment SDK is bound to the activity Unity is currently running in.
		HSPPayment.initialize(UnityPlayer.currentActivity);

	}

	public static void hsp_payment_uninitialize() {
		unity_android_log("HSP Unity SDK", "hsp_payment_uninitialize");
		HSPPayment.uninitialize();
	}
	
	public static void hsp_payment_redeem(String code, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_redeem");
		
		final int fHandlerNum = handlerNum;
		
		HSPPayment.redeem(code, new HSPPayment.HSPRedeemCB(){
			
			@Override
			public void onRedeem(HSPResult result) {
				
				String res = "";				
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_redeem_onRedeem : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_redeem_onRedeem", res);
			}
		});
	}
	
	/**
	 * Returns what HSPPayment.purchase returns right away. The outcome of the purchase arrives
	 * later through the onPurchase message.
	 */
	public static boolean hsp_payment_purchase(String productId, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_purchase");
		
		final int fHandlerNum = handlerNum;
		
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, new HSPPayment.PurchaseCB(){
			
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				
				String res = "";	
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
			
		});
	}
	
	/**
	 * Answers with the same message name as hsp_payment_purchase. Unity can tell the two calls
	 * apart only by the handler number.
	 */
	public static boolean hsp_payment_purchase2(String productId, long receiverMemberNo, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_purchase2");
		
		final int fHandlerNum = handlerNum;
		
		return HSPPayment.purchase(UnityPlayer.currentActivity, productId, receiverMemberNo, new HSPPayment.PurchaseCB(){
			
			@Override
			public void onPurchase(HSPResult result, Object obj) {
				
				String res = "";	
				res += addIntValue(fHandlerNum);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);						
				unity_android_log("HSP Unity SDK", "hsp_payment_purchase_onPurchase : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_purchase_onPurchase", res);
			}
			
		});
	}
	
	public static boolean hsp_payment_closePaymentService() {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_closePaymentService");	
		return HSPPayment.closePaymentService();
	}
	
	public static void hsp_payment_requestProductInfos(int handlerNum) {
		
		// Payload is the handler number, a count N, N product-info handles, then the result
		// handle. With two products that is handler, 2, h1, h2, resultHandle, which makes five
		// values.
		unity_android_log("HSP Unity SDK", "hsp_payment_requestProductInfos");	

		final int fHandlerNum = handlerNum;
		
		HSPPayment.requestProductInfos(new HSPPayment.ProductInfosCB(){
			
			@Override
			public void onProductInfos( List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result) {
				
				String res = "";
				res += addIntValue(fHandlerNum);
				
				if (paymentProductInfoList != null ) {
					res += addIntValue(paymentProductInfoList.size()); // resultCnt
					
					for (HSPPaymentProductInfo paymentProductInfo : paymentProductInfoList) { 
						
						//temp save object to hold reference						
						int paymentProductInfoNum = getObjectNum();
						objectMap.put(paymentProductInfoNum, paymentProductInfo);
					
					    res += addIntValue(paymentProductInfoNum);	
					}
				} else {
					// A null list is sent as count 0, so the result handle still sits right after
					// the count.
					res += addIntValue(0); // resultCnt						
				}
				
				// The result handle always comes last, after any product handles.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_payment_requestProductInfos_onProductInfos : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestProductInfos_onProductInfos", res);				
			
			}		
				
		});				
	}
	
	public static void hsp_payment_requestGoogleIabProductInfos(String[] productIds, int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "hsp_payment_requestGoogleIabProductInfos");

		final int fHandlerNum = handlerNum;					
		
		// productIds must be non-null because the loop dereferences it. The array is copied into a
		// List because the SDK call takes a List.
		List<String> productIdList = new ArrayList<String>();
		for ( String productId : productIds ) {
			productIdList.add(productId);
		}
		
		HSPPayment.requestGoogleIabProductInfos(productIdList, new GooglePlayPurchase.GoogleProductInfoCB(){
			
			@Override
			public void onProductInfos( List<SkuDetails> skuDetailResultList) {
				
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Payload is the handler number, a count N, then six strings per product in the
				// order sku, type, price, title, description, currency code. Unlike the other
				// callbacks, no result handle is appended, and a null list is sent as count 0.
				if (skuDetailResultList != null) {
					res += addIntValue(skuDetailResultList.size());
					
					for (SkuDetails skuDetails : skuDetailResultList) { 
						res += addStringValue (skuDetails.getSku());
						res += addStringValue (skuDetails.getType());
						res += addStringValue (skuDetails.getPrice());
						res += addStringValue (skuDetails.getTitle());
						res += addStringValue (skuDetails.getDescription());
						res += addStringValue (skuDetails.getCurrencyCode());
					}
				} else {
					res += addIntValue(0);						
				}
				
				unity_android_log("HSP Unity SDK", "hsp_payment_requestGoogleIabProductInfos_onProductInfos : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_payment_requestGoogleIabProductInfos_onProductInfos", res);
			}		
				
		});				
	}	
	
	// ProductInfo Method
	public static String hsp_productInfo_toString(int productInfoNum) {
		
		// Returns null when productInfoNum does not map to an HSPPaymentProductInfo, for example a
		// handle that holds an HSPResult.
		unity_android_log("HSP Unity SDK", "hsp_productInfo_toString");
		
		String res = null;
		
		final Object obj = objectMap.get(productInfoNum);
		if (obj != null && obj instanceof HSPPaymentProductInfo) {
			
			final HSPPaymentProductInfo productInfo = (HSPPaymentProductInfo)obj;
			res = productInfo.toString();
		}	
		
		return res;
	}	
}
