/*
 * Carries gift vouchers from the "gifts" array as Voucher models, returned as parsed, or null if
 * absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.giftvouchers.Voucher;

import java.util.List;

public class GetGiftVouchersResponse extends BaseResponse {

    @Expose @SerializedName("gifts") private List<Voucher> giftVouchers;

    public List<Voucher> getGiftVouchers() {
        return giftVouchers;
    }
}
