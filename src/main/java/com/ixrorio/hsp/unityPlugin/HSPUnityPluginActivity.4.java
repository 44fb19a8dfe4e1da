package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPMappingType;
import com.ixrorio.hsp.HSPOAuthProvider;
import com.ixrorio.hsp.HSPResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static bridge called from Unity. Each request takes a handler number that is echoed back as the
 * first field of the reply, so Unity can match each reply to its request.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Read when the callback fires, not when the request is made, so changing it between a request
	 * and its reply sends the reply to the new object name.
	 */
	static String _cbGameObject = "";
	/**
	 * Native objects handed to Unity as integer numbers, because UnitySendMessage carries only one
	 * string. Each callback stores its HSPResult under a fresh number from getObjectNum, and the
	 * hsp_detailedProfile getters look numbers up here. Nothing in this class removes an entry.
	 */
	static Map<Integer, Object> objectMap = new HashMap<>();

	// //////////////////////////////////////////////////////////////////////////
	//
	// HSP CORE
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Use oauthProviderType parameter for next SDK function: HSPCore.login(Activity a, HSPOAuthProvider idp, HSPLoginCB cb)
	 */
	public static void hsp_core_login_oauthprovider(final int oauthProviderType, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "login_oauthprovider");
		// capture to final
		final int fHandlerNum = handlerNum;
		
		HSPCore core = HSPCore.getInstance();

		HSPOAuthProvider type;
		// Codes must match the provider constants on the Unity side. Any code outside 0..19 logs
		// in with IXRORIO instead of failing.
		switch (oauthProviderType) {
		case 0: /* HSP_OAUTHPROVIDER_TWITTER */
			type = HSPOAuthProvider.TWITTER;
			break;
		case 1: /* HSP_OAUTHPROVIDER_MIXI */
			type = HSPOAuthProvider.MIXI;
			break;
		case 2: /* HSP_OAUTHPROVIDER_FACEBOOK */
			type = HSPOAuthProvider.FACEBOOK;
			break;
		case 3: /* HSP_OAUTHPROVIDER_YAHOO */
			type = HSPOAuthProvider.YAHOO;
			break;
		case 4: /* HSP_OAUTHPROVIDER_GOOGLE */
			type = HSPOAuthProvider.GOOGLE;
			break;
		case 5: /* HSP_OAUTHPROVIDER_IXRORIO */
			type = HSPOAuthProvider.IXRORIO;
			break;
		case 6: /* HSP_OAUTHPROVIDER_NAVER */
			type = HSPOAuthProvider.NAVER;
			break;
		case 7: /* HSP_OAUTHPROVIDER_LINE */
			type = HSPOAuthProvider.LINE;
			break;
		case 8: /* HSP_OAUTHPROVIDER_KAKAO */
			type = HSPOAuthProvider.KAKAO;
			break;
		case 9: /* HSP_OAUTHPROVIDER_GREE */
			type = HSPOAuthProvider.GREE;
			break;
		case 10: /* HSP_OAUTHPROVIDER_IXRORIO_EX */
			type = HSPOAuthProvider.IXRORIO_EX;
			break;
		case 11: /* HSP_OAUTHPROVIDER_GSQUARE */
			type = HSPOAuthProvider.GSQUARE;
			break;
		case 12: /* HSP_OAUTHPROVIDER_POKETROKET */
			type = HSPOAuthProvider.POKETROKET;
			break;
		case 13: /* HSP_OAUTHPROVIDER_NEID */
			type = HSPOAuthProvider.NEID;
			break;
		case 14: /* HSP_OAUTHPROVIDER_GUEST */
			type = HSPOAuthProvider.GUEST;
			break;
		case 15: /* HSP_OAUTHPROVIDER_EMAIL */
			type = HSPOAuthProvider.EMAIL;
			break;
		case 16: /* HSP_OAUTHPROVIDER_HANGAMEJP */
			type = HSPOAuthProvider.HANGAMEJP;
			break;
		case 17: /* HSP_OAUTHPROVIDER_HANGAMEJP_EMAIL */
			type = HSPOAuthProvider.HANGAMEJP_EMAIL;
			break;
		case 18: /* HSP_OAUTHPROVIDER_PAYCO */
			type = HSPOAuthProvider.PAYCO;
			break;
		case 19: /* HSP_OAUTHPROVIDER_BAND */
			type = HSPOAuthProvider.BAND;
			break;
		default:
			type = HSPOAuthProvider.IXRORIO;
		}

		// With no HSPCore instance only a log line is written. No hsp_core_login_onLogin message
		// is sent, so the Unity handler for fHandlerNum is never called.
		if (core != null) {
			core.login(UnityPlayer.currentActivity, type, new HSPCore.HSPLoginCB() {
				@Override
				public void onLogin(HSPResult result, boolean isPlayable) {
					String res = "";
					// Fields are appended by position: handler number, then result number, then
					// the playable flag. Inserting or reordering fields shifts every later value
					// on the receiving side.
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					// Stored so the number sent to Unity can be resolved back to this HSPResult
					// later.
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					res += addBooleanValue(isPlayable);

					unity_android_log("HSP Unity SDK", "login completed");
					// UnitySendMessage finds the receiver by method name, so this string must
					// match the Unity-side method exactly.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_login_onLogin", res);
				}
			});
		} else {
			unity_android_log("HSP Unity SDK", "HSPCore instance is null");
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.logout(HSPLogoutCB cb)
	 */
	public static void hsp_core_logout(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "logout");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.logout(new HSPCore.HSPLogoutCB() {
				@Override
				public void onLogout(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "logout completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_logout_onLogout", res);
				}
			});
		} else {
			unity_android_log("HSP Unity SDK", "HSPCore instance is null");
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.suspend(HSPSuspendCB cb)
	 */
	public static void hsp_core_suspend(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "suspend");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		// A null core here is not logged. The call just returns and no reply message is ever sent.
		if (core != null) {
			core.suspend(new HSPCore.HSPSuspendCB() {
				@Override
				public void onSuspend(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "suspend completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_suspend_onSuspend", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.resetAccount(HSPResetAccountCB cb)
	 */
	public static void hsp_core_resetAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "resetAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.resetAccount(new HSPCore.HSPResetAccountCB() {
				@Override
				public void onAccountReset(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "resetAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_resetAccount_onAccountReset", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.withdrawAccount(HSPWithdrawAccountCB cb)
	 */
	public static void hsp_core_withdrawAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "withdrawAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.withdrawAccount(new HSPCore.HSPWithdrawAccountCB() {
				@Override
				public void onAccountWithdraw(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "withdrawAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_withdrawAccount_onAccountWithdraw", res);
				}
			});
		}
	}

	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestMappingToAccount(HSPRequestMappingToAccountCB cb)
	 */
	public static void hsp_core_requestMappingToAccount(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccount");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccount completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap",
							res);
				}
			});
		}
	}
	
	/**
	 * Use mappingType and handlerNum parameters for next SDK function: HSPCore.requestMappingToAccount(HSPMappingType type, HSPRequestMappingToAccountCB cb)
	 */
	public static void hsp_core_requestMappingToAccountByType(final int mappingType, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccountByType");		
		HSPMappingType type;
		// Codes 0..4 match the mapping constants on the Unity side. Any other value falls back to
		// IXRORIO.
		switch (mappingType) {
		case 0: /* HSP_MAPPINGTYPE_IXRORIO */
			type = HSPMappingType.IXRORIO;
			break;
		case 1: /* HSP_MAPPINGTYPE_EMAIL */
			type = HSPMappingType.EMAIL;
			break;
		case 2: /* HSP_MAPPINGTYPE_FACEBOOK */
			type = HSPMappingType.FACEBOOK;
			break;
		case 3: /* HSP_MAPPINGTYPE_TWITTER */
			type = HSPMappingType.TWITTER;
			break;
		case 4: /* HSP_MAPPINGTYPE_GOOGLE */
			type = HSPMappingType.GOOGLE;
			break;
		default:
			type = HSPMappingType.IXRORIO;
		}
				
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(type, new HSPCore.HSPRequestMappingToAccountCB() {
				@Override
				public void onIdpIDMap(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccountByType completed");
					// Shares its message method name with hsp_core_requestMappingToAccount, so
					// Unity can tell the two replies apart only by the handler number in the
					// payload.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccount_onIdpIDMap",
							res);
				}
			});
		}
	}

	/**
	 * Use mappingType, overwrite and handlerNum parameters for next SDK function: HSPCore.requestMappingToAccount(HSPMappingType type, boolean overwrite, HSPReMappingAndMemberNoCB cb)
	 */
	public static void hsp_core_requestMappingToAccountByTypeOverwrite(final int mappingType, final boolean overwrite, final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestMappingToAccountByTypeOverwrite");	
		HSPMappingType type;
		// Same code table and IXRORIO fallback as hsp_core_requestMappingToAccountByType, so both
		// switches must change together.
		switch (mappingType) {
		case 0: /* HSP_MAPPINGTYPE_IXRORIO */
			type = HSPMappingType.IXRORIO;
			break;
		case 1: /* HSP_MAPPINGTYPE_EMAIL */
			type = HSPMappingType.EMAIL;
			break;
		case 2: /* HSP_MAPPINGTYPE_FACEBOOK */
			type = HSPMappingType.FACEBOOK;
			break;
		case 3: /* HSP_MAPPINGTYPE_TWITTER */
			type = HSPMappingType.TWITTER;
			break;
		case 4: /* HSP_MAPPINGTYPE_GOOGLE */
			type = HSPMappingType.GOOGLE;
			break;
		default:
			type = HSPMappingType.IXRORIO;
		}
		
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestMappingToAccount(type, overwrite, new HSPCore.HSPReMappingAndMemberNoCB() {
				@Override
				public void onIdpIDMap(HSPResult result, long prevMemberNo) {
					String res = "";
					res += addIntValue(fHandlerNum);
					// prevMemberNo sits between the handler number and the result number. This
					// payload has three fields in a different order from the other callbacks, so
					// its parser cannot be shared with theirs.
					res += addLongValue(prevMemberNo);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestMappingToAccountByTypeOverwrite completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap", res);
				}
			});
		}
	}
	
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestServerUTC(HSPRequestServerUTCCB cb)
	 */
	public static void hsp_core_requestServerUTC(final int handlerNum) {

		unity_android_log("HSP Unity SDK", "requestServerUTC");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestServerUTC(new HSPCore.HSPRequestServerUTCCB() {
				@Override
				public void onServerUTCReceive(Date serverTime, HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// A null time still appends an empty string field so the result number keeps
					// its position as the third field.
					if (serverTime != null) {
						// Gives fourteen digits, year first. The formatter uses the device's
						// default time zone, so the text shows the server instant in local time,
						// not in UTC.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
						res += addStringValue(formatter.format(serverTime));
					}
					else {
						res += addStringValue("");						
					}

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestServerUTC completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestServerUTC_onServerUTCReceive",
							res);
				}
			});
		}
	}
	
	/**
	 * Use handlerNum parameter for next SDK function: HSPCore.requestChangeGuestMemberNo(HSPRequestChangeGuestMemberNoCB cb)
	 */
	public static void hsp_core_requestChangeGuestMemberNo(final int handlerNum) {
		
		unity_android_log("HSP Unity SDK", "requestChangeGuestMemberNo");
		// capture to final
		final int fHandlerNum = handlerNum;

		HSPCore core = HSPCore.getInstance();

		if (core != null) {
			core.requestChangeGuestMemberNo(new HSPCore.HSPRequestChangeGuestMemberNoCB() {
				@Override
				public void onChangeGuestMemberNo(HSPResult result) {
					String res = "";
					res += addIntValue(fHandlerNum);

					// generate unique value for HSPResult
					final int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);

					unity_android_log("HSP Unity SDK", "requestChangeGuestMemberNo completed");
					// The message method name ends in "Receive" while the SDK callback is
					// onChangeGuestMemberNo. The Unity receiver must use this exact string.
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_core_requestChangeGuestMemberNo_onChangeGuestMemberNoReceive", res);
				}
			});
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	//
	// HSPDetailedProfile
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return string value, otherwise NULL
	 */
	public static String hsp_detailedProfile_toString(final int detailedProfileNum) {

		// Null is the only way Unity learns that the number did not refer to an
		// HSPDetailedProfile.
		String str = null;
		
		// A number that is unknown, or that maps to another stored type such as an HSPResult,
		// gives the default value instead of throwing. The getters below follow the same rule.
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			str = profile.toString();
		}

		return str;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isAdmin(final int detailedProfileNum) {

		boolean ret = false;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isAdmin();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getRelationTypeFromMe(final int detailedProfileNum) {

		int ret = 0;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;

			HSPDetailedProfile.HSPRelationType type = profile.getRelationTypeFromMe();
			// Encoded as 1 for follow and 2 for block. Any other relation type, including null,
			// gives 0, the same value as a missing profile.
			if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1; // Follow
			}
			else if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2; // Block
			}
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getRelationTypeToMe(final int detailedProfileNum) {

		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;

			HSPDetailedProfile.HSPRelationType type = profile.getRelationTypeToMe();
			// Same 0/1/2 encoding as hsp_detailedProfile_getRelationTypeFromMe.
			if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW) {
				ret = 1; // Follow
			}
			else if (type == HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK) {
				ret = 2; // Block
			}

		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isNicknameChanged(final int detailedProfileNum) {

		boolean ret = false;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isNicknameChanged();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getAge(final int detailedProfileNum) {

		// 0 is returned both for a missing profile and when getAge itself reports 0.
		int ret = 0;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.getAge();
		}

		return ret;
	}
	
	/**
	 * Encodes gender for Unity as 0 unknown, 1 male, 2 female. A null gender and any other enum
	 * value become 0.
	 */
	private static int getGenderValue(final HSPDetailedProfile.HSPGender gender) {
		int genderVal = 0; // 0: UNKNOWN
		
		if (gender == HSPDetailedProfile.HSPGender.HSP_GENDER_MALE) {
			genderVal = 1; // 1:MALE
		}
		else if (gender == HSPDetailedProfile.HSPGender.HSP_GENDER_FEMALE) {
			genderVal = 2; // 2:FEMALE	
		}
		
		return genderVal;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getGender(final int detailedProfileNum) {

		// 0 here means either no profile under this number or an unknown gender.
		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = getGenderValue(profile.getGender());
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return string value, otherwise NULL
	 */
	public static String hsp_detailedProfile_getTodayWords(final int detailedProfileNum) {

		String ret = null;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.getTodayWords();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isAgeExposed(final int detailedProfileNum) {

		boolean ret = false;

		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isAgeExposed();
		}

		return ret;
	}

	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return boolean value, otherwise false
	 */
	public static boolean hsp_detailedProfile_isGenderExposed(final int detailedProfileNum) {

		boolean ret = false;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			ret = profile.isGenderExposed();
		}

		return ret;
	}
	
	/**
	 * Use detailedProfileNum parameter for next SDK function: if detailedProfileNum is number of HSPDetailedProfile object, return integer value, otherwise 0
	 */
	public static int hsp_detailedProfile_getPunishmentCount(final int detailedProfileNum, final int punishmentType) {

		int ret = 0;
		
		Object tmpObj = objectMap.get(detailedProfileNum);
		if (tmpObj != null && tmpObj instanceof HSPDetailedProfile) {
			HSPDetailedProfile profile = (HSPDetailedProfile)tmpObj;
			// punishmentType 0 selects today's words and 1 the profile image. Any other value
			// returns 0 without calling the SDK.
			if (punishmentType == 0) {
				ret = profile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_TODAYWORDS);
			} else if (punishmentType == 1){
				ret = profile.getPunishmentCount(HSPDetailedProfile.HSPPunishmentType.HSP_PUNISHTYPE_PROFILEIMAGE);
			}
		}

		return ret;
	}
}
