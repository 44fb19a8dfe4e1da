// Stand-in for the HSP platform SDK's coins, whose billing and servers can't be had here: charges answer
// unpaid, so balances stay 0 and uses fail for want of coins; keeps balances and histories in memory.
package com.ixrorio.hsp.coin.jp;

import com.ixrorio.hsp.HSPResult;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HSPCoinJp {
	public interface HSPQueryCoinBalanceCB {
		void onQueryCoinBalance(long chrg1Bal, long chrg2Bal, long chrg3Bal, long chrg4Bal, long totalBal, String reserved, HSPResult result);
	}

	public interface HSPCoinCB {
		void onCoin(HSPCoinData coinData, HSPResult result);
	}

	public interface HSPQueryChargeCoinHistoryCB {
		void onQueryChargeCoinHistory(List<HSPChargeCoinHistory> chargeCoinHistoryList, String reserved, HSPResult result);
	}

	public interface HSPQueryUseCoinHistoryCB {
		void onQueryUseCoinHistory(List<HSPUseCoinHistory> useCoinHistoryList, String reserved, HSPResult result);
	}

	// Billing answers unpaid. Only a test sets this, to make charges paid.
	static boolean paid;

	// Member number and coin type to the four charged balances, and to the histories, oldest first.
	private static final Map<String, long[]> balances = new HashMap<String, long[]>();
	private static final Map<String, List<HSPChargeCoinHistory>> charges = new HashMap<String, List<HSPChargeCoinHistory>>();
	private static final Map<String, List<HSPUseCoinHistory>> uses = new HashMap<String, List<HSPUseCoinHistory>>();
	private static long lastPaySeq;

	private static String key(long memberNo, String coinType) {
		return memberNo + "/" + coinType;
	}

	private static <T> T get(Map<String, T> map, String key, T empty) {
		if (!map.containsKey(key)) {
			map.put(key, empty);
		}
		return map.get(key);
	}

	private static long total(long[] bal) {
		return bal[0] + bal[1] + bal[2] + bal[3];
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	// The period's bounds are compared digit by digit with as many digits of the yyyyMMddHHmmss date as
	// they have; an empty bound doesn't bound.
	private static boolean inPeriod(String payDttm, String stDt, String edDt) {
		String st = stDt == null ? "" : stDt.replaceAll("[^0-9]", "");
		String ed = edDt == null ? "" : edDt.replaceAll("[^0-9]", "");
		return payDttm.substring(0, Math.min(st.length(), 14)).compareTo(st) >= 0
				&& payDttm.substring(0, Math.min(ed.length(), 14)).compareTo(ed) <= 0;
	}

	private static <T> List<T> page(List<T> matching, int pageNo, int pageSize) {
		int from = Math.min(matching.size(), Math.max(0, (pageNo - 1) * pageSize));
		return matching.subList(from, Math.min(matching.size(), Math.max(from, from + pageSize)));
	}

	public static void queryCoinBalance(String chnl, long memberNo, String coinType, String reserved, HSPQueryCoinBalanceCB cb) {
		long[] bal = get(balances, key(memberNo, coinType), new long[4]);
		cb.onQueryCoinBalance(bal[0], bal[1], bal[2], bal[3], total(bal), reserved, HSPResult.getSuccessResult("HSP"));
	}

	// A paid charge goes to the first balance.
	public static void requestChargeCoin(HSPChargeCoinData data, HSPCoinCB cb) {
		String key = key(data.memberNo, data.coinType);
		long[] bal = get(balances, key, new long[4]);
		if (!paid) {
			cb.onCoin(new HSPCoinData("1", "", 0, 0, 0, 0, 0, bal[0], bal[1], bal[2], bal[3], 0, data.reserved),
					new HSPResult("HSP", 1, 0, "unpaid: " + data.payAmt + " coins were not charged"));
			return;
		}
		bal[0] += data.payAmt;
		String paySeq = String.valueOf(++lastPaySeq);
		get(charges, key, new ArrayList<HSPChargeCoinHistory>()).add(new HSPChargeCoinHistory(paySeq, paySeq, "CHARGE", data.payAmt,
				total(bal), bal[0], bal[1], bal[2], bal[3], data.payAmt, 0, 0, 0, data.pgId, "", data.memo, "", "", data.title, now(), "N",
				"", NumberFormat.getCurrencyInstance().getCurrency().getCurrencyCode(), data.location, "", "", 0, 0, data.reserved));
		cb.onCoin(new HSPCoinData("0", paySeq, data.payAmt, 0, 0, 0, 0, bal[0], bal[1], bal[2], bal[3], 0, data.reserved),
				HSPResult.getSuccessResult("HSP"));
	}

	// A use takes from the first balance on.
	public static void requestUseCoin(HSPUseCoinData data, HSPCoinCB cb) {
		String key = key(data.memberNo, data.coinType);
		long[] bal = get(balances, key, new long[4]);
		if (total(bal) < data.useAmt) {
			cb.onCoin(new HSPCoinData("2", "", 0, 0, 0, 0, 0, bal[0], bal[1], bal[2], bal[3], 0, data.reserved),
					new HSPResult("HSP", 2, 0, "not enough coins: " + total(bal) + " for a use of " + data.useAmt));
			return;
		}
		long[] amt = new long[4];
		long left = data.useAmt;
		for (int i = 0; i < 4; i++) {
			amt[i] = Math.max(0, Math.min(left, bal[i]));
			bal[i] -= amt[i];
			left -= amt[i];
		}
		String paySeq = String.valueOf(++lastPaySeq);
		get(uses, key, new ArrayList<HSPUseCoinHistory>()).add(new HSPUseCoinHistory(paySeq, "USE", data.useAmt, total(bal), bal[0],
				bal[1], bal[2], bal[3], "", data.cpId, data.memo, "", data.itemId, data.title, now(), "N", "", 0, 0, data.reserved));
		cb.onCoin(new HSPCoinData("0", paySeq, amt[0], amt[1], amt[2], amt[3], 0, bal[0], bal[1], bal[2], bal[3], 0, data.reserved),
				HSPResult.getSuccessResult("HSP"));
	}

	// Newest first; page 1 is the first page. excludePgIds is a comma-separated list.
	public static void queryChargeCoinHistory(boolean shortTerm, HSPChargeCoinHistoryData data, HSPQueryChargeCoinHistoryCB cb) {
		List<String> excluded = Arrays.asList(data.excludePgIds == null ? new String[0] : data.excludePgIds.split(","));
		List<HSPChargeCoinHistory> history = get(charges, key(data.memberNo, data.coinType), new ArrayList<HSPChargeCoinHistory>());
		List<HSPChargeCoinHistory> matching = new ArrayList<HSPChargeCoinHistory>();
		for (int i = history.size() - 1; i >= 0; i--) {
			HSPChargeCoinHistory entry = history.get(i);
			if (inPeriod(entry.payDttm, data.stDt, data.edDt) && !excluded.contains(entry.pgId)) {
				matching.add(entry);
			}
		}
		List<HSPChargeCoinHistory> page = page(matching, data.pageNo, data.pageSize);
		List<HSPChargeCoinHistory> counted = new ArrayList<HSPChargeCoinHistory>();
		for (HSPChargeCoinHistory entry : page) {
			counted.add(entry.counted(page.size(), matching.size()));
		}
		cb.onQueryChargeCoinHistory(counted, data.reserved, HSPResult.getSuccessResult("HSP"));
	}

	// Newest first; page 1 is the first page; an empty item ID takes every item.
	public static void queryUseCoinHistory(HSPUseCoinHistoryData data, HSPQueryUseCoinHistoryCB cb) {
		List<HSPUseCoinHistory> history = get(uses, key(data.memberNo, data.coinType), new ArrayList<HSPUseCoinHistory>());
		List<HSPUseCoinHistory> matching = new ArrayList<HSPUseCoinHistory>();
		for (int i = history.size() - 1; i >= 0; i--) {
			HSPUseCoinHistory entry = history.get(i);
			if (inPeriod(entry.payDttm, data.stDt, data.edDt)
					&& (data.itemId == null || data.itemId.isEmpty() || data.itemId.equals(entry.itemId))) {
				matching.add(entry);
			}
		}
		List<HSPUseCoinHistory> page = page(matching, data.pageNo, data.pageSize);
		List<HSPUseCoinHistory> counted = new ArrayList<HSPUseCoinHistory>();
		for (HSPUseCoinHistory entry : page) {
			counted.add(entry.counted(page.size(), matching.size()));
		}
		cb.onQueryUseCoinHistory(counted, data.reserved, HSPResult.getSuccessResult("HSP"));
	}

	public static class HSPChargeCoinData {
		private final String chnl;
		private final long memberNo;
		private final String pgId;
		private final String coinType;
		private final int payAmt;
		private final String location;
		private final String title;
		private final String memo;
		private final String svcInf;
		private final String chkDup;
		private final String reserved;

		public HSPChargeCoinData(String chnl, long memberNo, String pgId, String coinType, int payAmt, String location, String title,
				String memo, String svcInf, String chkDup, String reserved) {
			this.chnl = chnl;
			this.memberNo = memberNo;
			this.pgId = pgId;
			this.coinType = coinType;
			this.payAmt = payAmt;
			this.location = location;
			this.title = title;
			this.memo = memo;
			this.svcInf = svcInf;
			this.chkDup = chkDup;
			this.reserved = reserved;
		}
	}

	public static class HSPUseCoinData {
		private final String chnl;
		private final long memberNo;
		private final String coinType;
		private final String cpId;
		private final String itemId;
		private final int useAmt;
		private final String location;
		private final String title;
		private final String memo;
		private final String svcInf;
		private final String chkDup;
		private final String reserved;

		public HSPUseCoinData(String chnl, long memberNo, String coinType, String cpId, String itemId, int useAmt, String location,
				String title, String memo, String svcInf, String chkDup, String reserved) {
			this.chnl = chnl;
			this.memberNo = memberNo;
			this.coinType = coinType;
			this.cpId = cpId;
			this.itemId = itemId;
			this.useAmt = useAmt;
			this.location = location;
			this.title = title;
			this.memo = memo;
			this.svcInf = svcInf;
			this.chkDup = chkDup;
			this.reserved = reserved;
		}
	}

	public static class HSPChargeCoinHistoryData {
		private final String chnl;
		private final long memberNo;
		private final String coinType;
		private final String stDt;
		private final String edDt;
		private final int pageNo;
		private final int pageSize;
		private final String excludePgIds;
		private final String reserved;

		public HSPChargeCoinHistoryData(String chnl, long memberNo, String coinType, String stDt, String edDt, int pageNo, int pageSize,
				String excludePgIds, String reserved) {
			this.chnl = chnl;
			this.memberNo = memberNo;
			this.coinType = coinType;
			this.stDt = stDt;
			this.edDt = edDt;
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			this.excludePgIds = excludePgIds;
			this.reserved = reserved;
		}
	}

	public static class HSPUseCoinHistoryData {
		private final String chnl;
		private final long memberNo;
		private final String coinType;
		private final String stDt;
		private final String edDt;
		private final int pageNo;
		private final int pageSize;
		private final String itemId;
		private final String reserved;

		public HSPUseCoinHistoryData(String chnl, long memberNo, String coinType, String stDt, String edDt, int pageNo, int pageSize,
				String itemId, String reserved) {
			this.chnl = chnl;
			this.memberNo = memberNo;
			this.coinType = coinType;
			this.stDt = stDt;
			this.edDt = edDt;
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			this.itemId = itemId;
			this.reserved = reserved;
		}
	}

	public static class HSPCoinData {
		private final String rtnCd;
		private final String rtnPaySeq;
		private final long chrg1Amt;
		private final long chrg2Amt;
		private final long chrg3Amt;
		private final long chrg4Amt;
		private final long minusAmt;
		private final long chrg1Bal;
		private final long chrg2Bal;
		private final long chrg3Bal;
		private final long chrg4Bal;
		private final long minusBal;
		private final String reserved;

		public HSPCoinData(String rtnCd, String rtnPaySeq, long chrg1Amt, long chrg2Amt, long chrg3Amt, long chrg4Amt, long minusAmt,
				long chrg1Bal, long chrg2Bal, long chrg3Bal, long chrg4Bal, long minusBal, String reserved) {
			this.rtnCd = rtnCd;
			this.rtnPaySeq = rtnPaySeq;
			this.chrg1Amt = chrg1Amt;
			this.chrg2Amt = chrg2Amt;
			this.chrg3Amt = chrg3Amt;
			this.chrg4Amt = chrg4Amt;
			this.minusAmt = minusAmt;
			this.chrg1Bal = chrg1Bal;
			this.chrg2Bal = chrg2Bal;
			this.chrg3Bal = chrg3Bal;
			this.chrg4Bal = chrg4Bal;
			this.minusBal = minusBal;
			this.reserved = reserved;
		}

		public String getRtnCd() {
			return rtnCd;
		}

		public String getRtnPaySeq() {
			return rtnPaySeq;
		}

		public long getChrg1Amt() {
			return chrg1Amt;
		}

		public long getChrg2Amt() {
			return chrg2Amt;
		}

		public long getChrg3Amt() {
			return chrg3Amt;
		}

		public long getChrg4Amt() {
			return chrg4Amt;
		}

		public long getMinusAmt() {
			return minusAmt;
		}

		public long getChrg1Bal() {
			return chrg1Bal;
		}

		public long getChrg2Bal() {
			return chrg2Bal;
		}

		public long getChrg3Bal() {
			return chrg3Bal;
		}

		public long getChrg4Bal() {
			return chrg4Bal;
		}

		public long getMinusBal() {
			return minusBal;
		}

		public String getReserved() {
			return reserved;
		}

		@Override
		public String toString() {
			return "HSPCoinData[" + rtnCd + ", pay " + rtnPaySeq + ", amounts " + chrg1Amt + "/" + chrg2Amt + "/" + chrg3Amt + "/" + chrg4Amt
					+ ", balances " + chrg1Bal + "/" + chrg2Bal + "/" + chrg3Bal + "/" + chrg4Bal + "]";
		}
	}

	public static class HSPChargeCoinHistory {
		private final String pkgSeq;
		private final String paySeq;
		private final String trType;
		private final long payAmt;
		private final long coinBal;
		private final long chrg1Bal;
		private final long chrg2Bal;
		private final long chrg3Bal;
		private final long chrg4Bal;
		private final long chrg1Amt;
		private final long chrg2Amt;
		private final long chrg3Amt;
		private final long chrg4Amt;
		private final String pgId;
		private final String cpId;
		private final String memo;
		private final String mgrId;
		private final String itemId;
		private final String title;
		private final String payDttm;
		private final String cancelFg;
		private final String chargeItemId;
		private final String currency;
		private final String location;
		private final String authNo;
		private final String authDate;
		private final int rowCnt;
		private final int totalCnt;
		private final String reserved;

		public HSPChargeCoinHistory(String pkgSeq, String paySeq, String trType, long payAmt, long coinBal, long chrg1Bal, long chrg2Bal,
				long chrg3Bal, long chrg4Bal, long chrg1Amt, long chrg2Amt, long chrg3Amt, long chrg4Amt, String pgId, String cpId,
				String memo, String mgrId, String itemId, String title, String payDttm, String cancelFg, String chargeItemId,
				String currency, String location, String authNo, String authDate, int rowCnt, int totalCnt, String reserved) {
			this.pkgSeq = pkgSeq;
			this.paySeq = paySeq;
			this.trType = trType;
			this.payAmt = payAmt;
			this.coinBal = coinBal;
			this.chrg1Bal = chrg1Bal;
			this.chrg2Bal = chrg2Bal;
			this.chrg3Bal = chrg3Bal;
			this.chrg4Bal = chrg4Bal;
			this.chrg1Amt = chrg1Amt;
			this.chrg2Amt = chrg2Amt;
			this.chrg3Amt = chrg3Amt;
			this.chrg4Amt = chrg4Amt;
			this.pgId = pgId;
			this.cpId = cpId;
			this.memo = memo;
			this.mgrId = mgrId;
			this.itemId = itemId;
			this.title = title;
			this.payDttm = payDttm;
			this.cancelFg = cancelFg;
			this.chargeItemId = chargeItemId;
			this.currency = currency;
			this.location = location;
			this.authNo = authNo;
			this.authDate = authDate;
			this.rowCnt = rowCnt;
			this.totalCnt = totalCnt;
			this.reserved = reserved;
		}

		// This entry as one row of a page of rowCnt rows, out of totalCnt.
		private HSPChargeCoinHistory counted(int rowCnt, int totalCnt) {
			return new HSPChargeCoinHistory(pkgSeq, paySeq, trType, payAmt, coinBal, chrg1Bal, chrg2Bal, chrg3Bal, chrg4Bal, chrg1Amt,
					chrg2Amt, chrg3Amt, chrg4Amt, pgId, cpId, memo, mgrId, itemId, title, payDttm, cancelFg, chargeItemId, currency,
					location, authNo, authDate, rowCnt, totalCnt, reserved);
		}

		public String getPkgSeq() {
			return pkgSeq;
		}

		public String getPaySeq() {
			return paySeq;
		}

		public String getTrType() {
			return trType;
		}

		public long getPayAmt() {
			return payAmt;
		}

		public long getCoinBal() {
			return coinBal;
		}

		public long getChrg1Bal() {
			return chrg1Bal;
		}

		public long getChrg2Bal() {
			return chrg2Bal;
		}

		public long getChrg3Bal() {
			return chrg3Bal;
		}

		public long getChrg4Bal() {
			return chrg4Bal;
		}

		public long getChrg1Amt() {
			return chrg1Amt;
		}

		public long getChrg2Amt() {
			return chrg2Amt;
		}

		public long getChrg3Amt() {
			return chrg3Amt;
		}

		public long getChrg4Amt() {
			return chrg4Amt;
		}

		public String getPgId() {
			return pgId;
		}

		public String getCpId() {
			return cpId;
		}

		public String getMemo() {
			return memo;
		}

		public String getMgrId() {
			return mgrId;
		}

		public String getItemId() {
			return itemId;
		}

		public String getTitle() {
			return title;
		}

		public String getPayDttm() {
			return payDttm;
		}

		public String getCancelFg() {
			return cancelFg;
		}

		public String getChargeItemId() {
			return chargeItemId;
		}

		public String getCurrency() {
			return currency;
		}

		public String getLocation() {
			return location;
		}

		public String getAuthNo() {
			return authNo;
		}

		public String getAuthDate() {
			return authDate;
		}

		public int getRowCnt() {
			return rowCnt;
		}

		public int getTotalCnt() {
			return totalCnt;
		}

		public String getReserved() {
			return reserved;
		}

		@Override
		public String toString() {
			return "HSPChargeCoinHistory[" + paySeq + ", " + trType + " " + payAmt + ", balance " + coinBal + ", " + pgId + ", " + payDttm + "]";
		}
	}

	public static class HSPUseCoinHistory {
		private final String paySeq;
		private final String trType;
		private final long payAmt;
		private final long coinBal;
		private final long chrg1Bal;
		private final long chrg2Bal;
		private final long chrg3Bal;
		private final long chrg4Bal;
		private final String pgId;
		private final String cpId;
		private final String memo;
		private final String mgrId;
		private final String itemId;
		private final String title;
		private final String payDttm;
		private final String cancelFg;
		private final String reqDocno;
		private final int rowCnt;
		private final int totalCnt;
		private final String reserved;

		public HSPUseCoinHistory(String paySeq, String trType, long payAmt, long coinBal, long chrg1Bal, long chrg2Bal, long chrg3Bal,
				long chrg4Bal, String pgId, String cpId, String memo, String mgrId, String itemId, String title, String payDttm,
				String cancelFg, String reqDocno, int rowCnt, int totalCnt, String reserved) {
			this.paySeq = paySeq;
			this.trType = trType;
			this.payAmt = payAmt;
			this.coinBal = coinBal;
			this.chrg1Bal = chrg1Bal;
			this.chrg2Bal = chrg2Bal;
			this.chrg3Bal = chrg3Bal;
			this.chrg4Bal = chrg4Bal;
			this.pgId = pgId;
			this.cpId = cpId;
			this.memo = memo;
			this.mgrId = mgrId;
			this.itemId = itemId;
			this.title = title;
			this.payDttm = payDttm;
			this.cancelFg = cancelFg;
			this.reqDocno = reqDocno;
			this.rowCnt = rowCnt;
			this.totalCnt = totalCnt;
			this.reserved = reserved;
		}

		// This entry as one row of a page of rowCnt rows, out of totalCnt.
		private HSPUseCoinHistory counted(int rowCnt, int totalCnt) {
			return new HSPUseCoinHistory(paySeq, trType, payAmt, coinBal, chrg1Bal, chrg2Bal, chrg3Bal, chrg4Bal, pgId, cpId, memo, mgrId,
					itemId, title, payDttm, cancelFg, reqDocno, rowCnt, totalCnt, reserved);
		}

		public String getPaySeq() {
			return paySeq;
		}

		public String getTrType() {
			return trType;
		}

		public long getPayAmt() {
			return payAmt;
		}

		public long getCoinBal() {
			return coinBal;
		}

		public long getChrg1Bal() {
			return chrg1Bal;
		}

		public long getChrg2Bal() {
			return chrg2Bal;
		}

		public long getChrg3Bal() {
			return chrg3Bal;
		}

		public long getChrg4Bal() {
			return chrg4Bal;
		}

		public String getPgId() {
			return pgId;
		}

		public String getCpId() {
			return cpId;
		}

		public String getMemo() {
			return memo;
		}

		public String getMgrId() {
			return mgrId;
		}

		public String getItemId() {
			return itemId;
		}

		public String getTitle() {
			return title;
		}

		public String getPayDttm() {
			return payDttm;
		}

		public String getCancelFg() {
			return cancelFg;
		}

		public String getReqDocno() {
			return reqDocno;
		}

		public int getRowCnt() {
			return rowCnt;
		}

		public int getTotalCnt() {
			return totalCnt;
		}

		public String getReserved() {
			return reserved;
		}

		@Override
		public String toString() {
			return "HSPUseCoinHistory[" + paySeq + ", " + trType + " " + payAmt + ", balance " + coinBal + ", " + itemId + ", " + payDttm + "]";
		}
	}
}
