package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.coin.jp.HSPCoinJp;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.Map;

/*
 * Accessor methods that read charge and use coin history entries stored in objectMap.
 */
public class HSPUnityPluginActivity extends UnityPlayerActivity
{
	/**
	 * Keys are int handles that callers pass to these static methods. Values are held as Object,
	 * so every accessor checks the type before casting. Charge and use history entries share this
	 * one key space, so a handle works only with the getter family for the type stored under it;
	 * with any other getter it gives the default value.
	 */
	static Map<Integer, Object>     objectMap = new HashMap<Integer, Object>();

	////////////////////////////////////
	// charge coin history
	////////////////////////////////////
	public static String hsp_coinChargeHistory_getMemo(int coinChargeHistoryNum)
	{
		// The log call comes before the lookup, so it runs even when the handle does not resolve.
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getMemo");
		String ret_val = null;

		// The int argument is autoboxed to Integer for the lookup, so it must equal the key
		// exactly as it was stored.
		Object obj = objectMap.get(coinChargeHistoryNum);

		// The instanceof test keeps the cast on the next line from throwing. A handle with no
		// entry (get returns null) or one mapped to a use history entry skips the block, and the
		// method returns null. Every accessor below follows this pattern.
		if (obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory) {
			HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
			ret_val = coinChargeHistory.getMemo();
		}

		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getMgrId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getMgrId");
    	// A String result is null for an unknown handle or an entry of the wrong type, in this
    	// method and in every String getter in this class.
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getMgrId();
    	}
    	
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getItemId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getItemId");

		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getItemId();
    	}
    	
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getTitle(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTitle");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getTitle();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getPayDate(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getPayDate");
		// The Unity-facing name says PayDate, but the value comes from getPayDttm. It is returned
		// exactly as the entry holds it.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getPayDttm();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getCancelFg(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCancelFg");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getCancelFg();
    	}
		return ret_val;
	}
	
	public static String hsp_coinChargeHistory_getChargeItemId(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getChargeItemId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getChargeItemId();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getCurrency(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getCurrency");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getCurrency();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getLocation(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getLocation");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getLocation();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getAuthNo(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getAuthNo");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getAuthNo();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getAuthDate(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getAuthDate");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getAuthDate();
    	}
		return ret_val;
	}

	public static int hsp_coinChargeHistory_getRowCnt(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getRowCnt");
		// Zero is also the result for an unknown handle or an entry of the wrong type. A caller
		// cannot tell a real zero row count from a failed lookup.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getRowCnt();
    	}
		return ret_val;
	}

	public static int hsp_coinChargeHistory_getTotalCnt(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getTotalCnt");
		// As with the row count, 0 is returned both for a real total of zero and for a handle that
		// is missing or maps to a use history entry.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getTotalCnt();
    	}
		return ret_val;
	}

	public static String hsp_coinChargeHistory_getReserved(int coinChargeHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinChargeHistory_getReserved");
		// The reserved value comes straight from the entry. It is null both when the entry holds
		// none and when the handle does not resolve.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinChargeHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPChargeCoinHistory ){
    		HSPCoinJp.HSPChargeCoinHistory coinChargeHistory = (HSPCoinJp.HSPChargeCoinHistory) obj;
    		ret_val = coinChargeHistory.getReserved();
    	}
		return ret_val;
	}

	////////////////////////////////////
	// use coin history
	////////////////////////////////////

	public static String hsp_coinUseHistory_toString(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_toString");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	// Only use history entries are accepted here. A charge history handle passed to any of the
    	// use getters yields null or 0.
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		// The text is whatever the entry's own toString produces; this method adds no
    		// formatting.
    		ret_val = coinUseHistory.toString();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPaySeq(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPaySeq");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPaySeq();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getTrType(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTrType");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTrType();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getPayAmt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPayAmt");
		// Amounts and balances come back as long. 0 stands both for a zero amount and for a handle
		// that is missing or maps to a charge history entry.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPayAmt();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getCoinBal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCoinBal");
		// As with the pay amount, 0 here may mean a zero coin balance or an unresolved handle.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCoinBal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg1Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg1Bal");
		// The four chrg balance getters read separate accessors on the same entry. Each defaults
		// to 0 on its own when the handle does not resolve.
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg1Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg2Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg2Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg2Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg3Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg3Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg3Bal();
    	}
		return ret_val;
	}
	public static long hsp_coinUseHistory_getChrg4Bal(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getChrg4Bal");
		long ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getChrg4Bal();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPgId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPgId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPgId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getCpId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCpId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCpId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getMemo(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getMemo");
		String ret_val = null;

		Object obj = objectMap.get(coinUseHistoryNum);

		// The null check before instanceof has no effect on the outcome, because instanceof is
		// already false for null.
		if (obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory) {
			HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
			ret_val = coinUseHistory.getMemo();
		}

		return ret_val;
	}
	public static String hsp_coinUseHistory_getMgrId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getMgrId");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getMgrId();
    	}
    	
		return ret_val;
	}
	public static String hsp_coinUseHistory_getItemId(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getItemId");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getItemId();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getTitle(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTitle");
    	String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTitle();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getPayDate(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getPayDate");
		// As on the charge side, the PayDate name maps to getPayDttm on the entry.
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getPayDttm();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getCancelFg(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getCancelFg");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getCancelFg();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getReqDocno(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getReqDocno");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getReqDocno();
    	}
		return ret_val;
	}
	public static int hsp_coinUseHistory_getRowCnt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getRowCnt");
		// Zero doubles as the value for an unresolved handle, so a zero row count alone does not
		// show that the lookup succeeded.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getRowCnt();
    	}
		return ret_val;
	}
	public static int hsp_coinUseHistory_getTotalCnt(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getTotalCnt");
		// The total count defaults to 0 on an unknown handle, just like the row count.
		int ret_val = 0;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getTotalCnt();
    	}
		return ret_val;
	}
	public static String hsp_coinUseHistory_getReserved(int coinUseHistoryNum)
	{
		unity_android_log("HSP Unity SDK", "hsp_coinUseHistory_getReserved");
		String ret_val = null;
    	
    	Object obj = objectMap.get(coinUseHistoryNum);
    	
    	if( obj != null && obj instanceof HSPCoinJp.HSPUseCoinHistory ){
    		HSPCoinJp.HSPUseCoinHistory coinUseHistory = (HSPCoinJp.HSPUseCoinHistory) obj;
    		ret_val = coinUseHistory.getReserved();
    	}
		return ret_val;
	}
}
