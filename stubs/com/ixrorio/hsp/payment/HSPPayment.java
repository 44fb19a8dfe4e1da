// Stand-in for the HSP platform SDK's payment, whose billing and servers can't be had here: purchases
// and redeems answer unpaid; products are built from the product IDs asked for.
package com.ixrorio.hsp.payment;

import android.app.Activity;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.googleplay.v3.GooglePlayPurchase;
import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HSPPayment {
	public interface HSPRedeemCB {
		void onRedeem(HSPResult result);
	}

	public interface PurchaseCB {
		void onPurchase(HSPResult result, Object obj);
	}

	public interface ProductInfosCB {
		void onProductInfos(List<HSPPaymentProductInfo> paymentProductInfoList, HSPResult result);
	}

	// The product IDs the store was asked about, in the order first asked.
	private static final Set<String> productIds = new LinkedHashSet<String>();

	public static void initialize(Activity activity) {
	}

	public static void uninitialize() {
	}

	// No payment screen is open here.
	public static boolean closePaymentService() {
		return true;
	}

	public static void redeem(String code, HSPRedeemCB cb) {
		cb.onRedeem(new HSPResult("HSP", 1, 0, "unpaid: code " + code + " was not redeemed"));
	}

	// The purchase starts, and billing answers unpaid.
	public static boolean purchase(Activity activity, String productId, PurchaseCB cb) {
		cb.onPurchase(new HSPResult("HSP", 1, 0, "unpaid: " + productId + " was not bought"), null);
		return true;
	}

	public static boolean purchase(Activity activity, String productId, long receiverMemberNo, PurchaseCB cb) {
		cb.onPurchase(new HSPResult("HSP", 1, 0, "unpaid: " + productId + " was not bought for member " + receiverMemberNo), null);
		return true;
	}

	// The products named in earlier Google IAB product requests; each provides one of itself.
	public static void requestProductInfos(ProductInfosCB cb) {
		NumberFormat money = NumberFormat.getCurrencyInstance();
		List<HSPPaymentProductInfo> infos = new ArrayList<HSPPaymentProductInfo>();
		for (String productId : productIds) {
			List<HSPPaymentItemInfo> items = new ArrayList<HSPPaymentItemInfo>();
			items.add(new HSPPaymentItemInfo(productId, productId, HSPPaymentItemInfo.HSPItemProvideType.HSP_ITEMPROVIDETYPE_ITEM,
					HSPPaymentItemInfo.HSPItemUseType.HSP_ITEMUSETYPE_ONCE, "", "", 1));
			infos.add(new HSPPaymentProductInfo(productId, productId, "", "", money.getCurrency().getCurrencyCode(), 0, null, null, items));
		}
		cb.onProductInfos(infos, HSPResult.getSuccessResult("HSP"));
	}

	// Prices are unknown here, so each is zero in the device's currency.
	public static void requestGoogleIabProductInfos(List<String> productIds, GooglePlayPurchase.GoogleProductInfoCB cb) {
		NumberFormat money = NumberFormat.getCurrencyInstance();
		List<SkuDetails> details = new ArrayList<SkuDetails>();
		for (String productId : productIds) {
			HSPPayment.productIds.add(productId);
			details.add(new SkuDetails(productId, "inapp", money.format(0), productId, "", money.getCurrency().getCurrencyCode()));
		}
		cb.onProductInfos(details);
	}
}
