/*
 * Bundles several results into one Gson-mapped reply. Each JSON key is read straight into its own
 * field, and several fields are other response classes used as nested objects rather than plain
 * models, so each nested part also inherits BaseResponse's fields. The getters only return those
 * fields, and any key missing from the JSON leaves its field null.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.User;
import com.renrinex.base.models.category.Category;

import java.util.List;

public class HomeDataResponse extends BaseResponse {

    @Expose
    @SerializedName("marketingMessages")
    private GetMarketingMessagesResponse marketingMessagesResponse;

    @Expose
    @SerializedName("validateAddress")
    private CheckLocationResponse validateAddress;

    @Expose
    @SerializedName("categories")
    private List<Category> categories;

    @Expose
    @SerializedName("upcomingBookings")
    private UpcomingAppointmentsNumberResponse upcomingAppointmentsNumberResponse;

    /**
     * "pastOrders" and "suggestions" share the GetOrdersResponse type, so callers tell them apart
     * only by which getter they use.
     */
    @Expose
    @SerializedName("pastOrders")
    private GetOrdersResponse pastOrders;

    @Expose
    @SerializedName("suggestions")
    private GetOrdersResponse suggestions;

    /**
     * The current user arrives under the key "me".
     */
    @Expose
    @SerializedName("me")
    private User user;

    @Expose
    @SerializedName("referralScheme")
    private GetReferralSchemeResponse referralSchemeResponse;

    public List<Category> getCategories() {
        return categories;
    }

    public GetMarketingMessagesResponse getMarketingMessagesResponse() {
        return marketingMessagesResponse;
    }

    public GetOrdersResponse getPastOrders() {
        return pastOrders;
    }

    public GetReferralSchemeResponse getReferralSchemeResponse() {
        return referralSchemeResponse;
    }

    public GetOrdersResponse getSuggestions() {
        return suggestions;
    }

    public UpcomingAppointmentsNumberResponse getUpcomingAppointmentsNumberResponse() {
        return upcomingAppointmentsNumberResponse;
    }

    public User getUser() {
        return user;
    }

    public CheckLocationResponse getValidateAddress() {
        return validateAddress;
    }
}
