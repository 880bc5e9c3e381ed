/*
 * Favourite entry whose item is read from the JSON key speciality, the key TREATMENT carries in
 * FavouriteType, and returned as a Treatment.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouriteTreatment extends Favourite<Treatment> {
    @Expose
    @SerializedName("speciality")
    private Treatment treatment;

    @Override
    public Treatment getModel() {
        return treatment;
    }
}
