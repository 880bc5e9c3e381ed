/*
 * Gson response wrapper pairing the list from "categories" with a label string from "subTitle";
 * both getters return their fields as read, null when a key is absent.
 */
package com.renrinex.base.data.network.responses.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.category.Category;

import java.util.List;

public class GetAvailableCategoriesResponse extends BaseResponse {

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    /**
     * The key is "subTitle" with a capital T.
     */
    @Expose
    @SerializedName("subTitle")
    private String subtitleLabel;

    public List<Category> getCategories() {
        return categories;
    }

    public String getSubtitleLabel() {
        return subtitleLabel;
    }
}
