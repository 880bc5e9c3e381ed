/*
 * Address model that Gson fills from JSON and that Android passes between components as a
 * Parcelable. An Address is built from an AddressType alone, copied from a Location or an Order,
 * or rebuilt from a parcel, and the setters can change fields afterwards. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. getFullAddress, getShortAddress and
 * getPostcodeCity join the stored parts into display strings, and the first two drop null or empty
 * parts through the shared emptiness checks.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Address implements Parcelable {
    /**
     * Entry point Android uses to unparcel; it delegates to the private Parcel constructor, so
     * both depend on the field layout in writeToParcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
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
    @SerializedName("postcode")
    private String postcode;
    @Expose
    @SerializedName("lastKnownServiceArea_id")
    private String serviceAreaId;
    @Expose
    @SerializedName("lastKnownCountry_id")
    private String countryId;
    @Expose
    @SerializedName("lastKnownCity_id")
    private String cityId;
    @Expose
    @SerializedName("stairs")
    private String stairs;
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

    /**
     * Public static wrappers that the display methods pass to removeIf as method references. A
     * part counts as empty only when it is null or has length zero, so a part made only of spaces
     * is kept.
     */
    public static boolean isEmptyShortAddressPart(String part) {
        return shortPartIsEmpty(part);
    }

    public static boolean isEmptyFullAddressPart(String part) {
        return fullPartIsEmpty(part);
    }

    /**
     * getShortAddress uses these two checks to decide between street lines and postcode plus city.
     */
    private boolean hasAddress1() {
        return address1 != null && !address1.isEmpty();
    }

    private boolean hasAddress2() {
        return address2 != null && !address2.isEmpty();
    }

    private static boolean fullPartIsEmpty(String part) {
        return part == null || part.isEmpty();
    }

    private static boolean shortPartIsEmpty(String part) {
        return part == null || part.isEmpty();
    }

    /**
     * Sets only the type key, leaving every other field null, 0 or false until the setters fill it
     * in.
     */
    public Address(AddressType addressType) {
        this.type = addressType.getKey();
    }

    /**
     * Copies the location and area fields but not id, stairs, pets, parking or comments, which
     * stay at their defaults.
     */
    public Address(Location location, AddressType addressType) {
        this.type = addressType.getKey();
        this.address1 = location.getAddress1();
        this.address2 = location.getAddress2();
        this.city = location.getCity();
        this.postcode = location.getPostcode();
        this.lat = location.getLat();
        this.lng = location.getLng();
        this.serviceAreaId = location.getServiceAreaId();
        this.cityId = location.getCityId();
        this.countryId = location.getCountryId();
    }

    /**
     * Copies every field from the order and stores the address type as its key string. Parking
     * falls back to an empty string when the order has none, while stairs and comments are copied
     * even when null.
     */
    public Address(Order order) {
        this.id = order.getAddressId();
        this.type = order.getAddressType().getKey();
        this.lat = order.getLat();
        this.lng = order.getLng();
        this.address1 = order.getAddress1();
        this.address2 = order.getAddress2();
        this.city = order.getCity();
        this.postcode = order.getPostcode();
        this.serviceAreaId = order.getServiceAreaId();
        this.countryId = order.getCountryId();
        this.cityId = order.getCityId();
        this.hasDogs = order.hasDogs();
        this.hasCats = order.hasCats();
        this.parkingInformation = order.getParkingInformation() != null ? order.getParkingInformation() : "";
        this.stairs = order.getStairs();
        this.comments = order.getComments();
    }

    /**
     * Must read in exactly the sequence writeToParcel writes; the booleans come back from the 1/0
     * ints the writer stores.
     */
    private Address(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.postcode = in.readString();
        this.serviceAreaId = in.readString();
        this.countryId = in.readString();
        this.cityId = in.readString();
        this.stairs = in.readString();
        this.hasCats = in.readInt() == 1;
        this.hasDogs = in.readInt() == 1;
        this.parkingInformation = in.readString();
        this.comments = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.postcode);
        dest.writeString(this.serviceAreaId);
        dest.writeString(this.countryId);
        dest.writeString(this.cityId);
        dest.writeString(this.stairs);
        dest.writeInt(this.hasCats ? 1 : 0);
        dest.writeInt(this.hasDogs ? 1 : 0);
        dest.writeString(this.parkingInformation);
        dest.writeString(this.comments);
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Package-private, unlike most getters here, so only classes in this package read the city
     * directly.
     */
    String getCity() {
        return this.city;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getComments() {
        return this.comments;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getId() {
        return this.id;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public String getParkingInformation() {
        return this.parkingInformation;
    }

    /**
     * Package-private like getCity.
     */
    String getPostcode() {
        return this.postcode;
    }

    public String getServiceAreaId() {
        return this.serviceAreaId;
    }

    public String getStairs() {
        return this.stairs;
    }

    public String getType() {
        return this.type;
    }

    public boolean isHasCats() {
        return this.hasCats;
    }

    public boolean isHasDogs() {
        return this.hasDogs;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setHasCats(boolean hasCats) {
        this.hasCats = hasCats;
    }

    public void setHasDogs(boolean hasDogs) {
        this.hasDogs = hasDogs;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setParkingInformation(String parkingInformation) {
        this.parkingInformation = parkingInformation;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setStairs(String stairs) {
        this.stairs = stairs;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Joins address2, address1 and postcode in that order with ", ", after dropping null or empty
     * parts. Example: address2 "Flat 3", address1 "12 High St" and postcode null give "Flat 3, 12
     * High St". If all three are empty, the result is an empty string.
     */
    public String getFullAddress() {
        ArrayList<String> addressRelatedParts = new ArrayList<>(Arrays.asList(address2, address1, postcode));
        addressRelatedParts.removeIf(Address::isEmptyFullAddressPart);
        return addressRelatedParts.stream().collect(Collectors.joining(", "));
    }

    /**
     * Adds the postcode and a ", " separator only when postcode is non-null. Example: postcode
     * "AB1 2CD" and city "Town" give "AB1 2CD, Town", and a null postcode gives just "Town".
     */
    public String getPostcodeCity() {
        String postcode = this.postcode != null ? this.postcode + ", " : "";
        return postcode + this.city;
    }

    /**
     * Uses the street lines when either one is non-empty and uses postcode and city only when both
     * street lines are empty. Example: address1 "", address2 null, postcode "AB1" and city "Town"
     * give "AB1, Town". Empty parts are dropped before joining with ", ".
     */
    public String getShortAddress() {
        List<String> addressRelatedParts = new ArrayList<>();
        if (hasAddress1() || hasAddress2()) {
            addressRelatedParts.addAll(Arrays.asList(address2, address1));
        } else {
            addressRelatedParts.addAll(Arrays.asList(postcode, city));
        }
        addressRelatedParts.removeIf(Address::isEmptyShortAddressPart);
        return addressRelatedParts.stream().collect(Collectors.joining(", "));
    }
}
