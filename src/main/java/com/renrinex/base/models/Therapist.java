/*
 * Represents a therapist profile that Gson fills from JSON through the @Expose fields and their
 * serialized keys, and that screens pass around as a Parcelable, with Serializable as another
 * route. writeToParcel and the private parcel constructor are a matched pair that handle the same
 * fields in the same order; nested lists, the portfolio and the transport options use their own
 * creators. The favourite state is the mutable part: favouriteId decides whether the therapist is
 * saved, and isFavouriteAvailable is changed through its setter. equals compares nearly every
 * field, while hashCode mixes only id and name.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.log.NumberFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Therapist implements Favouritable, Parcelable, Serializable {

    /**
     * Decimal count passed to NumberFormatUtils by getFormattedRating.
     */
    private static final int THERAPIST_RATING_NB_DECIMALS = 2;
    /**
     * Fixed serial version for Java serialization; changing it makes instances serialized with the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 6340899455430253413L;
    /**
     * Created here rather than in the constructor because the parcel constructor fills this final
     * list in place with readTypedList.
     */
    @Expose
    @SerializedName("specialities")
    private final List<Treatment> treatments = new ArrayList<>();
    @Expose
    @SerializedName("languages")
    private final List<Language> languages;
    @Expose
    @SerializedName("ratingsBreakdown")
    private final List<RatingBreakdown> ratingsBreakdown;
    @Expose
    @SerializedName("promotedReviews")
    private final List<Rating> promotedReviews;
    @Expose
    @SerializedName("portfolio")
    private final TherapistPortfolio portfolio;
    @Expose
    @SerializedName("id")
    private final long id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("bio")
    private final String bio;
    @Expose
    @SerializedName("bioShort")
    private final String bioShort;
    @Expose
    @SerializedName("rating")
    private final double rating;
    @Expose
    @SerializedName("available")
    private final boolean available;
    @Expose
    @SerializedName("male")
    private final boolean isMale;
    @Expose
    @SerializedName("experience")
    private final String experience;
    @Expose
    @SerializedName("lastBooked")
    private final Date lastBookedDate;
    @Expose
    @SerializedName("numberOfBookings")
    private final int nbBookingsLastMonth;
    @Expose
    @SerializedName("numberOfRatings")
    private final int nbRatings;
    @Expose
    @SerializedName("vertical_id")
    private final String verticalId;
    @Expose
    @SerializedName("profileShareUrl")
    private String profileShareUrl;
    @Expose
    @SerializedName("transportOptions")
    private TransportOptions transportOptions;
    @Expose
    @SerializedName("favourite_id")
    private String favouriteId;
    private boolean isFavouriteAvailable;

    public static final Parcelable.Creator<Therapist> CREATOR = new Parcelable.Creator<Therapist>() {
        @Override
        public Therapist createFromParcel(Parcel source) {
            return new Therapist(source);
        }

        @Override
        public Therapist[] newArray(int size) {
            return new Therapist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract with the parcel constructor: four lists, portfolio,
     * transport options, then the scalars and strings. Null lists are written as empty lists, so
     * after a round trip they come back empty, not null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(treatments == null ? new ArrayList<Treatment>() : treatments);
        dest.writeTypedList(languages == null ? new ArrayList<Language>() : languages);
        dest.writeTypedList(ratingsBreakdown == null ? new ArrayList<RatingBreakdown>() : ratingsBreakdown);
        dest.writeTypedList(promotedReviews == null ? new ArrayList<Rating>() : promotedReviews);
        // writeParcelable records the class name before the data; a null portfolio or transport
        // option is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(portfolio, 0);
        dest.writeParcelable(transportOptions, 0);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(bio);
        dest.writeString(bioShort);
        dest.writeDouble(rating);
        // Booleans travel as 1 or 0 and are read back by comparing with 1, so any other value
        // reads as false.
        dest.writeInt(available ? 1 : 0);
        dest.writeInt(isFavouriteAvailable ? 1 : 0);
        dest.writeInt(isMale ? 1 : 0);
        dest.writeString(experience);
        // The date travels as epoch milliseconds, with a null date written as 0.
        dest.writeLong(lastBookedDate != null ? lastBookedDate.getTime() : 0);
        dest.writeInt(nbBookingsLastMonth);
        dest.writeInt(nbRatings);
        dest.writeString(favouriteId);
        dest.writeString(verticalId);
        dest.writeString(profileShareUrl);
    }

    /**
     * Mirrors writeToParcel field by field. Each final list other than treatments is created empty
     * just before readTypedList fills it, so a parcelled therapist never has null lists.
     */
    private Therapist(Parcel source) {
        source.readTypedList(treatments, Treatment.CREATOR);
        languages = new ArrayList<>();
        source.readTypedList(languages, Language.CREATOR);
        ratingsBreakdown = new ArrayList<>();
        source.readTypedList(ratingsBreakdown, RatingBreakdown.CREATOR);
        promotedReviews = new ArrayList<>();
        source.readTypedList(promotedReviews, Rating.CREATOR);
        portfolio = source.readParcelable(TherapistPortfolio.class.getClassLoader());
        transportOptions = source.readParcelable(TransportOptions.class.getClassLoader());
        id = source.readLong();
        name = source.readString();
        bio = source.readString();
        bioShort = source.readString();
        rating = source.readDouble();
        available = source.readInt() == 1;
        isFavouriteAvailable = source.readInt() == 1;
        isMale = source.readInt() == 1;
        experience = source.readString();
        // A date that was null when written arrives as 0 and becomes a Date at the epoch here, not
        // null.
        lastBookedDate = new Date(source.readLong());
        nbBookingsLastMonth = source.readInt();
        nbRatings = source.readInt();
        favouriteId = source.readString();
        verticalId = source.readString();
        profileShareUrl = source.readString();
    }

    public String getBio() {
        return bio;
    }

    public String getExperience() {
        return experience;
    }

    @Override
    public String getFavouriteId() {
        return favouriteId;
    }

    public long getId() {
        return id;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public Date getLastBookedDate() {
        return lastBookedDate;
    }

    /**
     * Formats the raw rating to THERAPIST_RATING_NB_DECIMALS (2) places through NumberFormatUtils;
     * a rating of 4.5 is passed as (4.5, 2).
     */
    public String getFormattedRating() {
        return NumberFormatUtils.formatNumber(rating, THERAPIST_RATING_NB_DECIMALS);
    }

    public String getName() {
        return name;
    }

    public int getNbBookingsLastMonth() {
        return nbBookingsLastMonth;
    }

    public int getNbRatings() {
        return nbRatings;
    }

    public TherapistPortfolio getPortfolio() {
        return portfolio;
    }

    /**
     * Returns the profileShareUrl field.
     */
    public String getProfileShortUrl() {
        return profileShareUrl;
    }

    public List<Rating> getPromotedReviews() {
        return promotedReviews;
    }

    public double getRating() {
        return rating;
    }

    /**
     * Returns the number of ratings with the passed {@code rating} value
     * @return The number of ratings
     */
    public int getRatingCountFor(int rating) {
        // ratingsBreakdown is null when the JSON had no such key; that counts as no ratings for
        // any value.
        if (ratingsBreakdown == null) {
            return 0;
        }
        // Linear search for the first entry whose rating matches. With entries {rating 5, count
        // 12} and {rating 4, count 3}, getRatingCountFor(4) returns 3 and getRatingCountFor(2)
        // falls through to 0; for duplicate ratings the first entry wins.
        for (RatingBreakdown breakdown : ratingsBreakdown) {
            if (breakdown.rating == rating) {
                return breakdown.count;
            }
        }
        return 0;
    }

    /**
     * Requires the exact same runtime class, then compares every field except transportOptions;
     * list fields use List.equals, so the element types' own equals decides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Therapist therapist = (Therapist) o;

        return id == therapist.id
                && Double.compare(therapist.rating, rating) == 0
                && available == therapist.available
                && isMale == therapist.isMale
                && nbBookingsLastMonth == therapist.nbBookingsLastMonth
                && nbRatings == therapist.nbRatings
                && isFavouriteAvailable == therapist.isFavouriteAvailable
                && Objects.equals(name, therapist.name)
                && Objects.equals(bio, therapist.bio)
                && Objects.equals(bioShort, therapist.bioShort)
                && Objects.equals(treatments, therapist.treatments)
                && Objects.equals(experience, therapist.experience)
                && Objects.equals(languages, therapist.languages)
                && Objects.equals(lastBookedDate, therapist.lastBookedDate)
                && Objects.equals(ratingsBreakdown, therapist.ratingsBreakdown)
                && Objects.equals(promotedReviews, therapist.promotedReviews)
                && Objects.equals(favouriteId, therapist.favouriteId)
                && Objects.equals(verticalId, therapist.verticalId)
                && Objects.equals(profileShareUrl, therapist.profileShareUrl)
                && Objects.equals(portfolio, therapist.portfolio);
    }

    @Override
    public int hashCode() {
        // Uses only id and name, both of which equals also checks, so two equal therapists always
        // get the same hash. The 64-bit id is folded to 32 bits by XOR of its high and low halves,
        // as Long.hashCode does.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public TransportOptions getTransportOptions() {
        return transportOptions;
    }

    public List<Treatment> getTreatments() {
        return treatments;
    }

    public boolean hasPortfolio() {
        // True only when a portfolio exists and its image list holds at least one image;
        // otherImagesCount plays no part.
        return portfolio != null && portfolio.getImages() != null && !portfolio.getImages().isEmpty();
    }

    @Override
    public boolean isAddedToFavourite() {
        // Favourite status is derived from favouriteId alone: null or an empty string means not
        // saved.
        return favouriteId != null && !favouriteId.isEmpty();
    }

    @Override
    public boolean isFavouriteAvailable() {
        return isFavouriteAvailable;
    }

    public boolean isMale() {
        return isMale;
    }

    @Override
    public void setFavouriteAvailable(boolean favouriteAvailable) {
        isFavouriteAvailable = favouriteAvailable;
    }

    /**
     * Passing null or an empty string makes isAddedToFavourite return false.
     */
    @Override
    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    /**
     * Pairs a rating value with the number of reviews that gave it; outside this class it is
     * reached only through getRatingCountFor.
     */
    private static class RatingBreakdown implements Parcelable, Serializable {

        @Expose
        @SerializedName("count")
        private final int count;
        @Expose
        @SerializedName("rating")
        private final int rating;

        private static final long serialVersionUID = -4523368208361477126L;

        public static final Parcelable.Creator<RatingBreakdown> CREATOR = new Parcelable.Creator<RatingBreakdown>() {
            @Override
            public RatingBreakdown createFromParcel(Parcel source) {
                return new RatingBreakdown(source);
            }

            @Override
            public RatingBreakdown[] newArray(int size) {
                return new RatingBreakdown[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeInt(rating);
        }

        /**
         * Reads count before rating, the same order writeToParcel uses.
         */
        private RatingBreakdown(Parcel source) {
            count = source.readInt();
            rating = source.readInt();
        }

    }
}
