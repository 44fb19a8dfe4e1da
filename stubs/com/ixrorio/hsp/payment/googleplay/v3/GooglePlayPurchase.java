// Stand-in for the HSP platform SDK's Google Play purchase, whose billing can't be had here: holds the
// callback that answers Google IAB product details.
package com.ixrorio.hsp.payment.googleplay.v3;

import com.ixrorio.hsp.payment.googleplay.v3.model.SkuDetails;
import java.util.List;

public class GooglePlayPurchase {
	public interface GoogleProductInfoCB {
		void onProductInfos(List<SkuDetails> skuDetailResultList);
	}
}
