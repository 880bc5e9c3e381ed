package booking.therapists

import com.renrinex.base.models.therapists.TherapistSummary

/**
 * The screen that holds the therapists list (the booking time screen): told when the list has
 * loaded, when the selected therapist changes, and when the list's footer is tapped.
 */
interface CalendarListener {
    fun onTherapistSelectionChanged(serviceNames: List<String>, therapist: TherapistSummary?)

    fun onTherapistSelected(therapist: TherapistSummary?)

    fun onBackPressed()
}
