package therapist;

import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.therapists.TherapistSummary;

/**
 * The summary that TherapistDetailsFragment opens with, taken from a full Therapist (lists,
 * appointments and chats hold full therapists).
 */
public final class TherapistSummaryMapper {

    private TherapistSummaryMapper() {
    }

    /**
     * The rating goes over as its formatted text. A Therapist carries no "new" flag, so isNew is
     * false.
     */
    public static TherapistSummary toSummary(Therapist therapist) {
        return new TherapistSummary(therapist.getId(), therapist.getName(), therapist.getExperience(),
                therapist.getFormattedRating(), therapist.getNbRatings(), false,
                therapist.isAddedToFavourite(), therapist.getFavouriteId());
    }
}
