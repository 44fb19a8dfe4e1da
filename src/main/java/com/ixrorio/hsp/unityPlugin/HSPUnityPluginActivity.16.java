package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.*;
import static com.unity3d.player.UnityPlayer.UnitySendMessage;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static bridge methods. Each one forwards member numbers to an HSPAmigo mate action and reports
 * the per-member results to _cbGameObject through UnitySendMessage.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	//Game object that receives the callback messages
	static String _cbGameObject = "";
	/**
	 * Holds the HSPResult objects whose keys are sent to the Unity side. Each callback adds one
	 * entry under the key returned by getObjectNum.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * The message sent on receive holds, in order: handlerNum, the record count, then memberNo,
	 * opponentMemberNo and result code for each record, and last the objectMap key of the
	 * HSPResult. For example, two results give 1 + 1 + 2×3 + 1 = 9 values. An empty result list
	 * gives handlerNum, 0 and the key.
	 */
	public static void hsp_amigo_acceptMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_acceptMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		// HSPAmigo takes a List<Long>, so the array is boxed here. An empty array still makes the
		// call, and a null array throws NullPointerException before any HSPAmigo call.
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		// The anonymous callback can only capture a final local, hence the copy.
		final int fHandlerNum = handlerNum;
		HSPAmigo.acceptMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					// Stays -1 when the result type is none of the seven types below, so the
					// receiver gets -1 for any other type.
					int nAmigoRelationResult = -1;
					// Codes 0 to 6 are the values written into the message, so renumbering them
					// changes what the receiver decodes.
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				// The count must come before the records, but it is only known once the loop ends,
				// so the records are built in stringRes first and appended after the count.
				res += addIntValue(stringCount);
				res += stringRes;
				
				// The HSPResult cannot travel in a string, so it is kept in objectMap and only its
				// key goes into the message, always as the final value.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_acceptMates_onReceive : " + res);
				// The second argument names the method called on _cbGameObject. Each action uses
				// its own name, so renaming it here breaks delivery for that action.
				UnitySendMessage(_cbGameObject, "hsp_amigo_acceptMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_rejectMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_rejectMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.rejectMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_rejectMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_rejectMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_dismissMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_dismissMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.dismissMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_dismissMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_dismissMates_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_deleteMatesProposal(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_deleteMatesProposal");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.deleteMateProposal(memberNoArray, new HSPAmigo.HSPActionMateCB() {		
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_deleteMatesProposal_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_deleteMatesProposal_onReceive", res);
			}
		});
	}
	
	/**
	 * Same message layout and result codes as hsp_amigo_acceptMates. Only the HSPAmigo call and
	 * the message name differ.
	 */
	public static void hsp_amigo_blockMates(long[] memberNos, int handlerNum){
		unity_android_log("HSP Unity SDK", "hsp_amigo_blockMates");
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos){
			memberNoArray.add(memberNo);
		}
		final int fHandlerNum = handlerNum;
		HSPAmigo.blockMate(memberNoArray, new HSPAmigo.HSPActionMateCB() {
			
			@Override
			public void onReceive(List<HSPAmigoRelationResult> proposeResultList,
					HSPResult result) {
				String res = "";
				res += addIntValue(fHandlerNum);
				
				int stringCount = 0;
				String stringRes = "";
				for(HSPAmigoRelationResult amigoRelationResult : proposeResultList){
					stringCount++;
					long memberNo = amigoRelationResult.getMemberNo();
					long opponentMemberNo = amigoRelationResult.getOpponentMemberNo();
					HSPAmigoRelationResultType resultType = amigoRelationResult.getResult();
					int nAmigoRelationResult = -1;
					if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SUCCESS)){
						//성공
						nAmigoRelationResult = 0;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR)){
						//시스템 에러
						nAmigoRelationResult = 1;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED)){
						//이미 Proposal을 수락한 경우
						nAmigoRelationResult = 2;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED)){
						//이미 Porposal을 요청한 경우
						nAmigoRelationResult = 3;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED)){
						//이미 Block을 수행한 경우
						nAmigoRelationResult = 4;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_ALREADY_MATE)){
						//이미 Amigo인 경우
						nAmigoRelationResult = 5;
					}else if(resultType.equals(HSP_AMIGO_RELATION_RESULT_NO_MATE)){
						//Mate 관계가 아닌 경우
						nAmigoRelationResult = 6;
					}
					stringRes += addLongValue(memberNo);
					stringRes += addLongValue(opponentMemberNo);
					stringRes += addIntValue(nAmigoRelationResult);
				}
				res += addIntValue(stringCount);
				res += stringRes;
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_amigo_blockMates_onReceive : " + res);
				UnitySendMessage(_cbGameObject, "hsp_amigo_blockMates_onReceive", res);
			}
		});
	}
	
}
