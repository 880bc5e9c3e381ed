/*
 * Gson response wrapper that returns the portfolio images read from the JSON "images" array, or
 * null when the array is missing.
 */
package com.renrinex.base.data.network.responses.therapists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.PortfolioImage;

import java.util.List;

public class GetPortfolioImagesResponse extends BaseResponse {

    @Expose
    @SerializedName("images")
    private List<PortfolioImage> images;

    public List<PortfolioImage> getImages() {
        return images;
    }
}
