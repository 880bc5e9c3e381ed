/*
 * A bottom sheet that lists therapists and passes the one tapped to a callback from the caller.
 * newInstance stores the list in the fragment arguments as parcelables and keeps the callback in a
 * plain field. setupDialog reads the list back, builds a TherapistAdapter and submits the list to
 * it. A tap dismisses the sheet first and then forwards the therapist.
 */
package app.therapists

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrinex.base.models.Therapist
import app.ui.binding.RecyclerBinding
import optionsdialog.BaseBottomSheetDialogFragment

class TherapistPickerDialog :
    BaseBottomSheetDialogFragment<RecyclerBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

    private lateinit var onTherapistSelected: (Therapist) -> Unit

    companion object {
        private const val ARGUMENT_THERAPISTS = "argument_therapists"

        /**
         * Creates a dialog fragment that displays the given list of Therapist.
         */
        fun newInstance(
            therapists: List<Therapist>,
            onTherapistSelectedCallback: (Therapist) -> Unit
        ): TherapistPickerDialog {
            val bundle = Bundle().apply {
                putParcelableArrayList(ARGUMENT_THERAPISTS, ArrayList(therapists))
            }

            return TherapistPickerDialog().apply {
                arguments = bundle
                onTherapistSelected = onTherapistSelectedCallback
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerBinding =
        RecyclerBinding.inflate(inflater, container, false)

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        binding.closeButton.setOnClickListener { dismiss() }

        // takeIf { isAdded } gives null while the fragment is not attached, and then the list gets
        // no adapter.
        val therapists =
            arguments?.getParcelableArrayList<Therapist>(ARGUMENT_THERAPISTS).takeIf { isAdded }

        if (therapists != null) {
            // Only newInstance sets the callback field, so the isInitialized check skips the call
            // on an instance created any other way.
            val adapter = TherapistAdapter(onTherapistSelected = {
                dismiss()
                if (::onTherapistSelected.isInitialized) onTherapistSelected.invoke(it)
            })

            binding.itemsList.adapter = adapter
            adapter.submitList(therapists)
        }
    }

}
