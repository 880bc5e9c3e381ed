package discover

/**
 * Told when the user accepts the treatment reports prompt. Missing class, written from its callers.
 */
interface TreatmentReportsListener {
    fun onEnableTreatmentReports()
}
