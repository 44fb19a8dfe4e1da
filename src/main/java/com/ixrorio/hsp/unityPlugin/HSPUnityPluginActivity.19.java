package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.oauth.HSPOAuth20;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPFacebookProfile;
import com.ixrorio.hsp.sns.HSPTwitter;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge from Unity scripts to the HSP Android SDK. Each hsp_* entry point starts an SDK call and
 * replies to Unity through UnitySendMessage with a string built by the add*Value helpers. SDK
 * objects that Unity needs later are kept in objectMap, and only their int numbers cross over.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the GameObject that receives every UnitySendMessage reply. It must hold the
	 * receiver's name before any callback fires.
	 */
	static String         _cbGameObject = "";
	/**
	 * Maps numbers handed to Unity back to SDK objects such as HSPResult, HSPOAuth20 and
	 * HSPFacebookProfile. Nothing in this class removes entries, so a number sent to Unity keeps
	 * resolving.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	// HSP.Android.Amigo
	public static void hsp_amigo_blockProposalMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_blockProposalMates");
		
		// Copied into a final local so the anonymous callback can capture it. It is echoed back
		// first so Unity can match the reply to its pending handler.
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		{
			// A null memberNos throws NullPointerException here. An empty array passes an empty
			// list to the SDK.
			int length = memberNos.length;
			
			for (int i=0; i < length; i++) {
				long memberNo = memberNos[i];
				
				memberNoArray.add((java.lang.Long) memberNo);
			}
		}
		
		HSPAmigo.blockProposalMates(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(java.util.List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int numOfResult = 0;
					// Entries are collected apart from res because the count must come before them
					// in the payload, but it is only known after the loop.
					String resultRes = "";
					for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
						{
							numOfResult++;
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							
							// Stays -1 for any result type not listed below. The codes run from
							// SUCCESS → 0 to NO_MATE → 6.
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS))
								nAmigoRelationResult = 0;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR ))
								nAmigoRelationResult = 1;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))
								nAmigoRelationResult = 2;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))
								nAmigoRelationResult = 3;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))
								nAmigoRelationResult = 4;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))
								nAmigoRelationResult = 5;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE))
								nAmigoRelationResult = 6;
							
							// Each entry is three fields in this fixed order: memberNo,
							// opponentMemberNo, result code. Unity reads them by position, so
							// reordering them breaks the reader.
							resultRes += addLongValue(memberNo);
							resultRes += addLongValue(opponentMemberNo);
							resultRes += addIntValue(nAmigoRelationResult);
						}
					}
					// Payload order is handler number, count, the entries, then the result's
					// object number. For two results that is handler, 2, six entry fields and the
					// result number: ten values.
					res += addIntValue(numOfResult);
					res += resultRes;
				}
				
				{
					// The HSPResult itself cannot be passed to Unity. It is stored here, and Unity
					// gets its number to pass back when it queries the result.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_blockProposalMates_onReceive : " + res);
				
				// Goes to the method with this exact name on _cbGameObject, so the string must
				// match the Unity-side receiver.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_blockProposalMates_onReceive", res);
			}
		});
	}
	
	public static void hsp_amigo_cancelBlockMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_cancelBlockMates");
		
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		{
			int length = memberNos.length;
			
			for (int i=0; i < length; i++) {
				long memberNo = memberNos[i];
				
				memberNoArray.add((java.lang.Long) memberNo);
			}
		}

		// Same payload layout as hsp_amigo_blockProposalMates.
		HSPAmigo.cancelBlockMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(java.util.List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int numOfResult = 0;
					String resultRes = "";
					for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
						{
							numOfResult++;
							long memberNo = amigoRelationResult.getMemberNo();
							long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
							HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
							
							int nAmigoRelationResult = -1;
							if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS))
								nAmigoRelationResult = 0;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR ))
								nAmigoRelationResult = 1;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED))
								nAmigoRelationResult = 2;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED))
								nAmigoRelationResult = 3;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED))
								nAmigoRelationResult = 4;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE))
								nAmigoRelationResult = 5;
							else if (resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE))
								nAmigoRelationResult = 6;
							
							resultRes += addLongValue(memberNo);
							resultRes += addLongValue(opponentMemberNo);
							resultRes += addIntValue(nAmigoRelationResult);
						}
					}
					res += addIntValue(numOfResult);
					res += resultRes;
				}
				
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_cancelBlockMates_onReceive : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_cancelBlockMates_onReceive", res);
			}
		});
	}

	public static void hsp_amigo_requestAutoAddMates(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_amigo_requestAutoAddMates");
		
		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		{
			int length = memberNos.length;
			
			for (int i=0; i < length; i++) {
				long memberNo = memberNos[i];
				
				memberNoArray.add((java.lang.Long) memberNo);
			}
		}
		
		// This reply carries only the handler number and the result's object number.
		HSPAmigo.requestAutoAddMate(memberNoArray, new HSPAmigo.HSPSetSocialMateCB() {
			
			@Override
			public void onResult(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_requestAutoAddMates_onResult : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestAutoAddMates_onResult", res);
			}
		});
	}

	
	// HSP.Android.Band
	public static void hsp_band_queryHSPMemberNos(String[] bandIds, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_band_queryHSPMemberNos");

		final int fHandlerNum = handlerNum;
		
		java.util.List<String> bandIdArray = new java.util.ArrayList<String>();
		{
			int length = bandIds.length;
			
			for (int i=0; i < length; i++) {
				String bandId = bandIds[i];
				
				bandIdArray.add((java.lang.String) bandId);
			}
		}
		
		// HSPBand and its callback type are named only by string here, with no compile-time
		// reference to the band classes. The callback object is a dynamic proxy around the handler
		// below.
		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryHSPMemberNos", bandIdArray, 
				proxyHandler("com.ixrorio.hsp.band.HSPBand", "HSPQueryHSPMemberNosCB", new InvocationHandler() {
					
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						// Only onHSPMemberNosReceive produces a reply. Any other method invoked on
						// the proxy just returns null.
						if (m.getName().equals("onHSPMemberNosReceive")) {
							String res = "";
							res += addIntValue(fHandlerNum);
							{
								// args[0] is the member-number map and args[1] the HSPResult, in
								// the callback's parameter order. Both casts are unchecked.
								java.util.Map<String, Long> memberNoMap = (java.util.Map<String,Long>)args[0];
								int numOfResult = 0;
								String mapRes = "";
								{
									for (java.util.Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
										String bandId = entry.getKey();
										Long memberNo = entry.getValue();
										
										// Band IDs with no member number are skipped and not
										// counted, so the count always equals the number of pairs
										// sent. For example, {a→5, b→null} sends count 1, then "a"
										// and 5.
										if (memberNo != null) {
											numOfResult++;
											mapRes += addStringValue(bandId);
											mapRes += addLongValue(memberNo.longValue());
										}
									}
								}
								res += addIntValue(numOfResult);
								res += mapRes;
							}
							
							{
								HSPResult result = (HSPResult)args[1];
								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);
							}
							
							unity_android_log("HSP Unity SDK", "hsp_band_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
							
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryHSPMemberNos_onHSPMemberNosReceive", res);
						}
						
						return null;
					}
				})
		);
	}
	
	public static void hsp_band_queryBandIds(long[] memberNos, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_band_queryBandIds");

		final int fHandlerNum = handlerNum;
		
		java.util.List<Long> memberNoArray = new java.util.ArrayList<Long>();
		{
			int length = memberNos.length;
			
			for (int i=0; i < length; i++) {
				long memberNo = memberNos[i];
				
				memberNoArray.add((java.lang.Long) memberNo);
			}
		}
		
		unity_call_staticMethod("com.ixrorio.hsp.band.HSPBand", "queryBandIds", memberNoArray, 
				proxyHandler("com.ixrorio.hsp.band.HSPBand", "HSPQueryBandIDsCB", new InvocationHandler() {
					
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().equals("onBandIDsReceive")) {
							String res = "";
							res += addIntValue(fHandlerNum);
							{
								// Same layout as queryHSPMemberNos, but each pair is member number
								// first, then band ID.
								java.util.Map<Long, String> bandIDMap = (java.util.Map<Long,String>)args[0];
								int numOfResult = 0;
								String mapRes = "";
								{
									for (java.util.Map.Entry<Long, String> entry : bandIDMap.entrySet()) {
										Long memberNo = entry.getKey();
										String bandID = entry.getValue();
										
										// Null band IDs are skipped and not counted, as in
										// queryHSPMemberNos.
										if (bandID != null) {
											numOfResult++;
											mapRes += addLongValue(memberNo.longValue());
											mapRes += addStringValue(bandID);
										}
									}
								}
								res += addIntValue(numOfResult);
								res += mapRes;
							}
							
							{
								HSPResult result = (HSPResult)args[1];
								int resultNum = getObjectNum();
								objectMap.put(resultNum, result);
								res += addIntValue(resultNum);
							}
							
							unity_android_log("HSP Unity SDK", "hsp_band_queryBandIds_onBandIDsReceive : " + res);
							
							UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_band_queryBandIds_onBandIDsReceive", res);
						}
						
						return null;
					}
				})
		);
	}

	
	// HSP.Android.OAuth20
	public static String hsp_oAuth20_getServiceProvider(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getServiceProvider");
		// Returns null when the number is unknown or maps to another type. Unity cannot tell that
		// apart from a null service provider.
		Object ob = objectMap.get(oAuth20Num);
		String serviceProvider = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			serviceProvider = oAuth20.getServiceProvider();
		}
		
		return serviceProvider;
	}
	
	public static String hsp_oAuth20_getConsumerKey(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getConsumerKey");
		// Same null fallback as hsp_oAuth20_getServiceProvider.
		Object ob = objectMap.get(oAuth20Num);
		String consumerKey = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			consumerKey = oAuth20.getConsumerKey();
		}
		
		return consumerKey;
	}
	
	public static String hsp_oAuth20_getConsumerSecret(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getConsumerSecret");
		Object ob = objectMap.get(oAuth20Num);
		String consumerSecret = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			consumerSecret = oAuth20.getConsumerSecret();
		}
		
		return consumerSecret;
	}
	
	public static boolean hsp_oAuth20_hasAccessToken(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_hasAccessToken");
		Object ob = objectMap.get(oAuth20Num);
		// False is also what an unknown number or a non-OAuth object yields.
		boolean hasAccessToken = false;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			hasAccessToken = oAuth20.hasAccessToken();
		}
		
		return hasAccessToken;
	}
	
	public static String hsp_oAuth20_getAccessToken(int oAuth20Num) {
		unity_android_log("HSP Unity SDK", "hsp_oAuth20_getAccessToken");
		Object ob = objectMap.get(oAuth20Num);
		String accessToken = null;
		if (ob != null && ob instanceof HSPOAuth20) {
			HSPOAuth20 oAuth20 = (HSPOAuth20)ob;
			accessToken = oAuth20.getAccessToken();
		}
		
		return accessToken;
	}

	
	// HSP.Android.SNS
	//     HSPFacebookProfile.java
	public static String hsp_facebookProfile_toString(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_toString");
		// Returns null for an unknown number or a non-profile object.
		Object ob = objectMap.get(facebookProfileNum);
		String facebookProfileStr = null;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			facebookProfileStr = facebookProfile.toString();
		}
		
		return facebookProfileStr;
	}
	
	public static String hsp_facebookProfile_getFacebookId(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_getFacebookId");
		Object ob = objectMap.get(facebookProfileNum);
		String facebookId = null;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			facebookId = facebookProfile.getFacebookId();
		}
		
		return facebookId;
	}
	
	public static long hsp_facebookProfile_getMemberNo(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_getMemberNo");
		Object ob = objectMap.get(facebookProfileNum);
		// 0 is returned for an unknown number or a non-profile object, so it looks the same as a
		// profile whose member number is 0.
		long memberNo = 0;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			memberNo = facebookProfile.getMemberNo();
		}
		
		return memberNo;
	}
	
	public static boolean hsp_facebookProfile_isMyFriend(int facebookProfileNum) {
		unity_android_log("HSP Unity SDK", "hsp_facebookProfile_isMyFriend");
		Object ob = objectMap.get(facebookProfileNum);
		// False also covers an unknown number or a non-profile object.
		boolean isMyFriend = false;
		if (ob != null && ob instanceof HSPFacebookProfile) {
			HSPFacebookProfile facebookProfile = (HSPFacebookProfile)ob;
			isMyFriend = facebookProfile.isMyFriend();
		}
		
		return isMyFriend;
	}
	
	//     HSPTwitter.java
	public static void hsp_twitter_login(boolean force, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_twitter_login");
		
		final int fHandlerNum = handlerNum;
		
		// The reply carries only the handler number and the result's object number.
		HSPTwitter.login(force, new HSPTwitter.HSPTwitterLoginCB() {
			
			@Override
			public void onLogin(HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				{
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
				}
				
				unity_android_log("HSP Unity SDK", "hsp_twitter_login_onLogin : " + res);
				
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_twitter_login_onLogin", res);
			}
		});
	}
};
