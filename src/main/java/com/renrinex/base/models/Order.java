/*
 * Holds one booking order: the fields Gson maps from JSON, plus client-side state that has no
 * @Expose (basket, booking type, cancelled-item slots, pre-selected day, smart-booking gender).
 * init(isFixedSlot) prunes the item list, records which slots held cancelled items and derives the
 * booking type. Later calls depend on it: addCancelledItems and prepareForUpdate read the slot
 * list that init creates, and initBasketFromItems sizes the basket by the booking type.
 * Cancellation windows and date text are computed in the order's own time zone. The Parcel
 * constructor rebuilds every field by reading the parcel in one fixed order.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.basket.Basket;
import com.renrinex.base.models.basket.BasketItemOld;

import java.util.TimeZone;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Order implements Serializable {

	/**
	 * Value written by setCancelled(true); it does not contain "therapist", so
	 * isCancelledByTherapist stays false for user cancellations.
	 */
	private static final String USER_CANCELLATION_TYPE = "user_cancellation";

	/**
	 * Mutated in place by init and filterNonProductAndCancelledItems, and replaced by
	 * addCancelledItems, so a list obtained earlier from getItems may go stale.
	 */
	@Expose
	@SerializedName("items")
	private List<Item> items = new ArrayList<>();
	private Basket basket = new Basket();

	@Expose
	@SerializedName("theme")
	private Theme theme;

	@Expose
	@SerializedName("orderSummary")
	private OrderSummary orderSummary;

	@Expose
	@SerializedName("id")
	private long id;

	@Expose
	@SerializedName("startsAt")
	private Date startsAt;

	@Expose
	@SerializedName("endsAt")
	private Date endsAt;

	@Expose
	@SerializedName("createdAt")
	private Date createdAt;

	@Expose
	@SerializedName("addressType")
	private String addressType;

	@Expose
	@SerializedName("lat")
	private double lat;

	@Expose
	@SerializedName("lng")
	private double lng;

	@Expose
	@SerializedName("address1")
	private String address1;

	@Expose
	@SerializedName("address2")
	private String address2;

	@Expose
	@SerializedName("city")
	private String city;

	@Expose
	@SerializedName("city_id")
	private String cityId;

	@Expose
	@SerializedName("country_id")
	private String countryId;

	/**
	 * Time-zone ID passed to TimeZone.getTimeZone, which falls back to GMT for an unknown ID.
	 */
	@Expose
	@SerializedName("timezone")
	private String timezone;

	@Expose
	@SerializedName("serviceArea_id")
	private String serviceAreaId;

	@Expose
	@SerializedName("postcode")
	private String postcode;

	@Expose
	@SerializedName("isCancelled")
	private boolean isCancelled;

	@Expose
	@SerializedName("isConfirmed")
	private boolean isConfirmed;

	@Expose
	@SerializedName("isRebookable")
	private boolean isRebookable;

	@Expose
	@SerializedName("isDigital")
	private boolean isDigital;

	@Expose
	@SerializedName("total")
	private double total;

	@Expose
	@SerializedName("totalBeforeDiscount")
	private double totalBeforeDiscount;

	@Expose
	@SerializedName("user_id")
	private long userId;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("telephone")
	private String telephone;

	@Expose
	@SerializedName("promoCode")
	private String promoCode;

	@Expose
	@SerializedName("voucherCode")
	private String voucherCode;

	@Expose
	@SerializedName("discountType")
	private String discountType;

	@Expose
	@SerializedName("rating")
	private int rating;

	@Expose
	@SerializedName("ratingComments")
	private String ratingComments;

	@Expose
	@SerializedName("currency_id")
	private String currencyId;

	@Expose
	@SerializedName("stairs")
	private String stairs;

	@Expose
	@SerializedName("cancellationType")
	private String cancellationType;

	@Expose
	@SerializedName("cancellationReason")
	private String cancellationReason;

	@Expose
	@SerializedName("cats")
	private boolean hasCats;

	@Expose
	@SerializedName("dogs")
	private boolean hasDogs;

	@Expose
	@SerializedName("parking")
	private String parkingInformation;

	@Expose
	@SerializedName("comments")
	private String comments;

	@Expose
	@SerializedName("address_id")
	private String addressId;

	@Expose
	@SerializedName("showQuiet")
	private boolean canHaveQuietSession;

	@Expose
	@SerializedName("quiet")
	private boolean isQuietSession;

	@Expose
	@SerializedName("vertical_id")
	private String verticalId;

	@Expose
	@SerializedName("order_id")
	private String orderId;

	@Expose
	@SerializedName("isSameSlotSelectable")
	private boolean isSameSlotSelectable;

	@Expose
	@SerializedName("formattedDuration")
	private String formattedDuration;

	@Expose
	@SerializedName("shouldRequestAvailability")
	private boolean shouldRequestAvailability;

	/**
	 * Set by init from the first two items; the no-arg constructor starts it at SINGLE.
	 */
	private BookingType bookingType;
	/**
	 * Filled by init(true) with one entry per original item, in order: the item's id if it was
	 * cancelled, otherwise null.
	 */
	private List<Long> cancelledItemIds;
	/**
	 * Midnight of the selected slot's day, set by selectTimeSlot.
	 */
	private Date preSelectDay;
	/**
	 * Non-null marks a smart booking (see isSmartBooking).
	 */
	private GenderFilter smartBookingGender;

	/**
	 * Postcode and a space, then the city; an empty or null postcode leaves only the city, e.g.
	 * "AB1" and "Leeds" give "AB1 Leeds".
	 */
	private String getAddressLine2() {
		return (postcode == null || postcode.isEmpty() ? "" : postcode + " ") + city;
	}

	/**
	 * After init(true), rebuilds items in their original order: a non-null id becomes a
	 * placeholder Item for a cancelled item, and a null takes the next kept item in order. Kept
	 * items beyond the number of null slots are not carried over. After init(false) no slot is
	 * recorded and the items stay as they are.
	 */
	public void addCancelledItems() {
		// Also covers init(false), which leaves the list empty.
		if (cancelledItemIds.isEmpty()) {
			return;
		}
		List<Item> allItems = new ArrayList<>();

		Iterator<Item> productIterator = items.iterator();
		for (Long cancelledItemId : cancelledItemIds) {

			if (cancelledItemId != null) {
				allItems.add(new Item(cancelledItemId));
			} else {
				// Each null slot consumes one kept item, so there must be at least as many kept
				// items as null slots or next() throws.
				allItems.add(productIterator.next());
			}
		}
		items = allItems;
	}

	/**
	 * Copies by writing this order to JSON with a default Gson and parsing it back, so the copy
	 * holds newly built nested objects rather than shared ones.
	 */
	public Order deepCopy() {
		Gson gson = new Gson();
		return gson.fromJson(gson.toJson(this), Order.class);
	}

	/**
	 * Removes in place through the iterator, keeping only products that are not cancelled.
	 */
	public void filterNonProductAndCancelledItems() {
		Iterator<Item> iterator = items.iterator();
		while (iterator.hasNext()) {
			Item item = iterator.next();
			if (item.isCancelled() || !item.isProduct()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Puts address2 before address1, joined by ", ", e.g. address1 "1 High St" and address2 "Flat
	 * 2" give "Flat 2, 1 High St". With both blank it falls back to postcode and city; an empty
	 * postcode then yields ", Leeds".
	 */
	public String getAddressLine1() {

		boolean hasAddress1 = address1 != null && !address1.isEmpty();
		boolean hasAddress2 = address2 != null && !address2.isEmpty();

		if (!hasAddress1 && !hasAddress2) {
			return (postcode != null ? (postcode + ", ") : "") + city;
		}

		return (hasAddress2 ? address2 : "")
				+ (hasAddress1 && hasAddress2 ? ", " : "")
				+ (hasAddress1 ? address1 : "");
	}

	/**
	 * Maps the stored key string onto the AddressType enum.
	 */
	public AddressType getAddressType() {
		return AddressType.valueFromKey(addressType);
	}

	/**
	 * Sums each item's amount for the given payment type; an empty list gives 0.
	 */
	public double getAmountSpent(PaymentType paymentType) {
		double amount = 0;

		for (Item item : items) {
			amount += item.getAmountSpent(paymentType);
		}
		return amount;
	}

	/**
	 * Returns startsAt minus the given hours, in the order's time zone, or null when there is no
	 * start or that moment has already passed. For example, a 24-hour threshold on an 18:00 start
	 * yields 18:00 the previous day, and null once that time is behind us.
	 */
	public Date getCancellationThresholdDate(int hours) {
		if (startsAt == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeZone(TimeZone.getTimeZone(timezone));
		calendar.setTime(startsAt);
		calendar.add(Calendar.HOUR_OF_DAY, -hours);

		if (new Date().after(calendar.getTime())) {
			return null;
		}

		return calendar.getTime();
	}

	/**
	 * The full-refund window is checked first, so it wins while both are open. Example: full 24 h,
	 * partial 2 h, start in 10 h; the full threshold has passed, but the partial one is still 8 h
	 * away, so PARTIAL_REFUND.
	 */
	public CancellationPolicies.CancellationTypes getCancellationType(CancellationPolicies cancellationPolicies) {
		if (cancellationPolicies == null) {
			return CancellationPolicies.CancellationTypes.NO_CANCELLATION;
		} else if (getCancellationThresholdDate(cancellationPolicies.getFullRefundThreshold()) != null) {
			return CancellationPolicies.CancellationTypes.FULL_REFUND;
		} else if (getCancellationThresholdDate(cancellationPolicies.getPartialRefundThreshold()) != null) {
			return CancellationPolicies.CancellationTypes.PARTIAL_REFUND;
		} else {
			return CancellationPolicies.CancellationTypes.NO_CANCELLATION;
		}
	}

	/**
	 * The index counts only non-cancelled items: each cancelled item seen pushes the target
	 * position one further. Example: [A cancelled, B, C] with index 1 gives offset 2 at i=0, so
	 * C's duration is returned. Null when too few non-cancelled items remain.
	 */
	public TreatmentOption getDuration(int index) {
		int offset = index;

		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);

			if (item.isCancelled()) {
				offset++;
			} else if (offset == i) {
				return item.getDuration();
			}
		}
		return offset < items.size() ? items.get(offset).getDuration() : null;
	}

	public String getFullAddress() {
		return getAddressLine1() + " " + getAddressLine2();
	}

	/**
	 * Weekday name, day number and month name, with no year, in the device locale but rendered in
	 * the order's time zone; null without a start.
	 */
	public String getFullFormattedDate() {
		if (startsAt == null) {
			return null;
		}
		DateFormat formatter = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone(timezone));
		return formatter.format(startsAt);
	}

	/**
	 * Raw list index, so cancelled items count; out of range gives 0.
	 */
	public int getRating(int index) {
		return index < items.size() ? items.get(index).getRating() : 0;
	}

	/**
	 * Order-level rating, kept separately from the per-item ratings.
	 */
	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * Sums every item in the list, with no filtering here.
	 */
	public double getAmountSpent() {
		double amount = 0;

		for (Item item : items) {
			amount += item.getAmountSpent();
		}
		return amount;
	}

	/**
	 * Raw list index; out of range gives null.
	 */
	public Therapist getTherapist(int index) {
		return index < items.size() ? items.get(index).getTherapist() : null;
	}

	/**
	 * Formats as H:MM:SS, with hours neither padded nor wrapped. Example: 3725 gives hours 1,
	 * minutes 62 % 60 = 2, seconds 3725 - 3600 - 120 = 5, so "1:02:05".
	 */
	public String getTimerDisplay(long seconds) {
		long hours = seconds / 3600;
		long minutes = (seconds / 60) % 60;
		long secondsFormatted = seconds - (hours * 3600) - (minutes * 60);

		return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (secondsFormatted < 10 ? "0" : "") + secondsFormatted;
	}

	public Treatment getTreatment(int index) {
		return index < items.size() ? items.get(index).getTreatment() : null;
	}

	/**
	 * Needs startsAt set; resetTimeSlot clears it to null, and Date.after throws on null.
	 */
	public boolean hasStarted() {
		return new Date().after(startsAt);
	}

	/**
	 * True as soon as any item is a tip.
	 */
	public boolean hasTips() {
		for (Item item : items) {
			if (item.isTip()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With a fixed slot, cancelled items are removed and their ids recorded, and kept items record
	 * null in their place. Otherwise items that have a next id are removed, and cancelled ones
	 * stay. The booking type is then derived from what remains in the list.
	 */
	public void init(boolean isFixedSlot) {
		// Recreated on each call, so calling init again does not pile up old slots.
		cancelledItemIds = new ArrayList<>();

		Iterator<Item> iterator = items.iterator();
		while (iterator.hasNext()) {
			Item item = iterator.next();

			if (isFixedSlot) {
				if (item.isCancelled()) {
					cancelledItemIds.add(item.getId());
					iterator.remove();
				} else {
					cancelledItemIds.add(null);
				}
			} else if (item.getNextId() != null) {
				iterator.remove();
			}
		}

		// Two leading products with different known therapists give COUPLE, e.g. therapists 5 and
		// 7. The same therapist, or either one missing, gives BACK_TO_BACK. Anything else is
		// SINGLE.
		if (items.size() > 1 && items.get(0).isProduct() && items.get(1).isProduct()) {
			Therapist therapist1 = getTherapist(0);
			Therapist therapist2 = getTherapist(1);

			if (therapist1 == null || therapist2 == null || therapist1.getId() == therapist2.getId()) {
				bookingType = BookingType.BACK_TO_BACK;
			} else {
				bookingType = BookingType.COUPLE;
			}
		} else {
			bookingType = BookingType.SINGLE;
		}
	}

	/**
	 * Relies on bookingType from init: COUPLE gets two workers. Each kept product is wrapped as a
	 * BasketItemOld, and its therapist is passed to selectTherapist in list order.
	 */
	public void initBasketFromItems() {
		this.basket = new Basket();
		basket.setWorkerCount(bookingType == BookingType.COUPLE ? 2 : 1);

		for (Item item : items) {
			if (!item.isCancelled() && item.isProduct()) {
				basket.getBasketItems().add(new BasketItemOld(item));
				basket.selectTherapist(item.getTherapist());
			}
		}
	}

	/**
	 * Case-insensitive substring test on the cancellation type, applied only to cancelled orders.
	 */
	public boolean isCancelledByTherapist() {
		return isCancelled && cancellationType != null && cancellationType.toLowerCase().contains("therapist");
	}

	/**
	 * True if either the server flag or the current basket says digital.
	 */
	public boolean isDigital() {
		return isDigital || (basket != null && basket.isDigitalBasket());
	}

	/**
	 * Needs endsAt set, for the same reason as hasStarted.
	 */
	public boolean isPast() {
		return new Date().after(endsAt);
	}

	/**
	 * The steps run in this order: zero the totals, restore cancelled placeholders (this needs
	 * init first), then set the slot, so each kept product starts at the new time before its own
	 * prepareForUpdate runs.
	 */
	public void prepareForUpdate(Date date) {
		total = 0;
		totalBeforeDiscount = 0;

		addCancelledItems();
		selectTimeSlot(date);

		for (Item item : items) {
			if (!item.isCancelled() && item.isProduct()) {
				item.setStartsAt(startsAt);
				item.prepareForUpdate();
			}
		}

		// Back-to-back items share the first list item's therapist and are chained end to end from
		// the given date. Example: 10:00 with durations of 60 and 30 minutes gives 10:00–11:00,
		// then 11:00–11:30.
		if (bookingType == BookingType.BACK_TO_BACK) {
			Therapist therapist = items.get(0).getTherapist();

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			for (Item item : items) {

				if (!item.isCancelled() && item.isProduct()) {
					item.setTherapist(therapist);

					item.setStartsAt(calendar.getTime());

					calendar.add(Calendar.MINUTE, item.getDuration().getDurationInMinutes());
					item.setEndsAt(calendar.getTime());
				}
			}
		}
	}

	public boolean canHaveQuietSession() {
		return canHaveQuietSession;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getAddressId() {
		return addressId;
	}

	public Basket getBasket() {
		return basket;
	}

	public BookingType getBookingType() {
		return bookingType;
	}

	public String getCity() {
		return city;
	}

	public String getCityId() {
		return cityId;
	}

	public String getComments() {
		return comments;
	}

	public String getCountryId() {
		return countryId;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public Date getEndsAt() {
		return endsAt;
	}

	public String getFormattedDuration() {
		return formattedDuration;
	}

	public long getId() {
		return id;
	}

	public List<Item> getItems() {
		return items;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getOrderId() {
		return orderId;
	}

	public OrderSummary getOrderSummary() {
		return orderSummary;
	}

	public String getParkingInformation() {
		return parkingInformation;
	}

	public String getPostcode() {
		return postcode;
	}

	public Date getPreSelectDay() {
		return preSelectDay;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public String getServiceAreaId() {
		return serviceAreaId;
	}

	public GenderFilter getSmartBookingGender() {
		return smartBookingGender;
	}

	public String getStairs() {
		return stairs;
	}

	public Date getStartsAt() {
		return startsAt;
	}

	public String getTelephone() {
		return telephone;
	}

	public Theme getTheme() {
		return theme;
	}

	public String getTimezone() {
		return timezone;
	}

	public double getTotal() {
		return total;
	}

	public long getUserId() {
		return userId;
	}

	public String getVerticalId() {
		return verticalId;
	}

	public boolean hasAddress() {
		return postcode != null;
	}

	public boolean hasCats() {
		return hasCats;
	}

	public boolean hasDogs() {
		return hasDogs;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public boolean isQuietSession() {
		return isQuietSession;
	}

	public boolean isRebookable() {
		return isRebookable;
	}

	public boolean isSameSlotSelectable() {
		return isSameSlotSelectable;
	}

	public boolean isSmartBooking() {
		return smartBookingGender != null;
	}

	public void resetBasket() {
		basket = new Basket();
	}

	public void resetTimeSlot() {
		this.startsAt = null;
	}

	/**
	 * Overwrites location, pet, parking, comment and stairs fields from the address, discarding
	 * any notes edited on this order.
	 */
	public void selectAddress(Address address) {
		this.addressId = address.getId();
		this.lat = address.getLat();
		this.lng = address.getLng();
		this.address1 = address.getAddress1();
		this.address2 = address.getAddress2();
		this.cityId = address.getCityId();
		this.city = address.getCity();
		this.postcode = address.getPostcode();
		this.countryId = address.getCountryId();
		this.serviceAreaId = address.getServiceAreaId();
		this.addressId = address.getId();
		this.hasCats = address.isHasCats();
		this.hasDogs = address.isHasDogs();
		this.parkingInformation = address.getParkingInformation();
		this.comments = address.getComments();
		this.stairs = address.getStairs();
		this.addressType = address.getType();
	}

	/**
	 * preSelectDay is truncated in the device's default time zone, not the order's; e.g. a 14:30
	 * slot gives 00:00:00.000 of that day.
	 */
	public void selectTimeSlot(Date date) {
		startsAt = date;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		preSelectDay = calendar.getTime();
	}

	public void setCancellationReason(String reason) {
		cancellationReason = reason;
	}

	/**
	 * Cancelling tags the order as a user cancellation and keeps any reason. Un-cancelling clears
	 * both the type and the reason.
	 */
	public void setCancelled(boolean cancelled) {
		isCancelled = cancelled;
		cancellationType = cancelled ? USER_CANCELLATION_TYPE : null;

		if (!cancelled) {
			cancellationReason = null;
		}
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public void setEndsAt(Date endsAt) {
		this.endsAt = endsAt;
	}

	public void setIsSameSlotSelectable(boolean isSameSlotSelectable) {
		this.isSameSlotSelectable = isSameSlotSelectable;
	}

	public void setParkingInformation(String parkingInformation) {
		this.parkingInformation = parkingInformation;
	}

	/**
	 * The charge becomes the total; the pre-discount price is kept alongside it.
	 */
	public void setPricing(Pricing pricing) {
		total = pricing.getCharge();
		totalBeforeDiscount = pricing.getPriceBeforeDiscount();
	}

	public void setPromoCode(String code) {
		promoCode = code;
	}

	public void setQuietSession(boolean quietSession) {
		isQuietSession = quietSession;
	}

	public void setServiceAreaId(String serviceAreaId) {
		this.serviceAreaId = serviceAreaId;
	}

	public void setSmartBooking(GenderFilter gender) {
		smartBookingGender = gender;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * Copies only the user's id, name and telephone.
	 */
	public void setUser(User user) {
		userId = user.getId();
		name = user.getName();
		telephone = user.getTelephone();
	}

	public boolean shouldRequestAvailability() {
		return shouldRequestAvailability;
	}

	/**
	 * Reads the raw isDigital field, so the basket plays no part here. For non-digital orders,
	 * pets, a quiet session or parking text show the notes; comments show them for any order.
	 */
	public boolean shouldShowBookingNotes() {
		if (!isDigital) {
			if (hasCats || hasDogs || isQuietSession) {
				return true;
			}
			if (parkingInformation != null && !parkingInformation.isEmpty()) {
				return true;
			}
		}

		return comments != null && !comments.isEmpty();
	}

	/**
	 * Replaces five note fields; the notes text goes into comments.
	 */
	public void updateAddressNotes(AddressNotes addressNotes) {
		stairs = addressNotes.getStairs();
		comments = addressNotes.getNotes();
		hasCats = addressNotes.isHasCats();
		hasDogs = addressNotes.isHasDogs();
		parkingInformation = addressNotes.getParkingInformation();
	}

	// Parcel

	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel in) {
			return new Order(in);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};

	/**
	 * Reads fields in one fixed order and with fixed types, so whatever writes the parcel must
	 * match it exactly. Dates are rebuilt from longs and are never null afterwards, and booleans
	 * are ints where 1 means true.
	 */
	private Order(Parcel in) {
		this.items = new ArrayList<>();
		in.readTypedList(this.items, Item.CREATOR);

		this.cancelledItemIds = new ArrayList<>();
		in.readList(this.cancelledItemIds, Boolean.class.getClassLoader());

		this.basket = in.readParcelable(Basket.class.getClassLoader());
		this.theme = in.readParcelable(Theme.class.getClassLoader());
		this.orderSummary = in.readParcelable(OrderSummary.class.getClassLoader());
		this.id = in.readLong();
		this.startsAt = new Date(in.readLong());
		this.endsAt = new Date(in.readLong());
		this.createdAt = new Date(in.readLong());
		this.addressType = in.readString();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.address1 = in.readString();
		this.address2 = in.readString();
		this.city = in.readString();
		this.cityId = in.readString();
		this.countryId = in.readString();
		this.timezone = in.readString();
		this.serviceAreaId = in.readString();
		this.postcode = in.readString();
		this.isCancelled = in.readInt() == 1;
		this.isConfirmed = in.readInt() == 1;
		this.isRebookable = in.readInt() == 1;
		this.isDigital = in.readInt() == 1;
		this.total = in.readDouble();
		this.totalBeforeDiscount = in.readDouble();
		this.userId = in.readLong();
		this.name = in.readString();
		this.telephone = in.readString();
		this.promoCode = in.readString();
		this.voucherCode = in.readString();
		this.discountType = in.readString();
		this.rating = in.readInt();
		this.ratingComments = in.readString();
		this.currencyId = in.readString();
		this.stairs = in.readString();
		this.hasCats = in.readInt() == 1;
		this.hasDogs = in.readInt() == 1;
		this.parkingInformation = in.readString();
		this.comments = in.readString();
		this.addressId = in.readString();
		this.canHaveQuietSession = in.readInt() == 1;
		this.isQuietSession = in.readInt() == 1;
		// The booking type travels as a Serializable, not as an ordinal or a string.
		this.bookingType = (BookingType) in.readSerializable();
		this.smartBookingGender = in.readParcelable(GenderFilter.class.getClassLoader());
		this.verticalId = in.readString();
		this.orderId = in.readString();
		this.isSameSlotSelectable = in.readInt() == 1;
		this.formattedDuration = in.readString();
		this.shouldRequestAvailability = in.readInt() == 1;
	}

	/**
	 * Starts with one empty item and a SINGLE booking type.
	 */
	public Order() {
		items.add(new Item());
		bookingType = BookingType.SINGLE;
	}
}
