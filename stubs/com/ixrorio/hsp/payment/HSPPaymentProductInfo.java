// Stand-in for the HSP platform SDK's product info, whose servers can't be had here: a product with its
// price, validity and the items it provides.
package com.ixrorio.hsp.payment;

import java.util.Date;
import java.util.List;

public class HSPPaymentProductInfo {
	private final String productID;
	private final String productName;
	private final String productDescription;
	private final String productInformation;
	private final String currency;
	private final double price;
	private final Date validStartDate;
	private final Date validEndDate;
	private final List<HSPPaymentItemInfo> itemInfos;

	public HSPPaymentProductInfo(String productID, String productName, String productDescription, String productInformation,
			String currency, double price, Date validStartDate, Date validEndDate, List<HSPPaymentItemInfo> itemInfos) {
		this.productID = productID;
		this.productName = productName;
		this.productDescription = productDescription;
		this.productInformation = productInformation;
		this.currency = currency;
		this.price = price;
		this.validStartDate = validStartDate;
		this.validEndDate = validEndDate;
		this.itemInfos = itemInfos;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getPoductInformation() {
		return productInformation;
	}

	public String getCurrency() {
		return currency;
	}

	public double getPrice() {
		return price;
	}

	public Date getValidStartDate() {
		return validStartDate;
	}

	public Date getValidEndDate() {
		return validEndDate;
	}

	public List<HSPPaymentItemInfo> getItemInfos() {
		return itemInfos;
	}

	@Override
	public String toString() {
		return "HSPPaymentProductInfo[" + productID + ", " + productName + ", " + price + " " + currency + ", " + itemInfos.size() + " items]";
	}
}
