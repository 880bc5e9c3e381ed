/*
 * Reads the id of a newly created favourite from the nested "favourite" object.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToFavouriteResponse extends BaseResponse {
    @Expose @SerializedName("favourite") private Favourite favourite;

    private static class Favourite {
        @Expose @SerializedName("id") private String favouriteId;
    }

    /**
     * Throws a NullPointerException if the response had no "favourite" object.
     */
    public String getFavouriteId() {
        return favourite.favouriteId;
    }
}
