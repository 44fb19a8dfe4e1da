package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.HSPAmigo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Amigo query and update entry points: each calls the HSP SDK and sends the
 * result back to Unity as a packed string.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {

    /**
     * Name of the Unity game object that receives every reply; it has to be set before any request
     * completes.
     */
    static String _cbGameObject = "";
    /**
     * Holds the HSPResult of each completed request, keyed by the number sent to Unity at the end
     * of its reply.
     */
    static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

    /**
     * Asks for the number of proposed mates. proposedType 0 means proposals from me, 1 proposals
     * to me, and any other value falls back to from me. The reply is handler number, count, result
     * number.
     */
    public static void hsp_amigo_queryProposedMatesCount(int proposedType, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMatesCount");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoProposedType enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
        switch(proposedType){
        case 0:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        case 1:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
            break;
        default:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        }
        HSPAmigo.queryProposedMatesCount(enumProposedType, new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {

                String res="";
                // The caller's handler number is sent first so Unity can match the reply to the
                // request that made it.
                res += addIntValue(fHandlerNum);
                // A failed query sends a count of zero, which looks the same as a real zero count;
                // only the stored result tells them apart.
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                // The result object stays on the Java side under this number, and only the number
                // crosses to Unity, which uses it to look the result up later. It is always the
                // last field of the reply.
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryProposedMatesCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of proposed mates; index and count go to the SDK as given, and
     * proposedType maps as in the count query.
     */
    public static void hsp_amigo_queryProposedMates(int proposedType, long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMates");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoProposedType enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
        switch(proposedType){
        case 0:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        case 1:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_TO_ME;
            break;
        default:
            enumProposedType = HSPAmigo.HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME;
            break;
        }
        HSPAmigo.queryProposedMates(enumProposedType, index, count, new HSPAmigo.HSPQueryMateCB(){
            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    // The count comes before the member numbers so the reader knows how many to
                    // take. Three members give handler number, 3, three member numbers, result
                    // number.
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    // On failure a single zero takes the place of the count and no member numbers
                    // follow, so the reply is handler number, zero, result number.
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryProposedMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryProposedMates_onReceive", res);
            }
        });
    }

    /**
     * Asks for the number of mates. The reply is handler number, count, result number.
     */
    public static void hsp_amigo_queryAmigoMatesCount(final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMatesCount");
        final int fHandlerNum = handlerNum;

        HSPAmigo.queryAmigoMatesCount(new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {

                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMatesCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoMatesCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of mates; index and count go to the SDK as given. The reply has the same
     * layout as the proposed mates query.
     */
    public static void hsp_amigo_queryAmigoMates(long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMates");
        final int fHandlerNum = handlerNum;

        HSPAmigo.queryAmigoMates(index, count, new HSPAmigo.HSPQueryMateCB(){
            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoMates_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoMates_onReceive", res);
            }
        });
    }

    /**
     * Asks for the number of blocked members. The reply is handler number, count, result number.
     */
    public static void hsp_amigo_queryAmigoBlockingMembersCount(final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembersCount");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryAmigoBlockingMembersCount(new HSPAmigo.HSPQueryCountCB(){
            @Override
            public void onReceive(long count, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(count);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembersCount_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoBlockingMembersCount_onReceive", res);
            }
        });
    }
    /**
     * Asks for one page of blocked members; index and count go to the SDK as given. The reply has
     * the same layout as the other list queries.
     */
    public static void hsp_amigo_queryAmigoBlockingMembers(long index, long count, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembers");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryAmigoBlockingMembers(index, count, new HSPAmigo.HSPQueryMateCB(){

            @Override
            public void onReceive(List<Long> opponentNoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() ){
                    res += addIntValue(opponentNoList.size());
                    for ( Long opponentNo : opponentNoList ){
                        res += addLongValue(opponentNo);
                    }
                }
                else{
                    res += addLongValue(0);
                }
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);

                res += addIntValue(resultNum);
                unity_android_log("HSP Unity SDK", "hsp_amigo_queryAmigoBlockingMembers_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryAmigoBlockingMembers_onReceive", res);
            }
        });
    }

    /**
     * Asks for the relation between the current member and each given member. memberNos must not
     * be null, since the loop below reads it; each value is boxed into the list the SDK takes.
     */
    public static void hsp_amigo_queryRelations(long[] memberNos, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelations");
        List<Long> ArrayMember = new ArrayList<Long>();
        for(long m:memberNos){
            ArrayMember.add(m);
        }
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryRelations(ArrayMember, new HSPAmigo.HSPAmigoRelationInfoCB(){
            @Override
            public void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // Records go into a separate buffer because their count is known only after the
                // loop, yet it has to come before them. A reply with two records reads: handler
                // number, 2, fourteen record fields, result number.
                int stringCount = 0;
                String stringRes="";
                for ( HSPAmigoRelationInfo relationInfo : relationInfoList ){
                    stringCount++;
                    String groupId = relationInfo.getGroupId();
                    long memberNo = relationInfo.getMemberNo();
                    long opponentMemberNo = relationInfo.getOpponentMemberNo();
                    HSPAmigo.HSPAmigoRelationCode relationCode = relationInfo.getRelationCode();
                    long socialPoint = relationInfo.getSocialPoint();
                    String extraData = relationInfo.getExtraData();
                    String regDate = relationInfo.getRegDate();

                    // Stays -1 for any relation code not matched below, so the Unity side sees -1
                    // as well as 0 to 4.
                    int nAmigoRelationResult = -1;
                    if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE) )
                        nAmigoRelationResult = 0;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSED) )
                        nAmigoRelationResult = 1;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK) )
                        nAmigoRelationResult = 2;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_MATE_BLOCK) )
                        nAmigoRelationResult = 3;
                    else if ( relationCode.equals(HSPAmigo.HSPAmigoRelationCode.HSP_AMIGO_RELATION_NONE) )
                        nAmigoRelationResult = 4;

                    // Each record is seven fields in this fixed order: group id, member number,
                    // opponent member number, relation code, social point, extra data,
                    // registration date. The Unity reader must take them in the same order, so two
                    // records make fourteen fields.
                    stringRes += addStringValue(groupId)
                                + addLongValue(memberNo)
                                + addLongValue(opponentMemberNo)
                                + addIntValue(nAmigoRelationResult)
                                + addLongValue(socialPoint)
                                + addStringValue(extraData)
                                + addStringValue(regDate);
                }

                // add string count
                res += addIntValue(stringCount);

                // add String Result
                res += stringRes;

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryRelations_onReceive : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryRelations_onReceive", res);
            }
        });
    }

    /**
     * Sets a member's social point. socialPointType 0 adds and 1 updates; any other value falls
     * back to add. The reply holds only handler number and result number, so success is read from
     * the stored result.
     */
    public static void hsp_amigo_requestSetSocialPoint(int socialPointType, long memberNo, long socialPoint, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetSocialPoint");
        final int fHandlerNum = handlerNum;

        HSPAmigo.HSPAmigoSocialPointType enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
        switch(socialPointType){
        case 0:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
            break;
        case 1:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_UPDATE;
            break;
        default:
            enumSocialPointType = HSPAmigo.HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD;
            break;
        }

        HSPAmigo.requestSetSocialPoint(enumSocialPointType, memberNo, socialPoint, new HSPAmigo.HSPSetSocialMateCB(){
            @Override
            public void onResult(HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetSocialPoint_onResult : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestSetSocialPoint_onResult", res);
            }
        });
    }

    /**
     * Asks for a member's social point. On failure a point of zero is sent, which matches a real
     * zero point.
     */
    public static void hsp_amigo_querySocialPoint(long memberNo, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_querySocialPoint");
        final int fHandlerNum = handlerNum;
        HSPAmigo.querySocialPoint(memberNo, new HSPAmigo.HSPQuerySocialPointCB(){
            @Override
            public void onReceive(long point, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                if ( result.isSuccess() )
                    res += addLongValue(point);
                else
                    res += addLongValue(0);
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_querySocialPoint_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_querySocialPoint_onReceive", res);
            }
        });
    }

    /**
     * Stores extra data for a member. The reply holds only handler number and result number.
     */
    public static void hsp_amigo_requestSetExtraData(long memberNo, String extraData, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetExtraData");
        final int fHandlerNum = handlerNum;

        HSPAmigo.requestSetExtraData(memberNo, extraData, new HSPAmigo.HSPSetSocialMateCB(){
            @Override
            public void onResult(HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);

                // add Result number
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_requestSetExtraData_onResult : "+res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_requestSetExtraData_onResult", res);
            }
        });
    }

    public static void hsp_amigo_queryExtraData(long memberNo, final int handlerNum){
        unity_android_log("HSP Unity SDK", "hsp_amigo_queryExtraData");
        final int fHandlerNum = handlerNum;
        HSPAmigo.queryExtraData(memberNo, new HSPAmigo.HSPQueryExtraDataCB(){
            @Override
            public void onReceive(String extraData, HSPResult result) {
                String res="";
                res += addIntValue(fHandlerNum);
                // On failure an empty string is sent in place of the extra data, so it cannot be
                // told apart from a member whose extra data is empty without the stored result.
                if ( result.isSuccess() )
                    res += addStringValue(extraData);
                else
                    res += addStringValue("");
                // about object
                int resultNum = getObjectNum();
                objectMap.put(resultNum, result);
                res += addIntValue(resultNum);

                unity_android_log("HSP Unity SDK", "hsp_amigo_queryExtraData_onReceive : " + res);
                UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_amigo_queryExtraData_onReceive", res);
            }
        });
    }

}
