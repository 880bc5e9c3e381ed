/*
 * Holds the city list that Gson reads from the "cities" key of the reply, next to the BaseResponse
 * fields.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.City;

import java.util.List;

/**
 * The cities the service runs in.
 */
public class GetCitiesResponse extends BaseResponse {

    @Expose @SerializedName("cities") private List<City> cities;

    /**
     * Null when the body has no "cities" key.
     */
    public List<City> getCities() {
        return cities;
    }
}
