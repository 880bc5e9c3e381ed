/*
 * Holds configuration for a country and city as Gson reads it, with the keyValues JSON object
 * mapped into a map of raw values.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Config {
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    /**
     * Values are typed Object, so Gson chooses the Java type per entry: numbers become Double and
     * nested objects become maps.
     */
    @Expose
    @SerializedName("keyValues")
    private HashMap<String, Object> data;

    public String getCountryId() {
        return countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
