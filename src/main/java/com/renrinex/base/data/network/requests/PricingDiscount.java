/*
 * Discount reference written into a booking body: the wallet item's ID and type, read once from
 * the wallet item when the object is built.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.WalletItem;

class PricingDiscount {

	@Expose
	@SerializedName("id")
	private final String id;

	@Expose
	@SerializedName("type")
	private final String type;

	PricingDiscount(WalletItem walletItem) {
		id = walletItem.getId();
		type = walletItem.getType();
	}
}
