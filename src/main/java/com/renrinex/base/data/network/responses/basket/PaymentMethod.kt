/*
 * Holds one saved payment instrument read from JSON by Gson, with each field bound to the key
 * named in its SerializedName annotation. PaymentMethodsResponse carries a list of these.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.payment.PaymentType

data class PaymentMethod(
    @SerializedName("cardLast4")
    @Expose
    val cardLast4: String,

    @SerializedName("descriptor")
    @Expose
    val descriptor: String?,

    @SerializedName("expiryMonth")
    @Expose
    val expiryMonth: Int,
    @SerializedName("expiryYear")
    @Expose
    val expiryYear: Int,

    @SerializedName("hasExpired")
    @Expose
    val hasExpired: Boolean,

    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("paymentInstrumentBrand")
    @Expose
    val paymentInstrumentBrand: String,

    @SerializedName("paymentInstrumentType")
    @Expose
    val paymentInstrumentType: String,

    @SerializedName("imageUrl")
    @Expose
    val imageUrl: String
) {
    companion object {
        /**
         * This is static and takes the raw type string instead of reading a field, so callers must
         * pass paymentInstrumentType themselves. How any string, including an unknown one, maps to
         * a type is up to PaymentType.fromString.
         */
        fun getPaymentType(paymentInstrumentType: String): PaymentType {
            return PaymentType.fromString(paymentInstrumentType)
        }
    }
}
