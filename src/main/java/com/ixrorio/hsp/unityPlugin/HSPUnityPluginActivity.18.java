package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSPAmigo SDK. Each static method starts an SDK call, and
 * its callback sends the reply to Unity as one string message. Fields are packed by addIntValue,
 * addLongValue and addStringValue, and the Unity side has to read them back in exactly the order
 * written here.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {	
	/**
	 * Name of the Unity GameObject that receives every callback message. It is empty until
	 * assigned.
	 */
	static String _cbGameObject = "";
	/**
	 * Holds SDK result objects under a number. Each reply ends with that number so Unity can refer
	 * to the HSPResult later.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * Reply layout: handler number, record count, then per record groupId, memberNo,
	 * opponentMemberNo, relation code, socialPoint, extraData, regDate, then the result's
	 * objectMap number.
	 */
	public static void hsp_amigo_queryRelationsAll(
			long[] fMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelationsAll");
		
		// The SDK takes a List<Long>, so the primitive array is boxed element by element. An empty
		// array gives an empty list.
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fMemberNoList) {
			memberNoArray.add(memberNo);
		}
		
		HSPAmigo.queryRelationsAll(memberNoArray, new HSPAmigo.HSPAmigoRelationInfoCB() {
			public void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				// Records go into a separate buffer because their count must be written before
				// them and is only known after the loop.
				String stringRes = "";
				for (HSPAmigoRelationInfo relationInfo : relationInfoList) {
					stringCount++;
					String groupId = relationInfo.getGroupId();
					long memberNo = relationInfo.getMemberNo();
					long opponentMemberNo = relationInfo.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo.getRelationCode();
					long socialPoint = relationInfo.getSocialPoint();
					String extraData = relationInfo.getExtraData();
					String regDate = relationInfo.getRegDate();
					
					// Stays -1 when the code matches none of the five listed. The numbers 0 to 4
					// are the wire values Unity decodes, so reordering these branches changes
					// their meaning.
					int nAmigoRelationResult = -1;
					if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE)) {
						nAmigoRelationResult = 0;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED)) {
						nAmigoRelationResult = 1;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK)) {
						nAmigoRelationResult = 2;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK)) {
						nAmigoRelationResult = 3;
					} else if(relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE)) {
						nAmigoRelationResult = 4;
					}
					
					stringRes += HSPUnityPluginActivity.addStringValue(groupId);
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
					stringRes += HSPUnityPluginActivity.addLongValue(socialPoint);
					stringRes += HSPUnityPluginActivity.addStringValue(extraData);
					stringRes += HSPUnityPluginActivity.addStringValue(regDate);
				}
				
				// The count goes here, between the handler number and the records, and must equal
				// the number of records appended.
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				// The result is stored even on failure, so a handle is always the last field of
				// the reply.
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelationsAll_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryRelationsAll_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, record count, then per record memberNo, opponentMemberNo,
	 * result code, then the result's objectMap number.
	 */
	public static void hsp_amigo_requestSetFollowers(
			long[] fRequestMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetFollowers");
		
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fRequestMemberNoList) {
			memberNoArray.add(memberNo);
		}

		HSPAmigo.requestSetFollowers(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					stringCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					// Stays -1 for an unlisted type. The numbers 0 to 6 must match the Unity-side
					// decoding, and the same mapping is repeated in hsp_amigo_dismissFollowers.
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}
					
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
				}
				
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);

				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetFollowers_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_requestSetFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Same reply layout and result-code mapping as hsp_amigo_requestSetFollowers, sent under its
	 * own callback name.
	 */
	public static void hsp_amigo_dismissFollowers(
			long[] fDismissMemberNoList,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_dismissFollowers");
		
		List<Long> memberNoArray = new ArrayList<Long>(); 
		for (long memberNo : fDismissMemberNoList) {
			memberNoArray.add(memberNo);
		}
		
		HSPAmigo.dismissFollowers(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res="";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for (HSPAmigoRelationResult amigoRelationResult : proposeResultList) {
					stringCount++;
					
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigo.HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SUCCESS)) {
						nAmigoRelationResult = 0;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)) {
						nAmigoRelationResult = 1;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)) {
						nAmigoRelationResult = 2;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)) {
						nAmigoRelationResult = 3;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)) {
						nAmigoRelationResult = 4;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)) {
						nAmigoRelationResult = 5;
					} else if(resultType.equals(HSPAmigo.HSPAmigoRelationResultType.HSP_AMIGO_RELATION_RESULT_NO_MATE)) {
						nAmigoRelationResult = 6;
					}
					
					stringRes += HSPUnityPluginActivity.addLongValue(memberNo);
					stringRes += HSPUnityPluginActivity.addLongValue(opponentMemberNo);
					stringRes += HSPUnityPluginActivity.addIntValue(nAmigoRelationResult);
				}
				
				res += HSPUnityPluginActivity.addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_dismissFollowers_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_dismissFollowers_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, count, result's objectMap number. The count is 0 when the call
	 * failed.
	 */
	public static void hsp_amigo_queryFollowingCount(
			int followingType,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingCount");
		HSPAmigo.HSPAmigoFollowingType hspType;
		switch(followingType) {
		case 0:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
			break;
		case 1:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
			break;
		case 2:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
			break;
		// Any value other than 0, 1 or 2 is treated as the follower type.
		default:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
		}
		
		HSPAmigo.queryFollowingCount(hspType, new HSPAmigo.HSPQueryCountCB() {
			public void onReceive(long count, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				// A value is written on both branches so the handle keeps a fixed position in the
				// reply.
				if(result.isSuccess()) {
				    res += HSPUnityPluginActivity.addLongValue(count);
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingCount_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryFollowingCount_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout on success: handler number, list size, each opponent number, objectMap number.
	 * On failure a single 0 follows the handler number and no opponent numbers are sent.
	 */
	public static void hsp_amigo_queryFollowingList(
			int followingType,
			long start,
			long count,
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingList");
		HSPAmigo.HSPAmigoFollowingType hspType;
		switch(followingType) {
		case 0:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
			break;
		case 1:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWEE;
			break;
		case 2:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW;
			break;
		default:
			hspType = HSPAmigo.HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER;
		}
		
		HSPAmigo.queryFollowingList(hspType, start, count, new HSPAmigo.HSPQueryMateCB() {
			public void onReceive(List<Long> opponentNoList, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
				    // The list is read only on success, so on failure the list argument is never
				    // touched.
				    res += HSPUnityPluginActivity.addIntValue(opponentNoList.size());
				    for(Long opponentNo: opponentNoList) {
				        res += HSPUnityPluginActivity.addLongValue(opponentNo);
				    }
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryFollowingList_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryFollowingList_onReceive", res);
			}
		});
	}
	
	/**
	 * Reply layout: handler number, limit count (0 on failure), result's objectMap number.
	 */
	public static void hsp_amigo_queryMatesLimitCount(
			final int fHandlerNum) {
		HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryMatesLimitCount");
		HSPAmigo.queryMatesLimitCount(new HSPAmigo.HSPQueryMateLimitCountCB() {
			public void onReceive(long limitCount, HSPResult result) {
				String res = "";
				res += HSPUnityPluginActivity.addIntValue(fHandlerNum);
				if(result.isSuccess()) {
				    res += HSPUnityPluginActivity.addLongValue(limitCount);
				} else {
				    res += HSPUnityPluginActivity.addLongValue(0);
				}
				
				int resultNum = HSPUnityPluginActivity.getObjectNum();
				HSPUnityPluginActivity.objectMap.put(resultNum, result);
				res += HSPUnityPluginActivity.addIntValue(resultNum);
				
				HSPUnityPluginActivity.unity_android_log("HSP Unity SDK", "hsp_amigo_queryMatesLimitCount_onReceive : " + res);
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_amigo_queryMatesLimitCount_onReceive", res);
			}
		});
	}
	
}
