/*
 * A location built either from a booking or from a location check, and passed between screens as a
 * Parcelable. The two public constructors copy the same nine fields from different sources. The
 * parcel constructor reads those fields, and writeToParcel writes them, in one fixed order. The
 * static helpers use no instance state; they build Google Static Maps URLs from an API key, a
 * centre, a zoom and an optional marker.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.CheckLocationResponse;

import java.util.Locale;

/**
 * A checked location: the address lines, coordinates and the area ids the server resolved for it.
 * Also builds the static map image URLs shown for a location.
 */
public class Location implements Parcelable {
    /**
     * Base of every map URL; getStaticMapUrl(apiKey, lat, lng, zoom) appends all the query
     * parameters to it.
     */
    private static final String STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap";
    /**
     * Zoom used when a caller gives none.
     */
    private static final int DEFAULT_ZOOM = 15;

    @Expose @SerializedName("lat") private double lat;
    @Expose @SerializedName("lng") private double lng;
    @Expose @SerializedName("address1") private String address1;
    @Expose @SerializedName("address2") private String address2;
    @Expose @SerializedName("city") private String city;
    @Expose @SerializedName("postcode") private String postcode;
    @Expose @SerializedName("serviceArea_id") private String serviceAreaId;
    @Expose @SerializedName("city_id") private String cityId;
    @Expose @SerializedName("country_id") private String countryId;

    /**
     * The location of a booking's address.
     */
    public Location(Order order) {
        this.lat = order.getLat();
        this.lng = order.getLng();
        this.address1 = order.getAddress1();
        this.address2 = order.getAddress2();
        this.city = order.getCity();
        this.postcode = order.getPostcode();
        this.serviceAreaId = order.getServiceAreaId();
        this.cityId = order.getCityId();
        this.countryId = order.getCountryId();
    }

    /**
     * The location that a location check returned; parts missing from the response stay null.
     */
    public Location(CheckLocationResponse response) {
        // With no search point, lat and lng keep their default of 0.0.
        if (response.getSearch() != null) {
            this.lat = response.getSearch().getLat();
            this.lng = response.getSearch().getLng();
        }
        FormattedAddress formatted = response.getFormatted();
        if (formatted != null) {
            this.address1 = formatted.getAddress1();
            this.address2 = formatted.getAddress2();
            this.city = formatted.getCity();
            this.postcode = formatted.getPostcode();
        }
        // Each id is taken only when its object is present, so a partly resolved check gives a
        // Location with some ids null.
        this.serviceAreaId = response.getServiceArea() != null ? response.getServiceArea().getId() : null;
        this.cityId = response.getCity() != null ? response.getCity().getId() : null;
        this.countryId = response.getCountry() != null ? response.getCountry().getId() : null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value.
     */
    private Location(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        postcode = in.readString();
        serviceAreaId = in.readString();
        cityId = in.readString();
        countryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(serviceAreaId);
        dest.writeString(cityId);
        dest.writeString(countryId);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public static String getStaticMapUrl(String apiKey, double lat, double lng) {
        return getStaticMapUrl(apiKey, lat, lng, DEFAULT_ZOOM);
    }

    public static String getStaticMapUrl(String apiKey, double lat, double lng, int zoom) {
        // Locale.US keeps a dot as the decimal separator; a locale that uses a comma would print
        // 51,500000 and break the query. %f gives six decimals, so lat 51.5, lng -0.12 and zoom 15
        // yield center=51.500000,-0.120000&zoom=15. size 640x640 with scale=2 asks for an image of
        // 1280x1280 pixels.
        return String.format(Locale.US, "%s?center=%f,%f&zoom=%d&size=640x640&scale=2&key=%s",
                STATIC_MAP_URL, lat, lng, zoom, apiKey);
    }

    /**
     * A map centred on one point with a marker on another (the booking's address).
     */
    public static String getStaticMapUrlWithMarker(String apiKey, double lat, double lng, int zoom, double markerLat, double markerLng) {
        // The marker is appended after the key, as in ...&key=K&markers=51.500000,-0.120000; the
        // order of parameters in a query does not matter. The centre and the marker may be
        // different points.
        return getStaticMapUrl(apiKey, lat, lng, zoom) + String.format(Locale.US, "&markers=%f,%f", markerLat, markerLng);
    }

    /**
     * The map behind the therapists search; zoomed further out when mapItFurther is set.
     */
    public static String getStaticMapUrlForTherapistsLoading(String apiKey, double lat, double lng, boolean mapItFurther) {
        // A lower zoom shows a wider area: 11 when mapItFurther is set and 13 otherwise, both
        // wider than DEFAULT_ZOOM.
        return getStaticMapUrl(apiKey, lat, lng, mapItFurther ? 11 : 13);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getServiceAreaId() {
        return serviceAreaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryId() {
        return countryId;
    }
}
