/*
 * Holds a saved payment method received as JSON and lets it pass between Android components as a
 * Parcelable. Gson fills the final fields, and the only constructor reads a Parcel, so
 * writeToParcel must write the same five strings in the order that constructor reads them.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Parcelable {

    // id of the payment method as defined by the payment processor
    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("gateway")
    private final String gateway;

    @Expose
    @SerializedName("paymentInstrumentBrand")
    private final String type;

    @Expose
    @SerializedName("descriptor")
    private final String descriptor;

    @Expose
    @SerializedName("cardLast4")
    private final String last4;

    /**
     * Lowercases the brand and matches it against PaymentType keys, so "PayPal" gives PAYPAL,
     * while a null or unmatched brand such as "visa" falls back to CARD.
     */
    public PaymentType getType(){
        return PaymentType.valueFromKey(type == null ? null : type.toLowerCase());
    }


    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(type);
        out.writeString(last4);
        out.writeString(descriptor);
        out.writeString(gateway);
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    /**
     * Reads id, type, last4, descriptor and gateway in the order writeToParcel writes them;
     * reordering either side shifts every later field into the wrong one.
     */
    private PaymentMethod(Parcel in) {
        id = in.readString();
        type = in.readString();
        last4 = in.readString();
        descriptor = in.readString();
        gateway = in.readString();
    }
    // endregion parcelable

    public String getCardType(){
        return type;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getGateway() {
        return gateway;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }
}
