/*
 * Holds a category screen's server response as read by Gson: each field is filled from the JSON
 * key named in its SerializedName, and the getters hand the values back unchanged, except the
 * callout, which is pulled out of the nested messages object.
 */
package com.renrinex.base.data.network.responses.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.data.network.responses.BaseResponse;
import com.renrinex.base.models.Group;
import com.renrinex.base.models.Theme;
import com.renrinex.base.models.TherapistsFiltersConfig;
import com.renrinex.base.models.category.Category;

import java.util.List;

public class GetTreatmentsGroupsResponse extends BaseResponse {
    @Expose
    @SerializedName("messages")
    private Messages messages;

    @Expose
    @SerializedName("theme")
    private Theme theme;

    /**
     * A primitive, so a missing "promoteFirst" key leaves it false rather than null.
     */
    @Expose
    @SerializedName("promoteFirst")
    private boolean doPromoteFirst;

    @Expose
    @SerializedName("category")
    private Category category;

    /**
     * Stays null, not an empty list, when the key is absent from the JSON, and the same holds for
     * groups.
     */
    @Expose
    @SerializedName("subcategories")
    private List<Category> subcategories;

    @Expose
    @SerializedName("groups")
    private List<Group> groups;

    @Expose
    @SerializedName("filters")
    private TherapistsFiltersConfig therapistsFiltersConfig;

    public List<Category> getSubcategories() {
        return subcategories;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public TherapistsFiltersConfig getTherapistsFiltersConfig() {
        return therapistsFiltersConfig;
    }

    /**
     * Returns null both when the "messages" object is absent and when it has no "callout" key.
     */
    public String getCallout() {
        return messages != null ? messages.callout : null;
    }

    public boolean doPromoteFirst() {
        return doPromoteFirst;
    }

    public Theme getTheme() {
        return theme;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Mirrors the "messages" JSON object, whose only read field is the callout used by getCallout.
     */
    private static class Messages {
        @Expose
        @SerializedName("callout")
        private String callout;
    }
}
