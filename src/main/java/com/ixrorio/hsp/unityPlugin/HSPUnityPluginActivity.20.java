package com.ixrorio.hsp.unityPlugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry points called from Unity. Each one forwards to HSP and answers through
 * UnitySendMessage to _cbGameObject. The Unity method name is the entry point's name plus the
 * callback's name. Every message starts with the handler number, then any data fields, and ends
 * with the result's number in objectMap.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity{
	/**
	 * This is the Unity GameObject that receives every callback. It is empty until assigned, so it
	 * must be set before any request completes.
	 */
	static String _cbGameObject = "";
	/**
	 * HSPResult objects are never sent as text. Each one is stored here under the number from
	 * getObjectNum, and only that number goes to Unity.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	/*
	 * HSP API
	 */
	/** Twitter **/
	public static void hsp_twitter_logout(int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_logout");

		final int fHandlerNum = handlerNum;
		HSPTwitter.logout(new HSPTwitter.HSPTwitterLogoutCB() {

			@Override
			public void onLogout(HSPResult result) {
				String res = "";
				// The caller's handler number comes back first so Unity can match this reply to
				// the request that made it.
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				// The result number is always the last field, after any data fields, and the
				// receiving script reads the fields in this order.
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_logout_onLogout : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_logout_onLogout", res);
			}
			
		});
	}
	
	public static void hsp_twitter_verifyAuthentication(int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_verifyAuthentication");

		final int fHandlerNum = handlerNum;
		HSPTwitter.verifyAuthentication(new HSPTwitter.HSPTwitterVerifyAuthenticationCB(){

			@Override
			public void onAuthenticationVerify(Map<String, Object> myData,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_verifyAuthentication_onAuthenticationVerify : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_verifyAuthentication_onAuthenticationVerify",
						res);
			}
			
		});
	}
	
	public static void hsp_twitter_feed(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feed");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feed_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feed_onFeed", res);
			}
			
		});
	}

	public static void hsp_twitter_feedScreenShot(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShot");
		
		Bitmap screenShot = null;
		try {
			// The screenshot is read from a fixed file in the app's files directory. If that file
			// is missing or cannot be decoded, screenShot stays null and the feed is still sent
			// with it.
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()
					+ "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, screenShot, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShot_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShot_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedImagePath(boolean doAuthentication, String message, String imagePath, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePath");

		final int fHandlerNum = handlerNum;
		HSPTwitter.feed(doAuthentication, message, imagePath, new HSPTwitter.HSPTwitterFeedCB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePath_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePath_onFeed", res);
			}
			
		});		
	}	
	
	public static void hsp_twitter_feedByUI(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedByUI");
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedByUI_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedScreenShotByUI(boolean doAuthentication, String message, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShotByUI");
		
		Bitmap screenShot = null;
		try {
			FileInputStream in = new FileInputStream(UnityPlayer.currentActivity.getApplicationContext().getFilesDir()
					+ "/twitterScreenShot.png");
			BufferedInputStream buf = new BufferedInputStream(in);
			screenShot = BitmapFactory.decodeStream(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, screenShot, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedScreenShotByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedScreenShotByUI_onFeed", res);
			}
			
		});
	}
	
	public static void hsp_twitter_feedImagePathByUI(boolean doAuthentication, String message, String imagePath, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePathByUI");

		final int fHandlerNum = handlerNum;
		HSPTwitter.feedByUI(doAuthentication, message, imagePath, new HSPTwitter.HSPTwitterFeedByUICB(){

			@Override
			public void onFeed(HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_feedImagePathByUI_onFeed : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_feedImagePathByUI_onFeed", res);
			}
			
		});		
	}	
	
	public static void hsp_twitter_requestUserName(String idCode, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestUserName");

		final int fHandlerNum = handlerNum;		
		HSPTwitter.requestUserName(idCode, new HSPTwitter.HSPTwitterRequestUserNameCB(){

			@Override
			public void onUserNameReceive(String name, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				res += HSPUnityPluginActivity.addStringValue(name);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", 
						"hsp_twitter_requestUserName_onUserNameReceive : " + res);
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_requestUserName_onUserNameReceive", res);
			}
			
		});
	}
	
	public static void hsp_twitter_requestFriendList(String idCode, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestFriendList");

		final int fHandlerNum = handlerNum;		
		HSPTwitter.requestFriendList(idCode, new HSPTwitter.HSPTwitterRequestFriendListCB(){

			@Override
			public void onFriendListReceive(List<Long> friendIds,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// A null list is written as count 0, so Unity cannot tell it apart from an empty
				// list.
				if (friendIds != null) {
					res += HSPUnityPluginActivity.addIntValue(friendIds.size());
					for (Long friendId : friendIds) {
						// Unboxing throws NullPointerException if the list holds a null element.
						res += HSPUnityPluginActivity.addLongValue((long) friendId);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log(
						"HSP Unity SDK",
						"hsp_twitter_requestFriendList_onFriendListReceive : "
								+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_requestFriendList_onFriendListReceive",
						res);
			}
			
		});
	}
	
	public static void hsp_twitter_requestFriendInfos(long[] ids, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_twitter_requestFriendInfos");
		
		final int fHandlerNum= handlerNum;
		// ids must not be null, or the for-each throws NullPointerException. The primitives are
		// boxed because requestFriendInfos takes a List<Long>.
		List<Long> idList = new ArrayList<Long>();
		for (long id : ids) {
			idList.add(id); 
		}
		HSPTwitter.requestFriendInfos(idList, new HSPTwitter.HSPTwitterRequestFriendInfosCB(){

			@Override
			public void onFriendInfosReceive(List<Long> idArray,
					List<String> nameArray, List<String> imageUrlArray,
					HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// Each of the three lists is written as its own count followed by its elements, so
				// their lengths need not agree. For example, ids [1, 2] and null names give 2, 1,
				// 2, 0, and then the image URLs.
				if (idArray != null) {
					res += HSPUnityPluginActivity.addIntValue(idArray.size());
					for (Long id : idArray) {
						res += HSPUnityPluginActivity.addLongValue((long) id);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				if (nameArray != null) {
					res += HSPUnityPluginActivity.addIntValue(nameArray.size());
					for (String name : nameArray) {
						res += HSPUnityPluginActivity.addStringValue(name);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				if (imageUrlArray != null) {
					res += HSPUnityPluginActivity.addIntValue(imageUrlArray.size());
					for (String imageUrl : imageUrlArray) {
						res += HSPUnityPluginActivity.addStringValue(imageUrl);
					}
				} else {
					res += HSPUnityPluginActivity.addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				HSPUnityPluginActivity.unity_android_log(
						"HSP Unity SDK",
						"hsp_twitter_requestFriendInfos_onFriendInfosReceive : "
								+ res);
				UnityPlayer.UnitySendMessage(_cbGameObject,
						"hsp_twitter_requestFriendInfos_onFriendInfosReceive",
						res);
			}
			
		});
	}
	
	/** Kakao **/
	public static void hsp_kakao_queryHSPMemberNos(String[] kakaoIds, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_kakao_queryHSPMemberNos");
		
		final int fHandlerNum = handlerNum;
		// kakaoIds must not be null, or the for-each throws NullPointerException.
		List<String> kakaoIdArray = new ArrayList<String>();
		for (String kakaoId : kakaoIds) {
			kakaoIdArray.add(kakaoId);
		}
		// HSPKakao is reached by class name through reflection, and its callback through a proxy.
		// The class and interface names must match exactly for the call to resolve.
		HSPUnityPluginActivity.unity_call_staticMethod("com.ixrorio.hsp.kakao.HSPKakao", "queryHSPMemberNos", 
			kakaoIdArray, proxyHandler("com.ixrorio.hsp.kakao.HSPKakao",
				"HSPQueryHSPMemberNosCB", new InvocationHandler() {
			public Object invoke(Object proxy, 
					Method method, 
					Object[] args) throws Throwable {
				// The proxy receives every method of the callback interface. Only this one
				// produces a message, and every call returns null.
				if (method.getName().equals("onHSPMemberNosReceive")) {
					String res = "";
					res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
					// Arguments are taken by position: args[0] is the map and args[1] is the
					// HSPResult.
					Map<String, Long> memberNoMap = (Map<String, Long>) args[0];
					// The count has to precede the pairs, but it is only known after entries with
					// null member numbers are skipped. So the pairs are collected in stringRes
					// first. For example, {"a"→5, "b"→null} gives count 1 followed by "a", 5.
					int stringCount = 0;
					String stringRes = "";
					for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
						String key = entry.getKey();
						Long value = entry.getValue();
						if (value != null) {
							stringCount++;
							stringRes += HSPUnityPluginActivity.addStringValue(key);
							stringRes += HSPUnityPluginActivity.addLongValue(value);
						}
					}
					res += HSPUnityPluginActivity.addIntValue(stringCount);
					res += stringRes;
					HSPResult result = (HSPResult)args[1];
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += HSPUnityPluginActivity.addIntValue(resultNum);
					HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "Query member Nos with Kakao ID completed");

					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive", res);
				}		
				return null; 
			}			
		}));									
	}
	
	public static void hsp_kakao_queryKakaoIds(long[] memberNos, int handlerNum){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_kakao_queryKakaoIds");

		final int fHandlerNum = handlerNum;
		// memberNos must not be null, or the for-each throws NullPointerException. The primitives
		// are boxed into the List<Long> passed to queryKakaoIds.
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPUnityPluginActivity.unity_call_staticMethod("com.ixrorio.hsp.kakao.HSPKakao", 
				"queryKakaoIds", memberNoArray, proxyHandler("com.ixrorio.hsp.kakao.HSPKakao", 
					"HSPQueryKakaoIDsCB", new InvocationHandler() {
				public Object invoke(Object proxy, 
						Method method, 
						Object[] args) throws Throwable {
					// The proxy receives every method of the callback interface. Only this one
					// produces a message, and every call returns null.
					if (method.getName().equals("onKakaoIDsReceive")) {
						String res = "";
						res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
						// args[0] maps member number to Kakao ID. Entries with a null ID are left
						// out, and the count covers only the pairs actually written.
						Map<Long, String> kakaoIDMap = (Map<Long, String>) args[0];
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<Long, String> entry : kakaoIDMap.entrySet()) {
							Long key = entry.getKey();
							String value = entry.getValue();
							if (value != null) {
								stringCount++;
								stringRes += HSPUnityPluginActivity.addLongValue(key);
								stringRes += HSPUnityPluginActivity.addStringValue(value);
							}
						}
						res += HSPUnityPluginActivity.addIntValue(stringCount);
						res += stringRes;
						HSPResult result = (HSPResult)args[1];
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res += HSPUnityPluginActivity.addIntValue(resultNum);
						HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "Query Kakao Ids with member no completed");

						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_kakao_queryKakaoIds_onKakaoIDsReceive", res);
					}		
					return null; 
				}			
		}));
	}
	
	/** WebClient **/
	public static boolean hsp_webClient_isSupportedURI(String url){
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_webClient_isSupportedURI");
		
		// This returns HSPWebClient's answer directly. Unlike the other entry points, it sends
		// nothing through UnitySendMessage.
		return HSPWebClient.isSupportedURI(url);
	}
}
