package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPSocial;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges HSP SDK calls to Unity. Callback results are sent to the Unity game object
 * named by _cbGameObject; SDK objects are kept in objectMap under a numeric handle.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
    /**
     * Every callback below sends its message to this name, so it has to name the receiving game
     * object before any asynchronous request is started.
     */
    static String _cbGameObject = "";
    /**
     * Keys are the numeric handles passed to and from Unity. An unknown key returns null, which
     * every lookup below checks before casting.
     */
    static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

    //==========================================================================
    // Result
    //==========================================================================
	public static void hsp_result_requestResultPageURL(int resultNum, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_result_requestResultPageURL");
		// Copied to a final local so the anonymous callback can capture it.
		final int fHandlerNum = handlerNum;
		Object obj = objectMap.get(resultNum);
		// An unknown handle, or a handle to an object of another type, returns without calling the
		// SDK, so no callback message is ever sent for this request.
		if (obj == null || !(obj instanceof HSPResult))
			return;
		HSPResult result = (HSPResult)obj;
		result.requestResultPageURL(new HSPResult.HSPRequestResultPageURLCB() {
			@Override
			public void onResultPageURLReceive(String resultPageURL, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				res = res + addStringValue(resultPageURL);
				
				// The result passed to the callback gets a fresh handle rather than reusing
				// resultNum. Payload order is handler number, URL, then result handle.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_result_requestResultPageURL_onResultPageURLReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_result_requestResultPageURL_onResultPageURLReceive", res);
			}
		});
	}
    
    //==========================================================================
    // Score
    //==========================================================================
	public static String hsp_score_toString(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		// An unknown or mistyped handle yields null here and 0 from the numeric getters below, and
		// a real score or grade of 0 looks the same.
		if (obj == null || !(obj instanceof HSPScore))
			return null;
		
		HSPScore score = (HSPScore)obj;
		return score.toString();
	}
	public static double hsp_score_getScore(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getScore();
	}
	public static int hsp_score_getGrade(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getGrade();
	}
	public static int hsp_score_getChangeGrade(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getChangeGrade();
	}
	public static long hsp_score_getMemberNo(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return 0;
		
		HSPScore score = (HSPScore)obj;
		return score.getMemberNo();
	}
	public static String hsp_score_getExtraData(int scoreNum) {
		Object obj = objectMap.get(scoreNum);
		if (obj == null || !(obj instanceof HSPScore))
			return null;
		
		HSPScore score = (HSPScore)obj;
		return score.getExtraData();
	}

    //==========================================================================
    // Service Properties
    //==========================================================================
	public static void hsp_serviceProperties_loadServiceProperties(int handlerNum) {
		unity_android_log("HSP Unity SDK", "loadServiceProperties");
		final int fHandlerNum = handlerNum;
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		serviceProperties.loadServiceProperties(new HSPServiceProperties.HSPLoadServicePropertiesCB() {
			@Override
			public void onServicePropertiesLoad(HSPResult result) {
				// The payload holds the handler number followed by the handle of the stored
				// result.
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "loadServiceProperties completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", res);
			}
		});
	}

	private static HSPServiceProperties.HSPWebName getWebName(String webNameValue) {
		// Matching is exact and case-sensitive. A null name throws from equals.
		if (webNameValue.equals("privacyUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
		else if (webNameValue.equals("termsUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL;
		else if (webNameValue.equals("smartTermsUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL;
		else if (webNameValue.equals("downloadUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_DOWNLOAD_URL;
		else if (webNameValue.equals("smsCertHelpUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMS_CERT_HELP_URL;
		else if (webNameValue.equals("faqUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL;
		else if (webNameValue.equals("punishInfoUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL;
		else if (webNameValue.equals("miniBannerUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_MINI_BANNER_URL;
		else if (webNameValue.equals("webCSUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEB_CS_URL;
		else if (webNameValue.equals("gameRedirectionUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_GAME_REDIRECTION;
		else if (webNameValue.equals("webUiBase"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE;
		else if (webNameValue.equals("toastEventUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_TOAST_EVENT_URL;
		else if (webNameValue.equals("personalInfoCollectionUrl"))
			return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PERSONALINFO_COLLECTION;
		
		// Any unrecognised name falls back to the privacy URL instead of failing, so a misspelt
		// name still returns a URL.
		return HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL;
	}
	public static String hsp_serviceProperties_getWebURL(String webName) {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// Returns null when the core has no service properties.
		if (serviceProperties == null)
			return null;
		
		return serviceProperties.getWebURL(getWebName(webName));
	}
	
	private static HSPServiceProperties.HSPServerName getServerName(String serverNameValue) {
		// Matching is exact and case-sensitive. A null name throws from equals.
		if (serverNameValue.equals("NOTICE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
		else if (serverNameValue.equals("GAME_INDICATOR_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_INDICATOR_BIP;
		else if (serverNameValue.equals("MFS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_MFS;
		else if (serverNameValue.equals("CS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_CS;
		else if (serverNameValue.equals("IMAGE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE;
		else if (serverNameValue.equals("IMAGE_RESIZE"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_IMAGE_RESIZE;
		else if (serverNameValue.equals("GAME_PLUS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS;
		else if (serverNameValue.equals("STABILITY_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_STABILITY_BIP;
		else if (serverNameValue.equals("SILOS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_SILOS;
		else if (serverNameValue.equals("LOGIN"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LOGIN;
		else if (serverNameValue.equals("GAMESVR"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR;
		else if (serverNameValue.equals("NOMAD"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOMAD;
		else if (serverNameValue.equals("RTA_BIP"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_RTA_BIP;
		else if (serverNameValue.equals("PHOTO"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_PHOTO;
		else if (serverNameValue.equals("LCS"))
			return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_LCS;
		
		// Any unrecognised name falls back to the notice server.
		return HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE;
	}
	public static String hsp_serviceProperties_getServerAddress(String serverName) {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties == null)
			return null;
		
		return serviceProperties.getServerAddress(getServerName(serverName));
	}
	
	// Maps the launching state to the numeric code passed to Unity
	private static int getLaunchingStateValue(HSPServiceProperties.HSPLaunchingState launchingState) {
		// The codes are not contiguous: for example GAME_INSPECTION maps to 8, BLOCKED_DEVICE to
		// 91 and ACCESS_DENIED to 255. A state not listed, including null, is left at 0, the same
		// code as OK.
		int state = 0;
		
		if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_OK)
			state = 0;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INFO_FAIL)
			state = 1;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_VERSION_FAIL)
			state = 2;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_CLIENT_LATESET_VERSION_EXIST)
			state = 3;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_IXRORIO_INSPECTION)
			state = 4;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_GAME_INSPECTION)
			state = 8;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_PLATFORM_INSPECTION)
			state = 10;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_BLOCKED_DEVICE)
			state = 91;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_NOT_USABLE_DEVICE)
			state = 92;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_INTERNAL_ERROR)
			state = 99;
		else if (launchingState == HSPServiceProperties.HSPLaunchingState.HSP_LAUNCHINGSTATE_ACCESS_DENIED)
			state = 255;

		return state;
	}
	public static int hsp_serviceProperties_getLaunchingState() {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		if (serviceProperties == null)
			return 0;
		
		return getLaunchingStateValue(serviceProperties.getLaunchingState());
	}
	public static int hsp_serviceProperties_getMaxRankingSize() {
		HSPServiceProperties serviceProperties = HSPCore.getInstance().getServiceProperties();
		// -1 marks that service properties are unavailable.
		if (serviceProperties == null)
			return -1;
		
		return serviceProperties.getMaxRankingSize();
	}
	
    //==========================================================================
    // Social
    //==========================================================================
	public static void hsp_social_followMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_followMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration, and an empty array sends an empty list.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.followMembers(memberNoArray, new HSPSocial.HSPFollowMembersCB() {
            @Override
            public void onMembersFollow(List<Long> memberNoList, HSPResult result) { 
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// A null member list is encoded as a count of 0, the same as an empty list. The
				// payload is handler number, count, each member number, then the result handle.
				// For example, two members 11 and 12 give handler, 2, 11, 12, handle.
				if (memberNoList != null) {
					res = res + addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res = res + addLongValue(memberNo.longValue());
					}
				} else {
					res = res + addIntValue(0);
				}
				

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_followMembers_onMembersFollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_followMembers_onMembersFollow", res);
            }
        });
		
	}
	public static void hsp_social_blockMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_blockMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.blockMembers(memberNoArray, new HSPSocial.HSPBlockMembersCB() {
            @Override
            public void onMembersBlock(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// A null member list is encoded as a count of 0, the same as an empty list. The
				// payload is handler number, count, each member number, then the result handle.
				if (memberNoList != null) {
					res = res + addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res = res + addLongValue(memberNo.longValue());
					}
				} else {
					res = res + addIntValue(0);
				}
				

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_blockMembers_onMembersBlock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_blockMembers_onMembersBlock", res);

            }
        });
		
	}
	public static void hsp_social_unfollowMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_unfollowMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.unfollowMembers(memberNoArray, new HSPSocial.HSPUnfollowMembersCB() {
            @Override
            public void onMembersUnfollow(HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_unfollowMembers_onMembersUnfollow : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unfollowMembers_onMembersUnfollow", res);
            }
        });
		
	}
	public static void hsp_social_unblockMembers(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_unblockMembers");
		final int fHandlerNum = handlerNum;

		// The primitive array is boxed into a List<Long> for the SDK. A null array throws during
		// iteration.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		HSPSocial.unblockMembers(memberNoArray, new HSPSocial.HSPUnblockMembersCB() {
            @Override
            public void onMembersUnblock(HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_unblockMembers_onMembersUnblock : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_unblockMembers_onMembersUnblock", res);
            }
        });
		
	}
	
	public static void hsp_social_queryFollowingMemberCount(int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberCount");
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryFollowingMemberCount(new HSPSocial.HSPQueryFollowingMemberCountCB() {
            @Override
            public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The count sits between the handler number and the result handle.
				res = res + addIntValue(count);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberCount_onMemberCountReceive", res);
            }
        });
		
	}
	public static void hsp_social_queryBlockingMemberCount(int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMemberCount");
		final int fHandlerNum = handlerNum;
		
		HSPSocial.queryBlockingMemberCount(new HSPSocial.HSPQueryBlockingMemberCountCB() {
            @Override
            public void onMemberCountReceive(int count, HSPResult result) {
				String res = "";
				res = res + addIntValue(fHandlerNum);
				// The count sits between the handler number and the result handle.
				res = res + addIntValue(count);

				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res = res + addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMemberCount_onMemberCountReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMemberCount_onMemberCountReceive", res);
            }
        });
	}
}
