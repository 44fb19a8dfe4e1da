// Stand-in for the HSP platform SDK's delivered item, whose servers can't be had here: says which item,
// how many, from which store and from whom.
package com.ixrorio.hsp.itemdelivery;

public class HSPItemInfo {
	private final String itemId;
	private final long itemSequence;
	private final int quantity;
	private final String storeId;
	private final long sentMemberNo;

	public HSPItemInfo(String itemId, long itemSequence, int quantity, String storeId, long sentMemberNo) {
		this.itemId = itemId;
		this.itemSequence = itemSequence;
		this.quantity = quantity;
		this.storeId = storeId;
		this.sentMemberNo = sentMemberNo;
	}

	public String getItemId() {
		return itemId;
	}

	public long getItemSequence() {
		return itemSequence;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getStoreId() {
		return storeId;
	}

	public long getSentMemberNo() {
		return sentMemberNo;
	}
}
