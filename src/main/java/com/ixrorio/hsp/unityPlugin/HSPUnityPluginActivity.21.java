package com.ixrorio.hsp.unityPlugin;
import com.ixrorio.hsp.HSPMemberDataStorage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPWebClient;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge between Unity scripts and the HSP SDK. Each static hsp_ method starts one SDK call and
 * replies to Unity with a single string message. The handlerNum passed in is always the first
 * field of that reply, so the Unity side can match a reply to its request.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity {
	
	// Unity Object Name of recive callback
	static String _cbGameObject = "";
	
	// Object Map
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();
	
	//HSPWebClient
	public static void hsp_webClient_process(String url, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_webClient_process");
		// The anonymous callback can only capture a final local, so handlerNum is copied here.
		final int fHandlerNum = handlerNum;
		HSPWebClient.process(url, new HSPWebClient.HSPWebClientCB() {
			@Override
			public void onResult(String javaScript, HSPResult result) {
				String res = "";
				
				// The append order sets the message layout: handler, script, result number.
				// Reordering changes what the receiving method reads.
				res += addIntValue(fHandlerNum);
				res += addStringValue(javaScript);
				// The result object cannot cross UnitySendMessage, which carries one string, so it
				// is stored under a fresh number and only that number is sent.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "WebClient process completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_webClient_process_onResult", res);
			}
		});
	}
	
	//HSPMemberDataStorage
	public static void hsp_memberDataStorage_loadMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_loadMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		// A null keys array throws NullPointerException here, before any request is made.
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberData(keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				// Pairs are buffered in stringRes so the count can be written ahead of them. The
				// reply is handler, count, count key/value pairs, then the result number.
				int stringCount = 0;
				String stringRes = "";
				for (Map.Entry<String, String> entry : dataMap.entrySet())
	            {
					String key = entry.getKey();
					String value = entry.getValue();
					// Entries with a null value are skipped and not counted. For example, 3
					// entries with one null value give a count of 2 and two pairs.
					if(value != null && value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
		                stringRes += addStringValue(value);
					}
	            }
				res += addIntValue(stringCount);
				res += stringRes;
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "Load member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberData_onMemberDataLoad", res);
			}
		});
	}

	public static void hsp_memberDataStorage_saveMemberData(String[] keys, String[] values, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_saveMemberData");
		final int fHandlerNum = handlerNum;
		Map<String, String> dataMap = new HashMap<String, String>();
		// values must be at least as long as keys, or this throws ArrayIndexOutOfBoundsException.
		// Extra values are ignored, and for a duplicate key the later value wins.
		for(int i = 0; i < keys.length; i++) {
			dataMap.put(keys[i], values[i]);
		}
		HSPMemberDataStorage.saveMemberData(dataMap, new HSPMemberDataStorage.HSPSaveMemberDataCB() {
			@Override
			public void onMemberDataSave(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "Save member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_saveMemberData_onMemberDataSave", res);
			}
		});
	}
	
	public static void hsp_memberDataStorage_removeMemberData(String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_removeMemberData");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.removeMemberData(keyList, new HSPMemberDataStorage.HSPRemoveMemberDataCB() {
			@Override
			public void onMemberDataRemove(HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK", "Remove member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_removeMemberData_onMemberDataRemove", res);
			}
		});
	}
	
	public static void hsp_memberDataStorage_loadMemberDataFromMemberNo(long memberNo, String[] keys, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_memberDataStorage_loadMemberDataFromMemberNo");
		final int fHandlerNum = handlerNum;
		List<String> keyList = new ArrayList<String>();
		for(int i = 0; i < keys.length; i++) {
			keyList.add(keys[i]);
		}
		HSPMemberDataStorage.loadMemberDataFromMemberNo(memberNo, keyList, new HSPMemberDataStorage.HSPLoadMemberDataCB() {
			@Override
			public void onMemberDataLoad(Map<String, String> dataMap, HSPResult result) {
				String res = "";
				
				res += addIntValue(fHandlerNum);
				// Same layout as loadMemberData: handler, count, pairs, result number.
				int stringCount = 0;
				String stringRes = "";
				for (Map.Entry<String, String> entry : dataMap.entrySet())
	            {
					String key = entry.getKey();
					String value = entry.getValue();
					if(value != null && value instanceof String) {
						stringCount++;
						stringRes += addStringValue(key);
		                stringRes += addStringValue(value);
					}
	            }
				res += addIntValue(stringCount);
				res += stringRes;
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "Load member data completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad", res);
			}
		});
	}
	
	public static String hsp_coin_jp_toString(int coinNum) {
		HSPCoinJp hspCoinJp = null;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_toString");
		// Returns null when the number is unknown or its object is not an HSPCoinJp.
		Object obj = objectMap.get(coinNum);
		if(obj != null && obj instanceof HSPCoinJp) {
			hspCoinJp = (HSPCoinJp) obj;
			return hspCoinJp.toString();
		}
		return null;
	}
	
	public static void hsp_coin_jp_queryCoinBalance(String chnl, long memberNo, String coinType, String reserved, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_queryCoinBalance ('" + chnl + "', " + memberNo + ", '" + coinType + "', '" + reserved + "', " + handlerNum +") ");
		HSPCoinJp.queryCoinBalance(chnl, memberNo, coinType, reserved, new HSPCoinJp.HSPQueryCoinBalanceCB() { 
			public void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal, long chrg4Bal, long totalBal, String reserved, HSPResult result) { 
				String res = "";
				
				// Layout: handler, the four charge balances, the total, reserved, then the result
				// number.
				res += addIntValue(fHandlerNum);
				res += addLongValue(chrg1Bal);
				res += addLongValue(chrg2Bal);
				res += addLongValue(chrg3Bal);
				res += addLongValue(chrg4Bal);
				res += addLongValue(totalBal);
				res += addStringValue(reserved);
				unity_android_log("HSP Unity SDK","onQueryCoinBalance chrg1Bal=" + chrg1Bal +",chrg2Bal=" + chrg2Bal +",chrg3Bal=" + chrg3Bal +",chrg4Bal=" + chrg4Bal +",totalBal=" + totalBal+",reserved=" + reserved );
				
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				
				unity_android_log("HSP Unity SDK","result : " + result.toString());
				unity_android_log("HSP Unity SDK", "Query CoinBalance completed");
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryCoinBalance_onQueryCoinBalance", res);
				
			} 
		});
	}
	
	public static void hsp_coin_jp_requestChargeCoin(String hspChargeCoinData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_requestChargeCoin ('" + hspChargeCoinData + "', " + handlerNum +") ");
		// For a null or empty payload no request is made, and no reply is ever sent for this
		// handlerNum.
		if(hspChargeCoinData != null && !hspChargeCoinData.equals("")) {
			// Fields are read positionally, so the read order must match the order the Unity side
			// packed them.
			StringParse paramString = new StringParse(hspChargeCoinData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String pgId = paramString.getStringValue();
			String coinType = paramString.getStringValue();
			int payAmt = paramString.getIntValue();
			String location = paramString.getStringValue();
			String title = paramString.getStringValue();
			String memo = paramString.getStringValue();
			// this field is read but not passed on
			String itemId = paramString.getStringValue();
			// Reading itemId above keeps svcInf and the fields after it aligned, even though
			// itemId is dropped.
			String svcInf = paramString.getStringValue();
			String chkDup = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPChargeCoinData chargeCoinData = new HSPCoinJp.HSPChargeCoinData(chnl,memberNo,pgId,coinType,payAmt,location,title,memo,svcInf,chkDup,reserved);
			unity_android_log("HSP Unity SDK","request chargeCoinData = " + chargeCoinData.toString());
			HSPCoinJp.requestChargeCoin(chargeCoinData, new HSPCoinJp.HSPCoinCB() {
				
				public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					
					// coinData and result each get their own number. coinData's number comes first
					// in the reply.
					int coinDataNum = getObjectNum();
					objectMap.put(coinDataNum, coinData);
					res += addIntValue(coinDataNum);
					
					unity_android_log("HSP Unity SDK","onCoin coinData : " + coinData.toString());
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onCoin result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Request ChargeCoin completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestChargeCoin_onCoin", res);
				}
			});
		}
	}
	
	public static void hsp_coin_jp_requestUseCoin(String hspUseCoinData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_requestUseCoin ('" + hspUseCoinData + "', " + handlerNum +") ");
		// As with charge requests, a null or empty payload means no request and no reply.
		if(hspUseCoinData != null && !hspUseCoinData.equals("")) {
			StringParse paramString = new StringParse(hspUseCoinData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String coinType = paramString.getStringValue();
			String cpId = paramString.getStringValue();
			// Unlike the charge request, itemId is passed on here. itemName below is only read to
			// keep later fields aligned.
			String itemId = paramString.getStringValue();
			int useAmt = paramString.getIntValue();
			String location = paramString.getStringValue();
			String title = paramString.getStringValue();
			String memo = paramString.getStringValue();
			// this field is read but not passed on
			String itemName = paramString.getStringValue();
			String svcInf = paramString.getStringValue();
			String chkDup = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPUseCoinData useCoinData = new HSPCoinJp.HSPUseCoinData(chnl,memberNo,coinType,cpId,itemId,useAmt,location,title,memo,svcInf,chkDup,reserved);
			unity_android_log("HSP Unity SDK","request useCoinData = " + useCoinData.toString());
			HSPCoinJp.requestUseCoin(useCoinData, new HSPCoinJp.HSPCoinCB() {
				
				public void onCoin(HSPCoinJp.HSPCoinData coinData, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					
					int coinDataNum = getObjectNum();
					objectMap.put(coinDataNum, coinData);
					res += addIntValue(coinDataNum);
					
					unity_android_log("HSP Unity SDK","onCoin coinData : " + coinData.toString());
					
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onCoin result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Request UseCoin completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_requestUseCoin_onCoin", res);
				}
			});
		}
	}
	
	public static void hsp_coin_jp_queryChargeCoinHistory(boolean shortTerm, String hspChargeCoinHistoryData, int handlerNum) {
		final int fHandlerNum = handlerNum;
		unity_android_log("HSP Unity SDK","hsp_coin_jp_queryChargeCoinHistory");
		// A null or empty payload means no query and no reply.
		if(hspChargeCoinHistoryData != null && !hspChargeCoinHistoryData.equals("")) {
			StringParse paramString = new StringParse(hspChargeCoinHistoryData);
			String chnl = paramString.getStringValue();
			long memberNo = paramString.getLongValue();
			String coinType = paramString.getStringValue();
			String stDt = paramString.getStringValue();
			String edDt = paramString.getStringValue();
			int pageNo = paramString.getIntValue();
			int pageSize = paramString.getIntValue();
			String excludePgIds = paramString.getStringValue();
			String reserved = paramString.getStringValue();
			HSPCoinJp.HSPChargeCoinHistoryData chargeCoinHistoryData = new HSPCoinJp.HSPChargeCoinHistoryData(chnl,memberNo,coinType,stDt,edDt,pageNo,pageSize,excludePgIds,reserved);
			unity_android_log("HSP Unity SDK","query chargeCoinHistoryData = " + chargeCoinHistoryData.toString());
			HSPCoinJp.queryChargeCoinHistory(shortTerm, chargeCoinHistoryData, new HSPCoinJp.HSPQueryChargeCoinHistoryCB() {
				public void onQueryChargeCoinHistory(List<HSPCoinJp.HSPChargeCoinHistory> chargeCoinHistoryList, String reserved, HSPResult result) {
					String res = "";
					
					res += addIntValue(fHandlerNum);
					// A null list is sent as count 0, which the receiver cannot tell apart from an
					// empty list. Each history entry is stored separately and its number follows
					// the count.
					if(chargeCoinHistoryList != null) {
						res += addIntValue(chargeCoinHistoryList.size());
						for(HSPCoinJp.HSPChargeCoinHistory chargeCoinHistory : chargeCoinHistoryList) {
							int chargeCoinHistoryNum = getObjectNum();
							objectMap.put(chargeCoinHistoryNum, chargeCoinHistory);
							res += addIntValue(chargeCoinHistoryNum);
							unity_android_log("HSP Unity SDK","onQueryChargeCoinHistory chargeCoinHistory : " + chargeCoinHistory.toString());
						}
					} else {
						res += addIntValue(0);
					}
					
					// The result number is always last, after any history numbers.
					int resultNum = getObjectNum();
					objectMap.put(resultNum, result);
					res += addIntValue(resultNum);
					
					unity_android_log("HSP Unity SDK","onQueryChargeCoinHistory result : " + result.toString());
					unity_android_log("HSP Unity SDK", "Query ChargeCoin History completed");
					UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory", res);
				}
			});
		}
	}
}
