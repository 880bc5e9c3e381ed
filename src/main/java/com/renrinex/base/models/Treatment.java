/*
 * Holds one treatment as Gson maps it from JSON, with its content sections, duration options and
 * optional warning message. The same object can be passed between Android components as a Parcel:
 * writeToParcel and the private Parcel constructor must handle the fields in the same order. It
 * takes part in favourites through Favouritable, where a non-empty favouriteId marks it as added.
 * A separate flag, set only through its setter or a Parcel, says whether favouriting is offered.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Treatment implements Favouritable, Serializable, Parcelable {
    private static final long serialVersionUID = -6742217775303103124L;

    public static final int OSTEO_FOLLOW_UP_ID = 231;

    /**
     * Together with the next constant, these are the only type values isDigital accepts, matched
     * exactly and case-sensitively.
     */
    private static final String TREATMENT_TYPE_DIGITAL = "digital";

    private static final String TREATMENT_TYPE_DIGITAL_TO_PHYSICAL = "digital-to-physical";

    /**
     * Starts as an empty list because the Parcel constructor fills it in place with readTypedList,
     * which needs an existing list to add to.
     */
    @Expose
    @SerializedName("contents")
    private final List<TreatmentContent> treatmentContents = new ArrayList<>();

    @Expose
    @SerializedName("durations")
    private final List<TreatmentOption> treatmentOptions;

    @Expose
    @SerializedName("id")
    private final long id;

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("descriptionShort")
    private final String descriptionShort;

    @Expose
    @SerializedName("gridLabel")
    private final String gridLabel;

    @Expose
    @SerializedName("durationPickerTitle")
    private final String durationPickerTitle;

    @Expose
    @SerializedName("fromPriceLabel")
    private String fromPriceLabel;

    /**
     * Null or empty means the treatment is not in favourites, so setting either one clears it.
     */
    @Expose
    @SerializedName("favourite_id")
    private String favouriteId;

    @Expose
    @SerializedName("showParallelOption")
    private final boolean showParallelOption;

    @Expose
    @SerializedName("vertical_id")
    private final String verticalId;

    @Expose
    @SerializedName("type")
    private final String type;

    @Expose
    @SerializedName("canInviteFriends")
    private final boolean canInviteFriends;

    @Expose
    @SerializedName("warningMessage")
    private final TreatmentWarningMessage treatmentWarningMessage;

    /**
     * Carries no Gson annotations, so JSON never sets it; it is false until setFavouriteAvailable
     * or a Parcel sets it.
     */
    private boolean isFavouriteAvailable;

    @Override
    public boolean isAddedToFavourite() {
        // For example, "" gives false and "42" gives true.
        return favouriteId != null && !favouriteId.isEmpty();
    }

    public boolean isDigital(){
        // Null gives false, and so does "Digital", because equals is case-sensitive; only the two
        // exact constant values give true.
        return type != null && (type.equals(TREATMENT_TYPE_DIGITAL) || type.equals(TREATMENT_TYPE_DIGITAL_TO_PHYSICAL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(treatmentContents);
        dest.writeTypedList(treatmentOptions);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(descriptionShort);
        dest.writeString(gridLabel);
        dest.writeString(durationPickerTitle);
        dest.writeString(favouriteId);
        dest.writeInt(showParallelOption ? 1 : 0);
        dest.writeInt(isFavouriteAvailable ? 1 : 0);
        dest.writeString(verticalId);
        dest.writeString(type);
        dest.writeInt(canInviteFriends ? 1 : 0);
        // A null warning message is written as such and reads back as null.
        dest.writeParcelable(treatmentWarningMessage, 0);

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to either method
     * must be made to both.
     */
    private Treatment(Parcel in) {
        in.readTypedList(treatmentContents, TreatmentContent.CREATOR);
        // The final field gets a fresh list here so that readTypedList can fill it, as it does for
        // treatmentContents.
        treatmentOptions = new ArrayList<>();
        in.readTypedList(treatmentOptions, TreatmentOption.CREATOR);
        id = in.readLong();
        name = in.readString();
        descriptionShort = in.readString();
        gridLabel = in.readString();
        durationPickerTitle = in.readString();
        favouriteId = in.readString();
        // Only 1 reads as true; any other int reads as false.
        showParallelOption = in.readInt() == 1 ? true : false;
        isFavouriteAvailable = in.readInt() == 1 ? true : false;
        verticalId = in.readString();
        type = in.readString();
        canInviteFriends = in.readInt() == 1 ? true : false;
        // The class loader of TreatmentWarningMessage is passed so readParcelable can find that
        // class's CREATOR.
        treatmentWarningMessage = in.readParcelable(TreatmentWarningMessage.class.getClassLoader());
    }

    public boolean canInviteFriends() {
        return canInviteFriends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getFavouriteId() {
        return favouriteId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TreatmentOption> getTreatmentOptions() {
        // Returns the stored list itself, not a copy, so changes made by callers change this
        // treatment.
        return treatmentOptions;
    }

    @Override
    public boolean isFavouriteAvailable() {
        return isFavouriteAvailable;
    }

    @Override
    public void setFavouriteAvailable(boolean favouriteAvailable) {
        isFavouriteAvailable = favouriteAvailable;
    }

    @Override
    public void setFavouriteId(String id) {
        this.favouriteId = id;
    }

    /**
     * Android finds this static field by name to rebuild a Treatment from a Parcel; it calls the
     * private constructor.
     */
    public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };

}
