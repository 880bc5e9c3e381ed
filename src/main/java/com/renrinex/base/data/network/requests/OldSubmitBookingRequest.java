/*
 * JSON body for submitting a booking: the whole order under "data", the payment data, and an
 * optional discount taken from a wallet item.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.WalletItem;

public class OldSubmitBookingRequest {

	@Expose
	@SerializedName("data")
	private final Order data;

	@Expose
	@SerializedName("paymentData")
	private final PaymentData paymentData;

	@Expose
	@SerializedName("discount")
	private PricingDiscount discount;

	public OldSubmitBookingRequest(Order order, PaymentData paymentData, WalletItem walletItem) {
		this.data = order;
		this.paymentData = paymentData;
		// Without a wallet item, discount stays null, and Gson, which by default skips null
		// fields, leaves out the "discount" key.
		if (walletItem != null) {
			discount = new PricingDiscount(walletItem);
		}
	}
}
