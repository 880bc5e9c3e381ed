/*
 * Unpacks a favourites response into plain Therapist and Treatment lists. The nested "favourites"
 * object holds wrapper lists for workers and specialities. One generic helper takes the model out
 * of each wrapper and copies the favourite's id and availability flag onto it.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Favouritable;
import com.renrinex.base.models.Favourite;
import com.renrinex.base.models.FavouriteTherapist;
import com.renrinex.base.models.FavouriteTreatment;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;

import java.util.ArrayList;
import java.util.List;

public class GetFavouritesResponse extends BaseResponse {
    @Expose @SerializedName("favourites") private Favourites favourites;

    private static class Favourites {
        @Expose @SerializedName("workers") private List<FavouriteTherapist> favouriteTherapists;
        @Expose @SerializedName("specialities") private List<FavouriteTreatment> favouriteTreatments;
    }

    /**
     * Throws a NullPointerException when the "favourites" object, or the list asked for, is
     * missing.
     */
    public List<Therapist> getFavouriteTherapists() {
        return convertFavouritesToModelsList(favourites.favouriteTherapists);
    }

    public List<Treatment> getFavouriteTreatments() {
        return convertFavouritesToModelsList(favourites.favouriteTreatments);
    }

    private static <M extends Favouritable, F extends Favourite<M>> List<M> convertFavouritesToModelsList(List<F> favourites) {
        List<M> models = new ArrayList<>();
        for(F favourite : favourites) {
            M favouritable = favourite.getModel();
            // These setters change the parsed models in place, so callers can reach the favourite
            // id and availability without the wrapper.
            favouritable.setFavouriteId(favourite.getId());
            favouritable.setFavouriteAvailable(favourite.isAvailable());
            models.add(favouritable);
        }
        return models;
    }
}
