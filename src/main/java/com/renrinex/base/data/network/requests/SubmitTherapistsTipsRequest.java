/*
 * Builds the tipping body from the shared payment details plus a "tips" array, with one Tip per
 * TherapistTipping in input order. Each Tip keeps only the therapist id, sent as "worker_id", and
 * the tip amount, sent as "total".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.TherapistTipping;

import java.util.ArrayList;
import java.util.List;

public class SubmitTherapistsTipsRequest {
    @Expose @SerializedName("paymentData") private final PaymentData paymentData;
    @Expose @SerializedName("tips") private final List<Tip> tips;

    public SubmitTherapistsTipsRequest(PaymentData paymentData, List<TherapistTipping> tips) {
        this.paymentData = paymentData;
        this.tips = new ArrayList<>();
        // An empty list gives an empty "tips" array, and a null list throws a NullPointerException
        // in this loop.
        for(TherapistTipping therapistTipping : tips) {
            this.tips.add(new Tip(therapistTipping));
        }
    }

    private static class Tip {
        @Expose @SerializedName("worker_id") private final long therapistId;
        @Expose @SerializedName("total") private final double total;

        Tip(TherapistTipping therapistTipping) {
            this.therapistId = therapistTipping.getTherapistId();
            this.total = therapistTipping.getTip();
        }
    }
}
