package discover

/**
 * Told when the user accepts the treatment reports prompt.
 */
interface TreatmentReportsListener {
    fun onEnableTreatmentReports()
}
