package discover

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources3.StringResources

/**
 * Asks a user who has booked to turn on treatment reports; accepting tells the parent fragment
 * (a TreatmentReportsListener).
 */
class TreatmentReportsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringResources.treatment_reports_title)
            .setMessage(StringResources.treatment_reports_message)
            .setPositiveButton(StringResources.treatment_reports_enable) { _, _ ->
                (parentFragment as? TreatmentReportsListener)?.onEnableTreatmentReports()
            }
            .setNegativeButton(StringResources.treatment_reports_not_now, null)
            .create()
}
