/*
 * Maps model enums and card type names to drawable and string resource ids, returning 0 when a
 * value has no mapping. It also pluralises duration text by the number found inside it.
 */
package app.booking.support;

import android.content.Context;

import com.renrinex.base.models.AddressType;
import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.RatingIssue;
import com.renrinex.base.models.RefereeStatus;

import java.util.Locale;

import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.resources3.StyleIds;

public abstract class ResourceMapper {

    public static int getAddressTypeRes(AddressType type) {
        switch (type) {
            case HOME:
                return DrawableIds.addressHomeIcon;
            case CUSTOM:
                return DrawableIds.addressCustomIcon;
            default:
                // 0 is never a valid Android resource id, so callers must check for it before
                // using the result.
                return 0;
        }
    }
    public static int getCardIconRes(PaymentMethod paymentMethod) {
        // Matching is exact and case sensitive, so both spellings of Mastercard and Amex are
        // listed; any other name falls through to the blank card icon.
        switch (paymentMethod.getCardType()) {
            case "Visa":
                return DrawableIds.visaIcon;
            case "Mastercard":
            case "MasterCard":
                return DrawableIds.mastercardIcon;
            case "Amex":
            case "American Express":
                return DrawableIds.amexIcon;
            case "paypal":
                return DrawableIds.paypalIcon;
        }

        return DrawableIds.blankCardIcon; // default card icon
    }

    public static int getAddressTypeStringRes(AddressType type) {
        switch (type) {
            case HOME:
                return StringResources.addressTypeHome;
            case CUSTOM:
                return StringResources.addressTypeCustom;
            default:
                return 0;
        }
    }

    public static int getGenderFilterRes(GenderFilter genderFilter) {
        // Switching on a null enum throws NullPointerException, so a filter must be given.
        switch (genderFilter) {
            case ALL:
                return StringResources.genderFilterAll;
            case FEMALE:
                return StringResources.genderFilterFemale;
            case MALE:
                return StringResources.genderFilterMale;
        }

        return 0;
    }

    public static int getRatingIssueRes(RatingIssue ratingIssue) {
        switch (ratingIssue) {
            case SERVICE:
                return StringResources.ratingIssueService;
            case TREATMENT:
                return StringResources.ratingIssueTreatment;
            case TIMING:
                return StringResources.ratingIssueTiming;
            case CONTACT:
                return StringResources.ratingIssueContact;
            case EQUIPMENT:
                return StringResources.ratingIssueEquipment;
        }

        return 0;
    }

    public static int getRefereeStatusRes(RefereeStatus refereeStatus) {
        switch (refereeStatus) {
            case SIGNED_UP:
                return StringResources.refereeStatusSignedUp;
            case BOOKED:
                return StringResources.refereeStatusBooked;
            case USED:
                return StringResources.refereeStatusUsed;
        }

        return 0;
    }

    public static String getPluralQuantityText(Context context, String originalString) {
        // pluralizes text by the number it contains; text mentioning years is returned unchanged
        if (originalString == null || originalString.isEmpty()) {
            return null;
        }

        if (originalString.toLowerCase(Locale.ROOT).contains("year")) {
            return originalString;
        }

        // Removes every character except digits, minus signs and question marks. For example, "30
        // mins" becomes "30", while "1-2 hours" becomes "1-2" and fails to parse.
        String numberString = originalString.replaceAll("[^-?0-9]+", "");
        try {
            int quantity = Integer.parseInt(numberString);
            // The original text is passed as the format argument, so the plural resource can embed
            // it whole.
            return context.getResources().getQuantityString(StyleIds.durationQuantity, quantity, originalString);
        } catch (NumberFormatException e) {
            // Reached for text without digits, which leaves an empty string, or with a range, so
            // the caller gets null.
            return null;
        }
    }

}
