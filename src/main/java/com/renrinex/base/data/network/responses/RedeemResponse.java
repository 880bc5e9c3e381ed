/*
 * Gson-mapped reply to a redeem call that nests one transaction object; Transaction reads "amount"
 * as a double and "currency_id" as a string, and the amount stays zero when absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemResponse extends BaseResponse {

    @Expose
    @SerializedName("transaction")
    private Transaction transaction;

    public Transaction getTransaction() {
        return transaction;
    }

    public static class Transaction {

        @Expose
        @SerializedName("amount")
        private double amount;

        @Expose
        @SerializedName("currency_id")
        private String currencyId;

        public double getAmount() {
            return amount;
        }

        public String getCurrencyId() {
            return currencyId;
        }
    }
}
