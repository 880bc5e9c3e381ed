/*
 * Carries a price breakdown received as JSON: the price before discount, the discount amount,
 * credit held and applied, the remaining charge, the total, totals for item and time changes, and
 * nested currency and discount objects. Every field is final and is set either by Gson or by the
 * Parcel constructor. That constructor reads the eight doubles and the two parcelables in exactly
 * the order writeToParcel writes them.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pricing implements Parcelable {

    @Expose
    @SerializedName("priceBeforeDiscount")
    private final double priceBeforeDiscount;

    @Expose
    @SerializedName("creditBalance")
    private final double creditBalance;

    @Expose
    @SerializedName("creditCharge")
    private final double creditCharge;

    @Expose
    @SerializedName("charge")
    private final double charge;

    @Expose
    @SerializedName("discountAmount")
    private final double discountAmount;

    @Expose
    @SerializedName("total")
    private final double total;

    @Expose
    @SerializedName("hardChangedItemsTotalCost")
    private final double hardChangedItemsTotalCost;

    @Expose
    @SerializedName("timeChangeTotalCost")
    private final double timeChangeTotalCost;

    @Expose
    @SerializedName("currency")
    private final Currency currency;

    @Expose
    @SerializedName("discount")
    private final Discount discount;

    public double getPriceBeforeDiscount() {
        return priceBeforeDiscount;
    }

    public double getCreditBalance() {
        return creditBalance;
    }

    public double getCreditCharge() {
        return creditCharge;
    }

    public double getCharge() {
        return charge;
    }

    public double getTotal() {
        return total;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getHardChagedItemsTotalCost() {
        return hardChangedItemsTotalCost;
    }

    public double getTimeChangeTotalCost() {
        return timeChangeTotalCost;
    }

    // region parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(priceBeforeDiscount);
        out.writeDouble(creditBalance);
        out.writeDouble(creditCharge);
        out.writeDouble(charge);
        out.writeDouble(discountAmount);
        out.writeDouble(total);
        out.writeDouble(hardChangedItemsTotalCost);
        out.writeDouble(timeChangeTotalCost);
        // The nested objects are written through their own Parcelable code with flags 0, and a
        // null written here reads back as null.
        out.writeParcelable(currency, 0);
        out.writeParcelable(discount, 0);
    }

    public static final Parcelable.Creator<Pricing> CREATOR = new Parcelable.Creator<Pricing>() {
        public Pricing createFromParcel(Parcel in) {
            return new Pricing(in);
        }

        public Pricing[] newArray(int size) {
            return new Pricing[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field; the eight doubles share one type, so a swap would
     * not fail but would silently move values, for example charge into creditCharge.
     */
    private Pricing(Parcel in) {
        priceBeforeDiscount = in.readDouble();
        creditBalance = in.readDouble();
        creditCharge = in.readDouble();
        charge = in.readDouble();
        discountAmount = in.readDouble();
        total = in.readDouble();
        hardChangedItemsTotalCost = in.readDouble();
        timeChangeTotalCost = in.readDouble();
        // Each nested object is read with its own class's loader, so the Parcel can find its
        // concrete Creator.
        currency = in.readParcelable(Currency.class.getClassLoader());
        discount = in.readParcelable(Discount.class.getClassLoader());
    }
    // endregion parcelable

    public boolean isWholePaymentFromCredit(){
        // Compares exactly with zero, so a charge of 0.0 returns true, while any remainder, even
        // 0.01, returns false.
        return charge == 0;
    }


}
