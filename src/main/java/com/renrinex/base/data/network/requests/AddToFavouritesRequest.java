/*
 * JSON body for adding an item to favourites: its ID as "type_id" and its kind as "type".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.FavouriteType;

public class AddToFavouritesRequest {

	@Expose
	@SerializedName("type_id")
	private final long id;

	@Expose
	@SerializedName("type")
	private final String type;

	public AddToFavouritesRequest(long id, FavouriteType type) {
		this.id   = id;
		// Only the FavouriteType key string is sent; a null type throws here.
		this.type = type.getKey();
	}
}
