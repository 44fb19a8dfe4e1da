// Stand-in for the HSP platform SDK's item delivery, whose servers can't be had here: items wait for
// delivery only after a paid purchase, and billing answers unpaid, so none waits; keeps the open
// transactions in memory.
package com.ixrorio.hsp.itemdelivery;

import com.ixrorio.hsp.HSPResult;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HSPItemDelivery {
	public interface RequestItemDeliveryCallback {
		void onRequestItemDelivery(HSPResult result, long transactionId, List<HSPItemInfo> itemInfoList, String receipt);
	}

	private static final Set<Long> openTransactions = new HashSet<Long>();
	private static long lastTransactionId;

	public static void requestItemDelivery(RequestItemDeliveryCallback cb) {
		long transactionId = ++lastTransactionId;
		openTransactions.add(transactionId);
		cb.onRequestItemDelivery(HSPResult.getSuccessResult("HSP"), transactionId, new ArrayList<HSPItemInfo>(), "");
	}

	// Finishes an open transaction; it delivered no item, so no item sequence belongs to it.
	public static boolean finishItemDelivery(long transactionId, List<Long> itemSequenceList) {
		return itemSequenceList.isEmpty() && openTransactions.remove(transactionId);
	}
}
