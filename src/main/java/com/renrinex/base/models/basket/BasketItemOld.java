/*
 * Holds one basket entry: the treatment id, the chosen option id, an optional therapist id, and
 * display texts plus an option list filled from JSON. In JSON the ids go under duration_id,
 * speciality_id and worker_id. Basket creates entries through the package-private constructor,
 * sets their therapist ids, and converts them to SearchMatrixItem with or without the therapist.
 * The Parcel form writes a null therapist id as 0.
 */
package com.renrinex.base.models.basket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.SearchMatrixItem;
import com.renrinex.base.models.TreatmentOption;

import java.io.Serializable;
import java.util.List;

public class BasketItemOld implements Parcelable, Serializable {
    @SerializedName("duration_id")
    @Expose
    private long optionId;
    @SerializedName("speciality_id")
    @Expose
    private final long treatmentId;
    /**
     * Null means no therapist is assigned; Basket sets it through setTherapistId during remapping.
     */
    @SerializedName("worker_id")
    @Expose
    private Long therapistId;

    /**
     * Filled only from JSON or a Parcel; neither constructor that takes ids sets it, so it can be
     * null.
     */
    @SerializedName("specialityDurations")
    @Expose
    private List<TreatmentOption> treatmentOptions;

    // booking summary parameters
    @SerializedName("specialityName")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("durationPickerTitle")
    @Expose
    private String durationPickerTitle;

    public static final Parcelable.Creator<BasketItemOld> CREATOR = new Parcelable.Creator<BasketItemOld>() {
        @Override
        public BasketItemOld createFromParcel(Parcel in) {
            return new BasketItemOld(in);
        }

        @Override
        public BasketItemOld[] newArray(int size) {
            return new BasketItemOld[size];
        }
    };

    /**
     * Used by Basket.addItem. Therapist id, texts and options start as null.
     */
    BasketItemOld(long treatmentId, long optionId) {
        this.treatmentId = treatmentId;
        this.optionId = optionId;
    }

    /**
     * Reads fields in the order writeToParcel writes them. Any therapist id not above zero comes
     * back as null, so a null written as 0 is restored as null and 42 is restored as 42.
     */
    private BasketItemOld(Parcel in) {
        this.treatmentOptions = in.createTypedArrayList(TreatmentOption.CREATOR);
        this.treatmentId = in.readLong();
        this.optionId = in.readLong();
        long parcelTherapistId = in.readLong();
        this.therapistId = parcelTherapistId > 0 ? parcelTherapistId : null;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.durationPickerTitle = in.readString();
    }

    /**
     * Copies ids and names from the item's treatment, duration and therapist, so all three must be
     * non-null.
     */
    public BasketItemOld(Item item) {
        this.treatmentId = item.getTreatment().getId();
        this.optionId = item.getDuration().getId();
        this.therapistId = item.getTherapist().getId();
        this.title = item.getTreatment().getName();
        this.subtitle = item.getDuration().getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.treatmentOptions);
        dest.writeLong(this.treatmentId);
        dest.writeLong(this.optionId);
        // A Parcel cannot hold a null long, so a missing therapist is written as 0, which the
        // Parcel constructor turns back into null.
        dest.writeLong(this.therapistId != null ? this.therapistId : 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
        dest.writeString(this.durationPickerTitle);
    }

    /**
     * Carries the therapist id as it is, possibly null; used for slot searches.
     */
    SearchMatrixItem toSearchMatrixItem() {
        return new SearchMatrixItem(this.treatmentId, this.optionId, this.therapistId);
    }

    /**
     * Always drops the therapist, so the search covers every therapist for this treatment and
     * option.
     */
    SearchMatrixItem toSearchMatrixItemWithoutTherapist() {
        return new SearchMatrixItem(this.treatmentId, this.optionId, null);
    }

    public String getDurationPickerTitle() {
        return durationPickerTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getOptionId() {
        return optionId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Long getTherapistId() {
        return therapistId;
    }

    public String getTitle() {
        return title;
    }

    public long getTreatmentId() {
        return treatmentId;
    }

    public List<TreatmentOption> getTreatmentOptions() {
        return treatmentOptions;
    }

    /**
     * Package-private; Basket.editItem calls it to change the chosen option.
     */
    void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setTherapistId(Long therapistId) {
        this.therapistId = therapistId;
    }
}
