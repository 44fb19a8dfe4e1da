// Stand-in for the HSP platform SDK's product item info, whose servers can't be had here: an item that
// a product provides, how it is provided and used, and how many.
package com.ixrorio.hsp.payment;

public class HSPPaymentItemInfo {
	public enum HSPItemProvideType {
		HSP_ITEMPROVIDETYPE_COIN,
		HSP_ITEMPROVIDETYPE_ITEM
	}

	public enum HSPItemUseType {
		HSP_ITEMUSETYPE_ONCE,
		HSP_ITEMUSETYPE_FOREVER
	}

	private final String itemID;
	private final String itemName;
	private final HSPItemProvideType itemProvideType;
	private final HSPItemUseType itemUseType;
	private final String itemDescription;
	private final String itemInformation;
	private final int itemQuantity;

	public HSPPaymentItemInfo(String itemID, String itemName, HSPItemProvideType itemProvideType, HSPItemUseType itemUseType,
			String itemDescription, String itemInformation, int itemQuantity) {
		this.itemID = itemID;
		this.itemName = itemName;
		this.itemProvideType = itemProvideType;
		this.itemUseType = itemUseType;
		this.itemDescription = itemDescription;
		this.itemInformation = itemInformation;
		this.itemQuantity = itemQuantity;
	}

	public String getItemID() {
		return itemID;
	}

	public String getItemName() {
		return itemName;
	}

	public HSPItemProvideType getItemProvideType() {
		return itemProvideType;
	}

	public HSPItemUseType getItemUseType() {
		return itemUseType;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public String getItemInfomation() {
		return itemInformation;
	}

	public int getItemQuantity() {
		return itemQuantity;
	}
}
