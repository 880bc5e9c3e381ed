/*
 * Flattens a GiftVoucher model into the separate JSON fields that the voucher purchase request
 * needs, and adds the payment details alongside them. The constructor reads each value once, and
 * the voucher type is sent as the string from its getKey rather than as the type object.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.GiftVoucher;
import com.renrinex.base.models.PaymentData;

import java.util.Date;

public class SubmitGiftVoucherRequest {

    @Expose @SerializedName("city_id") private final String cityId;
    @Expose @SerializedName("amount") private final double amount;
    @Expose @SerializedName("type") private final String type;
    @Expose @SerializedName("message") private final String message;
    @Expose @SerializedName("fromEmail") private final String fromEmail;
    @Expose @SerializedName("fromName") private final String fromName;
    @Expose @SerializedName("toEmail") private final String toEmail;
    @Expose @SerializedName("toName") private final String toName;
    @Expose @SerializedName("addressStreet") private final String addressStreet;
    /**
     * The postcode and city are sent under address-prefixed names to match "addressStreet".
     */
    @Expose @SerializedName("addressPostcode") private final String postcode;
    @Expose @SerializedName("addressCity") private final String city;
    /**
     * Gson writes this with its date adapter, so the format on the wire depends on how the Gson
     * instance is configured.
     */
    @Expose @SerializedName("sendAt") private final Date sendAt;
    @Expose @SerializedName("isTreatmentVoucher") private final boolean isTreatmentVoucher;
    @Expose @SerializedName("paymentData") private final PaymentData paymentData;

    /**
     * Values are copied at construction, so later edits to the voucher's fields do not reach this
     * request, though the sendAt Date object is shared.
     */
    public SubmitGiftVoucherRequest(GiftVoucher giftVoucher, PaymentData paymentData) {
        this.cityId = giftVoucher.getCityId();
        this.amount = giftVoucher.getAmount();
        // Calls getKey on the voucher type, so a voucher with no type set throws a
        // NullPointerException here.
        this.type = giftVoucher.getType().getKey();
        this.message = giftVoucher.getMessage();
        this.fromEmail = giftVoucher.getFromEmail();
        this.fromName = giftVoucher.getFromName();
        this.toEmail = giftVoucher.getToEmail();
        this.toName = giftVoucher.getToName();
        this.addressStreet = giftVoucher.getStreetName();
        this.postcode = giftVoucher.getPostcode();
        this.city = giftVoucher.getCity();
        this.sendAt = giftVoucher.getSendAtDate();
        this.isTreatmentVoucher = giftVoucher.isTreatmentVoucher();
        this.paymentData = paymentData;
    }
}
