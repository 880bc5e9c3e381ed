/*
 * Records a past address search as its term, the chosen result id and that result's source, all
 * final. Gson maps them from the term, result_id and resultSource keys. Within Android it travels
 * only as a Parcelable, unlike the neighbouring models that are also Serializable.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastAddressSearch implements Parcelable {

    @Expose
    @SerializedName("term")
    private final String term;
    @Expose
    @SerializedName("result_id")
    private final String resultId;
    @Expose
    @SerializedName("resultSource")
    private final String resultSource;

    /**
     * Package-private, so only code in the models package builds instances directly.
     */
    LastAddressSearch(String term, String resultId, String resultSource) {
        this.term = term;
        this.resultId = resultId;
        this.resultSource = resultSource;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; a null string survives the
     * round trip because writeString and readString keep nulls.
     */
    private LastAddressSearch(Parcel parcel) {
        term = parcel.readString();
        resultId = parcel.readString();
        resultSource = parcel.readString();
    }

    public static final Parcelable.Creator<LastAddressSearch> CREATOR = new Parcelable.Creator<LastAddressSearch>() {
        public LastAddressSearch createFromParcel(Parcel parcel) {
            return new LastAddressSearch(parcel);
        }

        public LastAddressSearch[] newArray(int size) {
            return new LastAddressSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(term);
        parcel.writeString(resultId);
        parcel.writeString(resultSource);
    }
}
