/*
 * Keeps a booking basket: a list of treatment items, the therapists picked for them, and a worker
 * count that decides whether one therapist serves every item or each item gets its own. Gson fills
 * the annotated fields, and the therapist list, vertical id and digital flag are set through
 * setters. Each method that changes the item or therapist lists and then calls
 * mapTherapistsToBasketItems rewrites every item's therapist id from the current therapist list.
 * The search matrix builders turn the items into keyed SearchMatrixItem lists. writeToParcel and
 * the Parcel constructor must handle the fields in the same order.
 */
package com.renrinex.base.models.basket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.SearchMatrixItem;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Basket implements Parcelable, Serializable {
    /**
     * Null when the basket is usable; isValid depends on this alone.
     */
    @SerializedName("basketError")
    @Expose
    private BasketError basketError;
    /**
     * Order matters: with more than one worker, item i is paired with therapist i.
     */
    @SerializedName("basket")
    @Expose
    private final List<BasketItemOld> basketItems;
    /**
     * Kept in selection order, because mapTherapistsToBasketItems pairs items and therapists by
     * position.
     */
    private List<Therapist> therapists = new ArrayList<>();
    private boolean isDigitalBasket;
    /**
     * 1 means a single therapist serves all items, and any larger value means items are matched to
     * therapists by index. The no-arg constructor starts it at 1.
     */
    @SerializedName("workerCount")
    @Expose
    private int workerCount;
    @SerializedName("showParallelOption")
    @Expose
    private boolean showParallelOption;
    @SerializedName("canAddAdditionalTreatments")
    @Expose
    private boolean canAddAdditionalTreatments;
    @SerializedName("parallelOptionLabel")
    @Expose
    private String parallelOptionLabel;

    /**
     * Compared by isPartOfBeauty and isPartOfFitness against lists of vertical ids.
     */
    private String currentVerticalId;

    public Basket() {
        basketItems = new ArrayList<>();
        workerCount = 1;
    }

    public static final Parcelable.Creator<Basket> CREATOR = new Parcelable.Creator<Basket>() {
        @Override
        public Basket createFromParcel(Parcel in) {
            return new Basket(in);
        }

        @Override
        public Basket[] newArray(int size) {
            return new Basket[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them, so any change to one must be
     * made in the other.
     */
    private Basket(Parcel in) {
        this.basketError = in.readParcelable(BasketError.class.getClassLoader());
        this.therapists = in.createTypedArrayList(Therapist.CREATOR);
        this.basketItems = in.createTypedArrayList(BasketItemOld.CREATOR);
        this.workerCount = in.readInt();
        this.showParallelOption = in.readByte() != 0;
        this.canAddAdditionalTreatments = in.readByte() != 0;
        this.parallelOptionLabel = in.readString();
        this.currentVerticalId = in.readString();
        this.isDigitalBasket = in.readByte() != 0;
    }

    /**
     * Sets the therapist id on every item. With workerCount 1 and therapists [7, 9], every item
     * gets 7. With workerCount 2, two items and only therapist 7, item 0 gets 7 and item 1 gets
     * null. With no therapists, every item is cleared to null.
     */
    private void mapTherapistsToBasketItems() {
        for (int i = 0; i < basketItems.size(); i++) {
            BasketItemOld basketItem = basketItems.get(i);
            if (therapists.isEmpty()) {
                basketItem.setTherapistId(null);
            } else {
                if (workerCount == 1) {
                    basketItem.setTherapistId(therapists.get(0).getId());
                } else {
                    basketItem.setTherapistId(
                            i < therapists.size() ? therapists.get(i).getId() : null
                    );
                }
            }
        }
    }

    /**
     * optionIds needs at least count entries, one per new item. The passed workerCount is kept only
     * when the basket ends with exactly two items; any other size falls back to 1.
     */
    public void addItem(int count, int workerCount, long treatmentId, List<Long> optionIds) {
        for (int i = 0; i < count; i++) {
            basketItems.add(new BasketItemOld(treatmentId, optionIds.get(i)));
        }
        if (basketItems.size() == 2) {
            this.workerCount = workerCount;
        } else {
            this.workerCount = 1;
        }
        // Remaps so the new items get therapist ids. For example, with one item already present,
        // addItem(1, 2, …) leaves two items, so workerCount becomes 2 and each item takes the
        // therapist at its own index.
        mapTherapistsToBasketItems();
    }

    /**
     * Includes therapist ids. With more than one worker, each item gets its own key, numbered from
     * matrix.size() + 1 before each put, so two items give "matrixItem1" and "matrixItem2", each
     * with one entry. Otherwise all items go in order under the single key "matrixItem".
     */
    public Map<String, List<SearchMatrixItem>> buildSearchMatrixForSlots() {
        Map<String, List<SearchMatrixItem>> matrix = new HashMap<>();
        if (getWorkerCount() > 1) {
            for (BasketItemOld basketItem : basketItems) {
                matrix.put(
                        "matrixItem" + (matrix.size() + 1),
                        Collections.singletonList(basketItem.toSearchMatrixItem())
                );
            }
        } else {
            List<SearchMatrixItem> matrixItems = new ArrayList<>();
            for (BasketItemOld basketItem : basketItems) {
                matrixItems.add(basketItem.toSearchMatrixItem());
            }
            matrix.put("matrixItem", matrixItems);
        }
        return matrix;
    }

    /**
     * Leaves therapist ids out. With more than one worker, only one item is sent: index 0 while no
     * therapist is selected, and index 1 once any therapist is selected, so the list must hold
     * that many items. With one worker, every item goes under "matrixItem".
     */
    public Map<String, List<SearchMatrixItem>> buildSearchMatrixForTherapistsSearch() {
        Map<String, List<SearchMatrixItem>> matrix = new HashMap<>();
        List<SearchMatrixItem> matrixItems = new ArrayList<>();

        if (getWorkerCount() > 1) {
            if (getTherapists().isEmpty()) {
                matrix.put(
                        "matrixItem",
                        Collections.singletonList(
                                basketItems.get(0).toSearchMatrixItemWithoutTherapist()
                        )
                );
            } else {
                matrix.put(
                        "matrixItem",
                        Collections.singletonList(
                                basketItems.get(1).toSearchMatrixItemWithoutTherapist()
                        )
                );
            }
        } else {
            for (BasketItemOld basketItem : basketItems) {
                matrixItems.add(basketItem.toSearchMatrixItemWithoutTherapist());
            }
            matrix.put("matrixItem", matrixItems);
        }
        return matrix;
    }

    /**
     * True only for a single-worker basket whose first item is not the osteo follow-up treatment.
     */
    public boolean doDisplaySmartBook() {
        return (workerCount == 1) && !isOsteoFollowUpSelected();
    }

    /**
     * Does not remap therapists, and the index must exist in the item list.
     */
    public void editItem(int index, long optionId) {
        basketItems.get(index).setOptionId(optionId);
    }

    public boolean doShowParallelOption() {
        return showParallelOption;
    }

    public boolean canAddAdditionalTreatments() {
        return canAddAdditionalTreatments;
    }

    /**
     * Has one entry per item, in item order, matching getTreatmentIdsArray by index.
     */
    public long[] getOptionIdsArray() {
        long[] optionsArray = new long[basketItems.size()];
        for (int i = 0; i < basketItems.size(); i++) {
            optionsArray[i] = basketItems.get(i).getOptionId();
        }
        return optionsArray;
    }

    /**
     * Its length is the number of selected therapists, not the number of items.
     */
    public long[] getTherapistIdsArray() {
        long[] therapistsArray = new long[therapists.size()];
        for (int i = 0; i < therapists.size(); i++) {
            therapistsArray[i] = therapists.get(i).getId();
        }
        return therapistsArray;
    }

    public long[] getTreatmentIdsArray() {
        long[] treatmentsArray = new long[basketItems.size()];
        for (int i = 0; i < basketItems.size(); i++) {
            treatmentsArray[i] = basketItems.get(i).getTreatmentId();
        }
        return treatmentsArray;
    }

    /**
     * Compares counts only: workerCount 2 with two therapists gives true, whichever items they map
     * to.
     */
    public boolean hasAllTherapistsSelected() {
        return workerCount == therapists.size();
    }

    public boolean hasTherapists() {
        return !therapists.isEmpty();
    }

    public boolean hasTreatment(long treatmentId) {
        for (BasketItemOld basketItem : basketItems) {
            if (basketItem.getTreatmentId() == treatmentId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks at the first item only, and an empty basket gives false.
     */
    public boolean isOsteoFollowUpSelected() {
        return !basketItems.isEmpty() && basketItems.get(0).getTreatmentId() == Treatment.OSTEO_FOLLOW_UP_ID;
    }

    /**
     * A null list gives false.
     */
    public boolean isPartOfBeauty(List<String> beautyVerticalIds) {
        return beautyVerticalIds != null &&
                beautyVerticalIds.contains(currentVerticalId);
    }

    public boolean isPartOfFitness(List<String> fitnessVerticalIds) {
        return fitnessVerticalIds != null &&
                fitnessVerticalIds.contains(currentVerticalId);
    }

    public boolean isTherapistSelected(long therapistId) {
        for (Therapist therapist : therapists) {
            if (therapist.getId() == therapistId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The worker count falls back to 1 unless exactly two items remain. Therapists are not
     * remapped here, so the remaining items keep their current therapist ids.
     */
    public void removeItem(int index) {
        basketItems.remove(index);
        if (basketItems.size() != 2) {
            workerCount = 1;
        }
    }

    /**
     * In single-therapist mode the new choice replaces any earlier one; otherwise it is appended
     * without a duplicate check.
     */
    public void selectTherapist(Therapist therapist) {
        if (isSingleTherapistBooking()) {
            therapists.clear();
        }
        therapists.add(therapist);
        mapTherapistsToBasketItems();
    }

    /**
     * Stores the caller's list object itself, so later select and unselect calls change that same
     * list.
     */
    public void setTherapists(List<Therapist> therapists) {
        this.therapists = therapists;
        mapTherapistsToBasketItems();
    }

    /**
     * Matches by id. The loop breaks right after the removal, because continuing a for-each over a
     * list that has just been changed would throw ConcurrentModificationException.
     */
    public void unselectTherapist(Therapist therapist) {
        for (Therapist selectedTherapist : therapists) {
            if (selectedTherapist.getId() == therapist.getId()) {
                therapists.remove(selectedTherapist);
                mapTherapistsToBasketItems();
                break;
            }
        }
    }

    /**
     * After clearing, the remap sets every item's therapist id to null.
     */
    public void unselectTherapists() {
        therapists.clear();
        mapTherapistsToBasketItems();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(basketError, 0);
        dest.writeTypedList(this.therapists);
        dest.writeTypedList(this.basketItems);
        dest.writeInt(this.workerCount);
        dest.writeByte((byte) (this.showParallelOption ? 1 : 0));
        dest.writeByte((byte) (this.canAddAdditionalTreatments ? 1 : 0));
        dest.writeString(this.parallelOptionLabel);
        dest.writeString(this.currentVerticalId);
        dest.writeByte((byte) (this.isDigitalBasket ? 1 : 0));
    }

    /**
     * Changes only the count; items keep their therapist ids until the next remap.
     */
    public void convertToBackToBack() {
        this.workerCount = 1;
    }

    /**
     * Like convertToBackToBack, this does not remap, so the pairing by index applies only after
     * the next therapist change.
     */
    public void convertToCouples() {
        this.workerCount = 2;
    }

    public BasketError getBasketError() {
        return basketError;
    }

    public List<BasketItemOld> getBasketItems() {
        return basketItems;
    }

    public int getWorkerCount() {
        return workerCount;
    }

    public boolean isSingleTherapistBooking() {
        return workerCount == 1;
    }

    public boolean isValid() {
        return basketError == null;
    }

    public String getCurrentVerticalId() {
        return currentVerticalId;
    }

    public void setCurrentVerticalId(String currentVerticalId) {
        this.currentVerticalId = currentVerticalId;
    }

    public String getParallelOptionLabel() {
        return parallelOptionLabel;
    }

    public void setIsDigitalBasket(boolean isDigitalBasket) {
        this.isDigitalBasket = isDigitalBasket;
    }

    public List<Therapist> getTherapists() {
        return therapists;
    }

    public void setWorkerCount(int workerCount) {
        this.workerCount = workerCount;
    }

    public boolean isDigitalBasket() {
        return isDigitalBasket;
    }
}
