/*
 * Flattens an order into the booking fields that the pricing request sends under "data": basket
 * items, comments, promo code, start time, user, contact details, service area, coordinates,
 * address details, pets and parking. The constructor reads each value from the order once.
 * Optional values left null are omitted when Gson writes the object.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.basket.BasketItemOld;

import java.util.Date;
import java.util.List;

class SubmitBookingData {

	@Expose
	@SerializedName("basket")
	private final List<BasketItemOld> basketItems;

	@Expose
	@SerializedName("comments")
	private String comments;

	@Expose
	@SerializedName("promoCode")
	private final String promoCode;

	@Expose
	@SerializedName("startsAt")
	private final Date startsAt;

	@Expose
	@SerializedName("user")
	private final long userId;

	@Expose
	@SerializedName("name")
	private final String name;

	@Expose
	@SerializedName("telephone")
	private final String telephone;

	@Expose
	@SerializedName("serviceArea_id")
	private final String serviceArea;

	@Expose
	@SerializedName("lat")
	private final double lat;

	@Expose
	@SerializedName("lng")
	private final double lng;

	@Expose
	@SerializedName("city")
	private final String city;

	@Expose
	@SerializedName("postcode")
	private final String postcode;

	@Expose
	@SerializedName("addressType")
	private String addressType;

	@Expose
	@SerializedName("address1")
	private final String address1;

	@Expose
	@SerializedName("address2")
	private final String address2;

	@Expose
	@SerializedName("address_id")
	private final String addressId;

	@Expose
	@SerializedName("stairs")
	private final String stairs;

	@Expose
	@SerializedName("cats")
	private final boolean hasCats;

	@Expose
	@SerializedName("dogs")
	private final boolean hasDogs;

	@Expose
	@SerializedName("parking")
	private final String parkingInformation;

	@Expose
	@SerializedName("custom1")
	private String custom1;

	/**
	 * The order and its basket must not be null, or the constructor throws.
	 */
	SubmitBookingData(Order order) {
		basketItems = order.getBasket().getBasketItems();
		comments = order.getComments();
		promoCode = order.getPromoCode();
		// When written through DataUtils.GSON, this Date becomes a GMT string such as
		// 2015-03-16T10:48:24.239Z.
		startsAt = order.getStartsAt();
		userId = order.getUserId();
		name = order.getName();
		telephone = order.getTelephone();
		serviceArea = order.getServiceAreaId();
		lat = order.getLat();
		lng = order.getLng();
		city = order.getCity();
		postcode = order.getPostcode();
		// Only the address type's key string is sent; with no type, the field stays null and is
		// omitted.
		if (order.getAddressType() != null)
			addressType = order.getAddressType().getKey();
		address1 = order.getAddress1();
		address2 = order.getAddress2();
		addressId = order.getAddressId();
		stairs = order.getStairs();
		// Primitive booleans are always written, as false when the order has no pets.
		hasCats = order.hasCats();
		hasDogs = order.hasDogs();
		parkingInformation = order.getParkingInformation();
		comments = order.getComments();

		// custom1 is set only for smart bookings and is otherwise null, so the key appears only
		// then.
		if (order.isSmartBooking()) {
			custom1 = "smart-book-therapist-shown";
		}
	}
}
