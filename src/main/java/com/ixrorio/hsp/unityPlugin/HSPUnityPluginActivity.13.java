package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPDetailedProfile;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPSocial;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Social query and recommendation bridge methods, which call into HSPSocial and send the
 * results back to Unity as serialized strings.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	/**
	 * Every callback sends its reply to the Unity object with this name, so it must hold the
	 * receiving object's name before any query completes.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds each callback's HSPResult under a number, so the Unity message carries only that
	 * number and the result object stays on the Java side.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();


	/**
	 * The reply is one string built from addIntValue and addLongValue pieces in a fixed order:
	 * handler number, member count, each member number, then the result key. The Unity parser must
	 * read fields in exactly this order.
	 */
	public static void hsp_social_queryFollowingMembers(int index, int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembers(index, count, new HSPSocial.HSPQueryFollowingMembersCB() {
			@Override
			public void onMembersReceive(List<Long> memberNoList, HSPResult result) {
				String res = "";
				res+=addIntValue(fHandlerNum);
				// A null list is sent as a count of 0, so Unity sees null and empty lists the same
				// way.
				if (memberNoList != null) {
					res+=addIntValue(memberNoList.size());
					for (Long memberNo : memberNoList) {
						res+=addLongValue(memberNo);
					}
				} else {
					res+=addIntValue(0);
				}
				// The result key always goes last, after every variable-length field, in every
				// reply in this class.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res+=addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembers_onMembersReceive : " + res);
				// The second argument must match the method name on the Unity receiver, or the
				// reply is not delivered.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembers_onMembersReceive", res);
			}
        });
	}


	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryBlockingMembers(int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMembers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryBlockingMembers(index, count,
				new HSPSocial.HSPQueryBlockingMembersCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryBlockingMembers_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryBlockingMembers_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryFollowers(int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowers");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowers(index, count,
				new HSPSocial.HSPQueryFollowersCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowers_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowers_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers, with gameNo passed through to the
	 * query.
	 */
	public static void hsp_social_queryMembersRecommended(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersRecommended");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersRecommended(gameNo, index, count,
				new HSPSocial.HSPQueryMembersRecommendedCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersRecommended_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersRecommended_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryMembersWithNickname(String nickname, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersWithNickname");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersWithNickname(nickname, index, count,
				new HSPSocial.HSPQueryMembersWithNicknameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersWithNickname_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersWithNickname_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryMembersPlayedGame(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryMembersPlayedGame(gameNo, index, count,
				new HSPSocial.HSPQueryMembersPlayedGameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryMembersPlayedGame_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryMembersPlayedGame_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Same reply layout as hsp_social_queryFollowingMembers.
	 */
	public static void hsp_social_queryFollowingMembersPlayedGame(int gameNo, int index, int count,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembersPlayedGame");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMembersPlayedGame(gameNo, index, count,
				new HSPSocial.HSPQueryFollowingMembersPlayedGameCB() {
					@Override
					public void onMembersReceive(List<Long> memberNoList,
							HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMembersPlayedGame_onMembersReceive", res);
					}
				});
	}
	
	/**
	 * Maps the integer from Unity to an IDP code: 0 gives HSP_IDP_ME2DAY, 1 gives HSP_IDP_TWITTER,
	 * and any other value falls back to HSP_IDP_ME2DAY rather than failing.
	 */
	private static HSPDetailedProfile.HSPIDPCode getIDPCode(int idpCodeValue) {
		final HSPDetailedProfile.HSPIDPCode[] IDPCodes = { HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY,
				HSPDetailedProfile.HSPIDPCode.HSP_IDP_TWITTER };
		HSPDetailedProfile.HSPIDPCode idpCode = HSPDetailedProfile.HSPIDPCode.HSP_IDP_ME2DAY;
		if (idpCodeValue == 0) {
			idpCode = IDPCodes[0];
		} else if (idpCodeValue == 1) {
			idpCode = IDPCodes[1];
		} else {
			idpCode = IDPCodes[0];
		}
		return idpCode;
	}

	/**
	 * The reply carries two lists, each with its own count prefix. With 2 members and 2 IDs it is:
	 * handler, 2, member, member, 2, id, id, result key.
	 */
	public static void hsp_social_queryFollowingMemberIDs(int idpCode, int index,
			int count, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberIDs");
		final int fHandlerNum = handlerNum;
		HSPSocial.queryFollowingMemberIDs(getIDPCode(idpCode), index,
				count, new HSPSocial.HSPQueryFollowingMemberIDsCB() {
					@Override
					public void onMemberIDsReceive(List<Long> memberNoList,
							List<String> idpIds, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						if (memberNoList != null) {
							res+=addIntValue(memberNoList.size());
							for (Long memberNo : memberNoList) {
								res+=addLongValue(memberNo);
							}
						} else {
							res+=addIntValue(0);
						}
						// The ID count is written separately from the member count, so Unity must
						// not assume the two lists have the same length.
						if (idpIds != null) {
							res+=addIntValue(idpIds.size());
							for (String idpId : idpIds) {
								res+=addStringValue(idpId);
							}
						} else {
							res+=addIntValue(0);
						}
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", res);
					}
				});
	}

	/**
	 * The reply has no count or list, only the handler number followed by the result key.
	 */
	public static void hsp_social_sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingSMS");
		final int fHandlerNum = handlerNum;
		HSPSocial.sendRecommendingSMS(senderPhoneNo, receiverPhoneNo, receiverName,
				new HSPSocial.HSPSendRecommendingSMSCB() {
					@Override
					public void onSMSSend(HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingSMS_onSMSSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingSMS_onSMSSend", res);
					}
				});
	}

	/**
	 * Same reply layout as hsp_social_sendRecommendingSMS.
	 */
	public static void hsp_social_sendRecommendingEmail(String senderEmail, String receiverEmail,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingEmail");
		final int fHandlerNum = handlerNum;
		HSPSocial.sendRecommendingEmail(senderEmail, receiverEmail,
				new HSPSocial.HSPSendRecommendingEmailCB() {
					@Override
					public void onEmailSend(HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_sendRecommendingEmail_onEmailSend : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_sendRecommendingEmail_onEmailSend", res);
					}
				});
	}

	/**
	 * Entries are sent as string ID then member number. This is the reverse of
	 * hsp_social_queryIdpIds.
	 */
	public static void hsp_social_queryHSPMemberNos(String[] idpIds,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryHSPMemberNos");
		final int fHandlerNum = handlerNum;
		// HSPSocial takes a List, so the array from Unity is copied into one, keeping its order.
		List<String> idpIdArray = new ArrayList<String>();
		for (String idpId : idpIds) {
			idpIdArray.add(idpId);
		}
		HSPSocial.queryHSPMemberNos(idpIdArray,
				new HSPSocial.HSPQueryHSPMemeberNosCB() {
					@Override
					public void onHSPMemberNosReceive(
							Map<String, Long> memberNoMap, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						// The pairs are built in a separate buffer because their count is only
						// known after filtering, and the count must come before them in the reply.
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<String, Long> entry : memberNoMap.entrySet()) {
						    String key = entry.getKey();
						    Long value = entry.getValue();
						    // Entries with a null member number are left out and not counted. With
						    // 3 IDs of which one has no number, the count is 2 and two pairs
						    // follow.
						    if(value != null) {
						    	stringCount++;
						    	stringRes+=addStringValue(key);
						    	stringRes+=addLongValue(value);
						    }
						}
						res+=addIntValue(stringCount);
						res+=stringRes;
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryHSPMemberNos_onHSPMemberNosReceive", res);
					}
				});
	}

	/**
	 * Entries are sent as member number then ID string. This is the reverse of
	 * hsp_social_queryHSPMemberNos.
	 */
	public static void hsp_social_queryIdpIds(long[] memberNos,
			final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_social_queryIdpIds");
		final int fHandlerNum = handlerNum;
		List<Long> memberNoArray = new ArrayList<Long>();
		for (long memberNo : memberNos) {
			memberNoArray.add(memberNo);
		}
		HSPSocial.queryIdpIds(memberNoArray,
				new HSPSocial.HSPQueryIdpIdsCB() {
					@Override
					public void onOauthIDsReceive(
							Map<Long, String> oauthIDMap, HSPResult result) {
						String res = "";
						res+=addIntValue(fHandlerNum);
						int stringCount = 0;
						String stringRes = "";
						for (Map.Entry<Long, String> entry : oauthIDMap.entrySet()) {
						    Long key = entry.getKey();
						    String value = entry.getValue();
						    // Members with a null ID are skipped and not counted, the same rule as
						    // in hsp_social_queryHSPMemberNos.
						    if(value != null) {
						    	stringCount++;
						    	stringRes+=addLongValue(key);
						    	stringRes+=addStringValue(value);
						    }
						}
						res+=addIntValue(stringCount);
						res+=stringRes;
						int resultNum = getObjectNum();
						objectMap.put(resultNum, result);
						res+=addIntValue(resultNum);
						unity_android_log("HSP Unity SDK", "hsp_social_queryIdpIds_onOauthIDsReceive : " + res);
						UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_social_queryIdpIds_onOauthIDsReceive", res);
					}
				});
	}
}
