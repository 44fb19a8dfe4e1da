package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPRanking;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPScore;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Unity bridge for the HSP SDK. The ranking query methods run a request and send the
 * results back to Unity as packed object handles; the result accessors read fields
 * from HSPResult objects stored under such a handle.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity{
	/**
	 * Name of the Unity game object that receives every callback message sent through
	 * UnitySendMessage in this class.
	 */
	static String _cbGameObject = "";

	/**
	 * Handle table shared by all callbacks and accessors. Each callback stores its score and
	 * result objects here under fresh numbers, and Unity passes those numbers back to the
	 * accessors. Nothing in this class removes an entry.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	///////////////////////////////////////////////
	// Plugin Member - Ranking
	///////////////////////////////////////////////
	
	/**
	 * 성적 조회를 한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryScores(
			long memberNo, int gameNo, int[] rankingFactors, int[] rankingPeriods, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScores");
		final int fHandlerNum = handlerNum;
		List<HSPRanking.HSPRankingKey> rankingKeyArray = new ArrayList<HSPRanking.HSPRankingKey>();
		// The loop length comes from rankingFactors alone. rankingPeriods must be at least as
		// long, or indexing it throws; extra periods are ignored.
		final int size = rankingFactors.length;
		for(int i=0;i<size;i++)
		{
			rankingKeyArray.add(HSPRanking.HSPRankingKey.getRankingKey(rankingFactors[i], getRankingPeriod(rankingPeriods[i])));
		}
		
		HSPRanking.queryScores(memberNo, gameNo, rankingKeyArray, new HSPRanking.HSPQueryScoresCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";

				// The handler number goes first so Unity can match this reply to the request that
				// started it.
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					// The count precedes the handles so Unity knows how many score handles to
					// read. For example, two scores give handler, 2, h1, h2, result handle: five
					// values in all.
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					// A null list is sent as a count of 0 with no handles after it, the same as an
					// empty list.
					res += addIntValue(0);
				}
				// The result handle is always the last value, whether or not any scores came back.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScores_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScores_onScoresReceive", res);
			}
		});
	}

	/**
	 * 스코어를 보고 한다.
	 */
	public static void hsp_rr(int key, double score, int factor, String extraData, final int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_ranking_reportRankingScore");

		// only reports made with the expected key are forwarded
		if(key != 5337) {
			// Returning here reports nothing and sends no message, so Unity gets no reply for this
			// handlerNum.
			return;
		}

		final int fHandlerNum = handlerNum;
		HSPRanking.reportRankingScore(score, factor,
									  (extraData == null) ? "" : extraData,
									  new HSPRanking.HSPReportRankingCB() {
			@Override
			public void onRankingReport(HSPResult result) {
				String res = "";

				res += addIntValue(fHandlerNum);

				// The report reply carries just two values: the handler number, then the result
				// handle.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);

				res += addIntValue(resultNum);

				unity_android_log("HSP Unity SDK", "hsp_ranking_reportRankingScore_onRankingReport : " + res);

				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_reportRankingScore_onRankingReport", res);
			}
		});
	}
	
	private static HSPRanking.HSPRankingScope getRankingScope(int rankingScope)
	{
		// 0 maps to all, 1 to friend and 2 to gamemate. Any other value falls back to all rather
		// than failing.
		return (rankingScope == 0) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_ALL : 
			(rankingScope == 1) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_FRIEND : 
				(rankingScope == 2) ? HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_GAMEMATE : HSPRanking.HSPRankingScope.HSP_RANKINGSCOPE_ALL;
	}

	/**
	 * Unity연동
	 * 범위별로 성적을 조회한다.
	 */
	public static void hsp_ranking_queryScoresByScope(
			int rankingNum, int scope,
			int period, int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScope");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		// An unknown handle, or a handle for something other than an HSPRanking, returns without a
		// query. No callback message is then sent for handlerNum.
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				// The own score gets its own handle ahead of the list, so Unity reads it before
				// the count.
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					// -1 keeps the field positions fixed when there is no own score. For example,
					// with no own score and a null list the message holds four values: handler,
					// -1, 0, result handle.
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScope_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScope_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 이전랭킹에 대해 범위별로 성적을 조회한다.
	 */
	public static void hsp_ranking_queryPreviousScoresByScope(
			int rankingNum, int scope,
			int period, int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScope");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresByScope(getRankingScope(scope), getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScope_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScope_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 팩터, 기간별 회원의 성적을 기준으로 상하위 랭커의 랭킹 데이터를 조회한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryScoresAroundMemberNo(
			int rankingNum, long memberNo, int period, 
			int upCount, int downCount, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresAroundMemberNo");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 팩터, 기간별 회원의 성적을 기준으로 상하위 랭커의 이전 랭킹 데이터를 조회한다.
	 *
	 * @param memberNo 회원번호
	 */
	public static void hsp_ranking_queryPreviousScoresAroundMemberNo(
			int rankingNum, long memberNo, int period, 
			int upCount, int downCount, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresAroundMemberNo");
		final int fHandlerNum = handlerNum;
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresAroundMemberNo(memberNo, getRankingPeriod(period), upCount, downCount, new HSPRanking.HSPQueryScoresAroundMemberNoCB() {
			@Override
			public void onScoresReceive(List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", res);
			}
		});
	}

	/**
	 * Unity연동
	 * 속한 회원들 사이의 성적을 조회한다.
	 */
	public static void hsp_ranking_queryScoresByScopeInMembers(
			int rankingNum, long[] memberNos, int period, 
			int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		
		// The member numbers are boxed into a list before the ranking handle is checked. A null
		// memberNos array throws here even when the handle is unknown.
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryScoresByScopeInMembers(memberNoArray, getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", res);
			}
		});
	}

	/**
     * Unity연동
	 * 속한 회원들 중 이전 기간에 성적을 조회한다.
	 */
	public static void hsp_ranking_queryPreviousScoresByScopeInMembers(
			int rankingNum, long[] memberNos, int period, 
			int index, int count, final int handlerNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScopeInMembers");
		final int fHandlerNum = handlerNum;
		
		List<Long> memberNoArray = new ArrayList<Long>();
		for(long memberNo : memberNos)
			memberNoArray.add(memberNo);
		
		Object obj = objectMap.get(rankingNum);
		if(obj == null || obj instanceof HSPRanking == false)
		{
			return;
		}
		
		HSPRanking ranking = (HSPRanking) obj;
		ranking.queryPreviousScoresByScopeInMembers(memberNoArray, getRankingPeriod(period), index, count, new HSPRanking.HSPQueryScoresByScopeCB() {
			@Override
			public void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				
				if(myScore != null)
				{
					int myScoreNum = getObjectNum();
					objectMap.put(myScoreNum, myScore);
					res += addIntValue(myScoreNum);
				} else {
					res += addIntValue(-1);
				}
				
				if(scoreList != null)
				{
					res += addIntValue(scoreList.size());
					for(HSPScore score : scoreList)
					{
						int scoreNum = getObjectNum();
						objectMap.put(scoreNum, score);
						res += addIntValue(scoreNum);
					}
				} else {
					res += addIntValue(0);
				}
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive : " + res);
				
				UnityPlayer.UnitySendMessage(HSPUnityPluginActivity._cbGameObject, "hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive", res);
			}
		});
	}
	
	public static String hsp_result_toString(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		// A missing handle, or one holding something other than an HSPResult, makes this and the
		// string accessors below return null.
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.toString();
	}
	
	public static String hsp_result_getDomain(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getDomain();
	}
	
	public static int hsp_result_getCode(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			// A missing or wrong-typed handle gives 0 here and in getDetailCode, which is the same
			// value a stored result could return.
			return 0;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getCode();
	}
	
	public static int hsp_result_getDetailCode(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return 0;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.getDetailCode();
	}
	
	public static String hsp_result_getMessage(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			return null;
		}
		
		HSPResult result = (HSPResult) obj;
		// The message accessor returns the result's detail text, which may differ from getDomain
		// or toString.
		return result.getDetail();
	}
	
	public static boolean hsp_result_isSuccess(int resultNum)
	{
		Object obj = objectMap.get(resultNum);
		if(obj == null || obj instanceof HSPResult == false)
		{
			// A missing or wrong-typed handle reads as not successful.
			return false;
		}
		
		HSPResult result = (HSPResult) obj;
		return result.isSuccess();
	}
}
