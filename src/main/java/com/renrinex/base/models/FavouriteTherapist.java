/*
 * Favourite entry whose item is read from the JSON key worker, the key THERAPIST carries in
 * FavouriteType, and returned as a Therapist.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouriteTherapist extends Favourite<Therapist> {
    @Expose
    @SerializedName("worker")
    private Therapist therapist;

    @Override
    public Therapist getModel() {
        return therapist;
    }
}
