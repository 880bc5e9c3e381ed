/*
 * Contract for items that can be marked favourite, tracking a favourite id and whether favouriting
 * is available.
 */
package com.renrinex.base.models;

public interface Favouritable {
    boolean isAddedToFavourite();
    String getFavouriteId();
    void setFavouriteId(String favouriteId);
    boolean isFavouriteAvailable();
    void setFavouriteAvailable(boolean available);
}
