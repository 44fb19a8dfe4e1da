package com.ixrorio.hsp.unityPlugin;

import android.util.Log;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSocial;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.social.SocialFriendProfile;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.util.contact.AddressBookPersonalInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP SDK. Every asynchronous result is sent back with
 * UnitySendMessage as one string built field by field with addIntValue, addBooleanValue and
 * addStringValue. The first field is always the handler number the caller passed in, so Unity can
 * match the reply to its request.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Name of the GameObject that receives every callback message. Callbacks read it when they
	 * fire, not when the request is made.
	 */
	static String _cbGameObject = "";
	/**
	 * Handle table for objects handed to Unity. Unity keeps only the integer key and passes it
	 * back to the accessor methods below, which look the object up here. None of these methods
	 * removes an entry, so each profile, result and URI registered stays referenced.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	

	// Facebook, Google, Gamecenter User Info
    /**
     * Loads a list of friends of a given idp.
     * @param idp				: idp to load friends ( 0 : Facebook, 1 : Google, 2 : GameCenter(iOS) )
     * @param index				: The start position of the friend's list.
     * @param count				: The count of loading friend's list.
     * @param handlerNum		: initial handler number
     */
	public static void hsp_social_loadFriends(int idp, final int index, final int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_loadFriends");
		
		final int fHandlerNum = handlerNum;
		
		// Any idp outside 0 to 2 loads Facebook friends, because this default is set before the
		// checks.
		HSPSocial.GlobalIdp loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_FACEBOOK;
		if( idp == 0 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_FACEBOOK;
		}else if( idp == 1 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_GOOGLEPLUS;
		}else if( idp == 2 ) {
			loadIdp = HSPSocial.GlobalIdp.FRIEND_IDP_APPLE_GAMECENTER;
		}
		
    	HSPSocial.loadFriends(loadIdp, index, count, new HSPSocial.HSPLoadFriendsCB()	{	
			@Override
			public void onCompletion(List<SocialFriendProfile> friends, HSPResult result) {
				// The layout differs by outcome. On success it is handler, friend count, one
				// object number per friend in list order, then the result number. On failure it is
				// only handler then result number. The second field is therefore not a count
				// unless the call succeeded.
				if( result.isSuccess() ) {
					String res = "";
					res += addIntValue(fHandlerNum);
					
					// A null list is sent as a count of 0 with no entries, the same as an empty
					// list.
					if( friends != null ) {
						res += addIntValue(friends.size());
						Iterator<SocialFriendProfile> it = friends.iterator();
		                while( it.hasNext() ) {
		                	SocialFriendProfile sp = it.next();
		                	int objectNum = getObjectNum();
		                	objectMap.put(objectNum, sp);
		                	res += addIntValue(objectNum);
		                }
					}
					else {
						res += addIntValue(0);
					}
					
					// The result is registered after the friends so its number is the last field.
					// For example, handler 5 with two friends numbered 10 and 11 and the result
					// numbered 12 yields the fields 5, 2, 10, 11, 12.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK", "hsp_social_loadFriends_onCompletion : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_loadFriends_onCompletion", res);
				}
				else {
					String res = "";
					res += addIntValue(fHandlerNum);
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					unity_android_log("HSP Unity SDK", "hsp_social_loadFriends_onCompletion : " + res);
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_loadFriends_onCompletion", res);
				}
			}
		});
	}
	/**
     * Returns the social ID of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The social ID, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialId(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialId");
		String res = null;
		
		// Returns null both for an unknown number and for a number that names another type from
		// the same table, such as an HSPResult or HSPUiUri. The other profile and URI accessors
		// follow the same rule.
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialId();
    		}
    	}
    	
		return res;
	}
	/**
     * Returns the social nickname of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The social nickname, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialNickname(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialNickname");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialNickname();
    		}
    	}
    	
		return res;
	}
	/**
     * Returns the social photo URL of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The photo URL, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_getSocialPhotoUrl(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_getSocialPhotoUrl");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.getSocialPhotoUrl();
    		}
    	}
    	
		return res;
	}
	
	
	
    /**
     * Returns the string form of a registered SocialFriendProfile.
     * 
     * @param profileObjNum  object number of the SocialFriendProfile
     * @return The string form, or null if no SocialFriendProfile is registered under the number
     */
	public static String hsp_social_toString(int profileObjNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_toString");
		String res = null;
		
		Object obj = objectMap.get(profileObjNum);
    	if( obj != null ) {
    		if( obj instanceof SocialFriendProfile ) {
    			SocialFriendProfile sp = (SocialFriendProfile) obj;
    			res = sp.toString();
    		}
    	}
    	
		return res;
	}

// Util ---------------------------------------------------------------------------------------------------------------	

    /**
     * Returns HSP version as a string.
     * 
     * @return String
     */
    public static String hsp_util_getHSPVersion() {
    	
        return HSPUtil.getHSPVersion();
    }
    
    
    /**
     * Checks whether the device was cracked or not.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_checkCrackedDevice(int handlerNum) {
    	unity_android_log("HSP Unity SDK", "hsp_util_checkCrackedDevice");
    	
    	final int fHandlerNum = handlerNum;
    	
    	HSPUtil.checkCrackedDevice(new HSPUtil.HSPCheckCrackedDeviceCB() {

			@Override
			public void onCrackedDeviceCheck(boolean isCrackedDevice, HSPResult result) {
				// Sent whether or not the check succeeded. The fields are handler, cracked flag,
				// then result number, so the flag is read together with the registered result.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCrackedDevice);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_checkCrackedDevice_onCrackedDeviceCheck : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", res);
				
			}
    		
    	});
    	
    }
    
    
    /**
     * Checks whether the device was cheated or not.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_checkCheating(int handlerNum) {
    	unity_android_log("HSP Unity SDK", "hsp_util_checkCheating");
    	
    	final int fHandlerNum = handlerNum;
    	
    	HSPUtil.checkCheating(new HSPUtil.HSPCheckCheatingCB() {

			@Override
			public void onCheatingCheck(boolean isCheated, HSPResult result) {
				// Same layout as the cracked-device callback: handler, cheated flag, result
				// number.
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(isCheated);
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_checkCheating_onCheatingCheck : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_checkCheating_onCheatingCheck", res);
				
			}
    		
    	});
    	
    }
    
    
    /**
     * Returns a unique device ID.
     * 
     * @return String
     */
    public static String hsp_util_getUniqueDeviceID() {
        unity_android_log("HSP Unity SDK", "hsp_util_getUniqueDeviceID");

        String number = HSPUtil.getUniqueDeviceID();
        
        return number;
    }
    
    
    /**
     * Returns a country code.
     * 
     * @return String
     */
    public static String hsp_util_getCountryCode() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCountryCode");

        String countryCode = HSPUtil.getCountryCode();
        
        return countryCode;
    }
    
    
    /**
     * Returns the name of network operator.
     * 
     * @return String
     */
    public static String hsp_util_getCarrierName() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCarrierName");

        String carrierName = HSPUtil.getCarrierName();
        
        return carrierName;
    }
    
    
    /**
     * Returns the code of the network operator.
     * 
     * @return String
     */
    public static String hsp_util_getCarrierCode() {
        unity_android_log("HSP Unity SDK", "hsp_util_getCarrierCode");

        String carrierCode = HSPUtil.getCarrierCode();
        
        return carrierCode;
    }
    
    
    /**
     * Shows UI to check the age restriction. 
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_alertViewWithAgeRequirement(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithAgeRequirement");
        
        final int fHandlerNum = handlerNum;
        
        HSPUtil.alertViewWithAgeRequirement(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithAgeRequirementCB() {

			@Override
			public void onCheckResult(HSPUtil.HSPAgeRequirement adultResult) {
				String res = "";
				res += addIntValue(fHandlerNum);
				// Only the handler and the getVal() value of the age requirement are sent. No
				// HSPResult is registered for this callback.
				res += addIntValue(adultResult.getVal());
				
				unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithAgeRequirement_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithAgeRequirement_onCheckResult", res);
			}
        	
        });
        
    }
    
    
    /**
     * Shows a pop-up window for JOGA agreement.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_jogaWebView(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_jogaWebView");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.jogaWebView(new HSPUtil.HSPJogaWebViewCB() {

			@Override
			public void onResult(HSPUtil.HSPJogaResult resultStatus) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Status codes sent to Unity are agree 0, canceled 1 and already agreed 2. Any
				// other status, including null, stays -1.
				int resl = -1;
				if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_AGREE ) resl = 0;
				else if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_CANCELED ) resl = 1;
				else if( resultStatus == HSPUtil.HSPJogaResult.HSP_JOGA_ALREADY_AGREED ) resl = 2;
				
				res += addIntValue(resl);
				
				unity_android_log("HSP Unity SDK", "hsp_util_jogaWebView_onResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_jogaWebView_onResult", res);
			}
        	
        });
        
    }
    
    
    
    /**
     * Shows a pop-up window for terms and condition agreement.
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_alertViewWithToastTerms(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithToastTerms");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.alertViewWithToastTerms(UnityPlayer.currentActivity, new HSPUtil.HSPAlertViewWithToastTermsCB() {

			@Override
			public void onCheckResult(Boolean agreeTrueFalse) {
				String res = "";
				res += addIntValue(fHandlerNum);
				res += addBooleanValue(agreeTrueFalse.booleanValue());
				
				unity_android_log("HSP Unity SDK", "hsp_util_alertViewWithToastTerms_onCheckResult : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_alertViewWithToastTerms_onCheckResult", res);
			}
        	
        });
        
    }
    
    
    
    /**
     * Queries the address book and sends each entry's name and phone number to Unity.<br>
     * 
     * @param handlerNum : initialized handler number
     */
    public static void hsp_util_queryAddressBookInfos(int handlerNum) {
        unity_android_log("HSP Unity SDK", "hsp_util_queryAddressBookInfos");
        
        final int fHandlerNum = handlerNum;

        HSPUtil.queryAddressBookInfos(new HSPUtil.HSPAddressBookInfoCB() {

			@Override
			public void onReceive(List<AddressBookPersonalInfo> infos, HSPResult result) {
				// Sent whether or not the query succeeded. Unlike loadFriends, the layout is the
				// same on failure.
				String res = "";
				res += addIntValue(fHandlerNum);
				
				// Each contact adds two string fields, name then phone number. Three contacts give
				// handler, 3, six strings, then the result number. A null list is sent as count 0.
				if( infos != null ) {
					res += addIntValue(infos.size());
					Iterator<AddressBookPersonalInfo> it = infos.iterator();
		            while( it.hasNext() ) {
		            	AddressBookPersonalInfo abpi = it.next();
		            	res += addStringValue(abpi.getName());
		            	res += addStringValue(abpi.getPhoneNo());
		            }
				} else {
					res += addIntValue(0);
				}
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_util_queryAddressBookInfos_onReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_util_queryAddressBookInfos_onReceive", res);
			}
        	
        });
        
    }
    
    
// UI ---------------------------------------------------------------------------------------------------------------    
    
    public static boolean hsp_uiLauncher_launch(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_launch");
        boolean res = false;
        
        // An unknown number, or one that names something other than an HSPUiUri, returns false
        // without calling the launcher.
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			
    			unity_android_log("HSP Unity SDK", "hsp_uiLauncher_launch : " + uri);
    			HSPResult rs = HSPUiLauncher.getInstance().launch(uri);
    			res = rs.isSuccess();
    		}
    	}

        return res;
    }
    
    
    
    public static int hsp_uiLauncher_getCurrentView() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_getCurrentView");

        // The current view is registered even when it is null. The number then resolves to
        // nothing, and the URI accessors return null or false for it. Each call takes a fresh
        // number, even for the same view.
        HSPUiUri uri = HSPUiLauncher.getInstance().getCurrentView();
        int objectNum = getObjectNum();
        objectMap.put(objectNum, uri);
        
        return objectNum;
    }
    
    
    public static void hsp_uiLauncher_closeAllView() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_closeAllView");

        HSPUiLauncher.getInstance().closeAllView();
        
    }
    
    
    public static boolean hsp_uiLauncher_isShow() {
        unity_android_log("HSP Unity SDK", "hsp_uiLauncher_isShow");
        boolean res = HSPUiLauncher.getInstance().isShow();

        return res;
    }
    
    
    
    
    public static String hsp_uiUri_toString(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_toString");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.toString();
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getAction(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getAction");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getAction();
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getClassName(int uiUriObjectNum) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getClassName");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getClassName();
    		}
    	}

        return res;
    }
    
    
    
    public static boolean hsp_uiUri_containsParameter(int uiUriObjectNum, String key) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_containsParameter");
        boolean res = false;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.containsParameter(key);
    		}
    	}

        return res;
    }
    
    
    
    public static String hsp_uiUri_getParameter(int uiUriObjectNum, String key) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_getParameter");
        String res = null;
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			res = uri.getParameter(key);
    		}
    	}

        return res;
    }
    

    public static void hsp_uiUri_setParameter(int uiUriObjectNum, String key, String val) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_setParameter");
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			HSPUiUri uri = (HSPUiUri) obj;
    			// Changes the registered object in place, so every lookup of this number
    			// afterwards sees the new parameter.
    			uri.setParameter(key, val);
    		}
    	}

    }
    
    
    public static void hsp_uiUri_setParameter(int uiUriObjectNum, String[] key, String[] val) {
        unity_android_log("HSP Unity SDK", "hsp_uiUri_setParameter");
        
        Object obj = objectMap.get(uiUriObjectNum);
    	if( obj != null ) {
    		if( obj instanceof HSPUiUri ) {
    			Map<String,String> paramMap = new HashMap<String,String>();
    			// key and val are paired by index. val needs at least key.length entries or the
    			// loop throws ArrayIndexOutOfBoundsException. Extra val entries are ignored, and a
    			// repeated key keeps its last value.
    			for( int i=0;i<key.length;i++ ) {
    				paramMap.put(key[i], val[i]);
    			}
    			HSPUiUri uri = (HSPUiUri) obj;
    			uri.setParameter(paramMap);
    		}
    	}

    }
    

    
    public static int hsp_uiFactory_registerUiUri(String action, String className, String parameter) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_registerUiUri");
        
        // Each call registers a new number, even when the same action is registered again.
        HSPUiUri uri = HSPUiFactory.registerUiUri(action, className, parameter);
        int objectNum = getObjectNum();
    	objectMap.put(objectNum, uri);

        return objectNum;
    }
    
    
    public static int hsp_uiFactory_registerUiUri(String action, String className, String[] key, String[] val) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_registerUiUri");
        
        Map<String,String> paramMap = new HashMap<String,String>();
		// Same index pairing of key and val as the array overload of hsp_uiUri_setParameter.
		for( int i=0;i<key.length;i++ ) {
			paramMap.put(key[i], val[i]);
		}
        
        HSPUiUri uri = HSPUiFactory.registerUiUri(action, className, paramMap);
        int objectNum = getObjectNum();
    	objectMap.put(objectNum, uri);

        return objectNum;
    }
    
    
    
    public static int hsp_uiFactory_getUiUri(String action) {
        unity_android_log("HSP Unity SDK", "hsp_uiFactory_getUiUri : " + action);
        
        HSPUiUri uri = HSPUiFactory.getUiUri(action);
        // -1 tells Unity that no URI exists for the action. In that case no number is taken and
        // nothing is stored.
        int objectNum = -1;
        if( uri == null ) {
            Log.e("HSP Unity SDK", "hsp_uiFactory_getUiUri Fail : HSPUiUri object is null.");
        } else {
            objectNum = getObjectNum();
        	objectMap.put(objectNum, uri);
        }

        return objectNum;
    }
    
    
    
}
