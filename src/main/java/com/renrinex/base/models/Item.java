/*
 * Models one line of a booking. Gson reads it from JSON, and it passes between Android components
 * through a Parcel or Java serialization. The type string decides what kind of line it is, checked
 * by the is-predicates against ItemType labels; both plain constructors default it to the Product
 * label. Payments attached to the line feed the getAmountSpent sums. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order, and several nullable fields are
 * flattened to 0 on the way through.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Item implements Parcelable, Serializable {

    /**
     * Required by Parcelable readers; it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        public Item createFromParcel(Parcel data) {
            return new Item(data);
        }

        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("parent_id")
    private Long parentId;
    @Expose
    @SerializedName("next_id")
    private Long nextId;

    @Expose
    @SerializedName("service_id")
    private String serviceId;

    @Expose
    @SerializedName("startsAt")
    private Date startsAt;
    @Expose
    @SerializedName("endsAt")
    private Date endsAt;
    @Expose
    @SerializedName("duration")
    private TreatmentOption duration;
    @Expose
    @SerializedName("speciality")
    private Treatment treatment;
    @Expose
    @SerializedName("worker")
    private Therapist therapist;
    /**
     * Lists start empty, so JSON that omits the key leaves an empty list; writeToParcel still
     * substitutes an empty list for null.
     */
    @Expose
    @SerializedName("addons")
    private List<ListItem> addons = new ArrayList<>();
    @Expose
    @SerializedName("serviceAddons")
    private List<ServiceAddon> serviceAddons = new ArrayList<>();
    @Expose
    @SerializedName("payments")
    private List<ItemPayment> payments = new ArrayList<>();
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("total")
    private Double total;
    @Expose
    @SerializedName("fee")
    private Double fee;
    @Expose
    @SerializedName("isCancelled")
    private boolean isCancelled;
    @Expose
    @SerializedName("duration_id")
    private Long durationId;
    @Expose
    @SerializedName("speciality_id")
    private Long treatmentId;
    @Expose
    @SerializedName("worker_id")
    private Long therapistId;
    @Expose
    @SerializedName("rating")
    private Integer rating;

    Item() {
        type = ItemType.Product.getLabel();
    }

    /**
     * Builds a placeholder product that carries only an id and is already marked cancelled.
     */
    Item(long id) {
        this.id = id;
        type = ItemType.Product.getLabel();
        isCancelled = true;
    }

    /**
     * Reads in the same order writeToParcel writes, so changing one side without the other shifts
     * every later value. A null startsAt or endsAt comes back as the epoch Date(0). A null total,
     * fee or rating comes back as 0.
     */
    private Item(Parcel parcel) {
        parcel.readTypedList(payments = new ArrayList<>(), ItemPayment.CREATOR);
        parcel.readTypedList(addons = new ArrayList<>(), ListItem.CREATOR);
        parcel.readTypedList(serviceAddons = new ArrayList<>(), ServiceAddon.CREATOR);
        duration = parcel.readParcelable(TreatmentOption.class.getClassLoader());
        treatment = parcel.readParcelable(Treatment.class.getClassLoader());
        therapist = (Therapist) parcel.readSerializable();
        id = parcel.readLong();
        startsAt = new Date(parcel.readLong());
        endsAt = new Date(parcel.readLong());
        type = parcel.readString();
        total = parcel.readDouble();
        fee = parcel.readDouble();
        isCancelled = parcel.readInt() == 1;
        //Here is where you read the Long that was possibly NULL, written as a nullable value
        parentId = (Long) parcel.readValue(Long.class.getClassLoader());
        // Unlike parentId and nextId, these ids were written with writeLong, so a null id arrives
        // as 0L rather than null.
        durationId = parcel.readLong();
        treatmentId = parcel.readLong();
        therapistId = parcel.readLong();
        rating = parcel.readInt();
        serviceId = parcel.readString();
        nextId = (Long) parcel.readValue(Long.class.getClassLoader());
    }

    /**
     * True for a non-product line whose parentId is null; a product line is never legacy, whatever
     * its parentId.
     */
    public boolean isLegacy() {
        return !isProduct() && parentId == null;
    }

    /**
     * Adds up the totals of the non-null payments. A null or empty list gives 0, and payments of
     * 10.0 and 5.5 give 15.5.
     */
    double getAmountSpent() {
        double total = 0;
        if (payments != null) {
            for (ItemPayment payment : payments) {
                if (payment != null) {
                    total += payment.getTotal();
                }
            }
        }
        return total;
    }

    /**
     * Same sum, restricted to payments whose type string equals the given payment type's key. A
     * payment with a null type never matches.
     */
    double getAmountSpent(PaymentType paymentType) {
        double total = 0;
        if (payments != null) {
            for (ItemPayment payment : payments) {
                if (payment != null && paymentType.getKey().equals(payment.getType())) {
                    total += payment.getTotal();
                }
            }
        }
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ListItem> getAddons() {
        return addons;
    }

    public TreatmentOption getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public Long getNextId() {
        return nextId;
    }

    public Long getParentId() {
        return parentId;
    }

    public List<ItemPayment> getPayments() {
        return payments;
    }

    public List<ServiceAddon> getServiceAddons() {
        return serviceAddons;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Therapist getTherapist() {
        return therapist;
    }

    public Treatment getTreatment() {
        return treatment;
    }

    /**
     * A missing rating reads as 0.
     */
    public int getRating() {
        return rating != null ? rating : 0;
    }

    /**
     * Joins the duration and treatment names with a space: 60 min and Massage give "60 min
     * Massage". With no treatment the result keeps a trailing space, and with neither it is empty.
     */
    public String getSimplifiedName() {
        return (duration != null ? (duration.getName() + " ") : "") +
                (treatment != null ? (treatment.getName()) : "");
    }

    void setEndsAt(Date date) {
        this.endsAt = date;
    }

    public void setStartsAt(Date startsAt) {
        this.startsAt = startsAt;
    }



    public boolean isTip() {
        return type != null && type.equals(ItemType.Tip.getLabel());
    }

    public boolean isProduct() {
        return type != null && type.equals(ItemType.Product.getLabel());
    }

    public boolean isAddition() {
        return type != null && type.equals(ItemType.Addition.getLabel());
    }

    public boolean isExtension() {
        return type != null && type.equals(ItemType.Extension.getLabel());
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Keeps therapistId in step with the therapist object. Clearing the therapist sets the id to 0
     * rather than null.
     */
    public void setTherapist(Therapist therapist) {
        this.therapist = therapist;
        if (therapist != null) {
            this.therapistId = therapist.getId();
        } else
            this.therapistId = 0L;
    }

    /**
     * Null lists are written as empty ones, so the typed-list reads in the Parcel constructor
     * always find a list. The therapist goes through Java serialization, not as a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(payments != null ? payments : new ArrayList<>());
        parcel.writeTypedList(addons != null ? addons : new ArrayList<>());
        parcel.writeTypedList(serviceAddons != null ? serviceAddons : new ArrayList<>());
        parcel.writeParcelable(duration, 0);
        parcel.writeParcelable(treatment, 0);
        parcel.writeSerializable(therapist);
        parcel.writeLong(id);
        parcel.writeLong(startsAt != null ? startsAt.getTime() : 0);
        parcel.writeLong(endsAt != null ? endsAt.getTime() : 0);
        parcel.writeString(type);
        parcel.writeDouble(total != null ? total : 0.0);
        parcel.writeDouble(fee != null ? fee : 0.0);
        parcel.writeInt(isCancelled ? 1 : 0);
        //This is where you write the Long that is possibly NULL
        parcel.writeValue(parentId);
        parcel.writeLong(durationId != null ? durationId : 0);
        parcel.writeLong(treatmentId != null ? treatmentId : 0);
        parcel.writeLong(therapistId != null ? therapistId : 0);
        parcel.writeInt(rating != null ? rating : 0);
        parcel.writeString(serviceId);
        parcel.writeValue(nextId);
    }

    /**
     * Clears total and endsAt while keeping the ids, payments and start time.
     */
    void prepareForUpdate() {
        total = null;
        endsAt = null;
    }
}
