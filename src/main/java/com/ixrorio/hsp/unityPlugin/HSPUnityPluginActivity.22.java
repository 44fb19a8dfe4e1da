package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPChargeCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPCoinData;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPQueryUseCoinHistoryCB;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistory;
import com.ixrorio.hsp.coin.jp.HSPCoinJp.HSPUseCoinHistoryData;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Coin-related bridge methods that query use-coin history and read values from stored
// coin data and coin charge history objects.
public class HSPUnityPluginActivity extends UnityPlayerActivity {

	/**
	 * Name of the Unity GameObject that receives UnitySendMessage callbacks; it must be set before
	 * a query completes, or the reply goes to an object with an empty name.
	 */
	static String _cbGameObject = "";
	/**
	 * Registry of integer handles to Java objects, so the Unity side can refer to a history entry
	 * or result by number and read its fields later through the getters below.
	 */
	static Map<Integer, Object> objectMap = new HashMap<Integer, Object>();

	/**
	 * Parses a serialized query, starts the use-coin history request, and reports the result to
	 * Unity under handlerNum so the caller can match the reply to its request.
	 */
	public static void hsp_coin_jp_queryUseCoinHistory(String hspUseCoinHistoryData, int handlerNum) {
		unity_android_log("HSP Unity SDK", "hsp_coin_jp_queryUseCoinHistory");

		// The anonymous callback can only capture a final local, so the handler number is copied
		// here.
		final int fHandlerNum = handlerNum;
		
		// Null or empty input returns without querying, so no callback message is ever sent for
		// this handlerNum.
		if (hspUseCoinHistoryData == null || hspUseCoinHistoryData.equals("")) {
			return;
		}
		
		// Fields are read in a fixed order: channel, member number, coin type, start date, end
		// date, page number, page size, item id, reserved. The Unity side must serialize them in
		// exactly this order, because each read takes the next value.
		StringParse paramString = new StringParse(hspUseCoinHistoryData);
		String chnl = paramString.getStringValue();
		long memberNo = paramString.getLongValue();
		String coinType = paramString.getStringValue();
		String stDt = paramString.getStringValue();
		String edDt = paramString.getStringValue();
		int pageNo = paramString.getIntValue();
		int pageSize = paramString.getIntValue();
		String itemId = paramString.getStringValue();
		String reserved = paramString.getStringValue();
		
		HSPUseCoinHistoryData useCoinHistoryData = new HSPUseCoinHistoryData(
				chnl,
				memberNo,
				coinType,
				stDt,
				edDt,
				pageNo,
				pageSize,
				itemId,
				reserved
				);
		
		unity_android_log("HSP Unity SDK", "useCoinHistoryData = " + useCoinHistoryData.toString());
				
		HSPCoinJp.queryUseCoinHistory(useCoinHistoryData, new HSPQueryUseCoinHistoryCB() {
			public void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result) {
				// Reply layout is handler number, entry count, one handle per entry, then the
				// result handle. For example, handler 7 with two entries appends five values: 7,
				// 2, two entry handles, then the result handle.
				String res = "";
				res += addIntValue(fHandlerNum);
				// Each entry is stored under a new handle so Unity can read its fields later.
				if (useCoinHistoryList != null) {
					res += addIntValue(useCoinHistoryList.size());
					for (HSPUseCoinHistory useCoinHistory : useCoinHistoryList) {
						int useCoinHistoryNum = getObjectNum();
						objectMap.put(useCoinHistoryNum, useCoinHistory);
						res += addIntValue(useCoinHistoryNum);
						unity_android_log("HSP Unity SDK", "queryUseCoinHistory useCoinHistory : " + useCoinHistory.toString());
					}
				} else {
					// A null list is sent as a count of 0, so the reply keeps the same layout and
					// Unity reads the result handle next.
					res += addIntValue(0);
				}

				// The result is always stored and sent last, even when the list is null, so Unity
				// can read the outcome in every case.
				int resultNum = getObjectNum();
				objectMap.put(resultNum, result);
				res += addIntValue(resultNum);
				unity_android_log("HSP Unity SDK", "queryUseCoinHistory result : " + result.toString());
				
				unity_android_log("HSP Unity SDK", "Query UseCoin history completed");
				// Method name must match the receiving method on _cbGameObject.
				UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory", res);
			} 
		});
		
	}

	/**
	 * All HSPCoinData readers share one rule: a handle that is unknown or refers to another type
	 * gives null for text fields and 0 for numeric ones.
	 */
	public static String hsp_coinData_toString(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_toString");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.toString();
		}

		return ret;
	}

	public static String hsp_coinData_getRtnCd(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getRtnCd");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getRtnCd();
		}

		return ret;
	}

	public static String hsp_coinData_getRtnPaySeq(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getRtnPaySeq");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getRtnPaySeq();
		}

		return ret;
	}

	/**
	 * A return of 0 does not tell a zero amount apart from an unknown handle. Use
	 * hsp_coinData_toString, which returns null when the handle is missing, to tell them apart.
	 */
	public static long hsp_coinData_getChrg1Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg1Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg1Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg2Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg2Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg2Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg3Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg3Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg3Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg4Amt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg4Amt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg4Amt();
		}

		return ret;
	}

	public static long hsp_coinData_getMinusAmt(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getMinusAmt");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getMinusAmt();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg1Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg1Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg1Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg2Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg2Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg2Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg3Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg3Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg3Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getChrg4Bal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getChrg4Bal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getChrg4Bal();
		}

		return ret;
	}

	public static long hsp_coinData_getMinusBal(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinData_getMinusBal");
		long ret = 0;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getMinusBal();
		}

		return ret;
	}

	/**
	 * Despite the coin_jp prefix, this reads the reserved field of the HSPCoinData stored under
	 * the handle.
	 */
	public static String hsp_coin_jp_getReserved(int coinDataNum) {
		unity_android_log("HSP Unity SDK", "hsp_coin_jp_getReserved");
		String ret = null;

		Object obj = objectMap.get(coinDataNum);
		if (obj != null && obj instanceof HSPCoinData) {
			HSPCoinData coinData = (HSPCoinData)obj;
			ret = coinData.getReserved();
		}

		return ret;
	}

	/**
	 * All HSPChargeCoinHistory readers follow the same rule as the coin data readers: an unknown
	 * handle or another type gives null or 0.
	 */
	public static String hsp_coinChargeHistory_toString(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_toString");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.toString();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPkgSeq(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPkgSeq");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPkgSeq();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPaySeq(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPaySeq");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPaySeq();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getTrType(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTrType");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getTrType();
		}

		return ret;
	}

	/**
	 * As with the coin data amounts, 0 here can mean either a real zero or a missing handle.
	 */
	public static long hsp_coinChargeHistory_getPayAmt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPayAmt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPayAmt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getCoinBal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCoinBal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getCoinBal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg1Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg1Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg1Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg2Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg2Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg2Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg3Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg3Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg3Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg4Bal(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg4Bal");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg4Bal();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg1Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg1Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg1Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg2Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg2Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg2Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg3Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg3Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg3Amt();
		}

		return ret;
	}

	public static long hsp_coinChargeHistory_getChrg4Amt(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChrg4Amt");
		long ret = 0;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getChrg4Amt();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getPgId(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPgId");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getPgId();
		}

		return ret;
	}

	public static String hsp_coinChargeHistory_getCpId(int coinChargeHistoryNum) {
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCpId");
		String ret = null;

		Object obj = objectMap.get(coinChargeHistoryNum);
		if (obj != null && obj instanceof HSPChargeCoinHistory) {
			HSPChargeCoinHistory chargeCoinHistory = (HSPChargeCoinHistory)obj;
			ret = chargeCoinHistory.getCpId();
		}

		return ret;
	}

}
