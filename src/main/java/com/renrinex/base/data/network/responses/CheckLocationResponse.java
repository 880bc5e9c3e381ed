/*
 * Holds the result of a location check: city, country, currency, formatted address, search
 * location and service area. Each value is read from the JSON key of the same name. Every getter
 * returns the parsed object directly, so any key missing from the response makes its getter return
 * null.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.City;
import com.renrinex.base.models.Country;
import com.renrinex.base.models.Currency;
import com.renrinex.base.models.FormattedAddress;
import com.renrinex.base.models.SearchLocation;
import com.renrinex.base.models.ServiceArea;

public class CheckLocationResponse extends BaseResponse {

    @Expose @SerializedName("city") private City city;
    @Expose @SerializedName("country") private Country country;
    @Expose @SerializedName("currency") private Currency currency;
    @Expose @SerializedName("formatted") private FormattedAddress formatted;
    @Expose @SerializedName("search") private SearchLocation search;
    @Expose @SerializedName("serviceArea") private ServiceArea serviceArea;

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public FormattedAddress getFormatted() {
        return formatted;
    }

    public SearchLocation getSearch() {
        return search;
    }

    public ServiceArea getServiceArea() {
        return serviceArea;
    }
}
