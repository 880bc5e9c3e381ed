/*
 * A frameless dialog that passes its two button clicks to its parent fragment. onCreate requires
 * the parent to implement RequestToBookDialogListener. onViewCreated then calls onListenerReady
 * and wires the buttons, each passing the dialog itself so the parent can dismiss it.
 */
package app.therapist.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.extensions.viewBinding
import app.resources3.ResourceIds
import app.resources.StyleResources
import app.ui.binding.DialogFragmentRequestToBookFeatureBinding

class RequestToBookFeatureDialogFragment : DialogFragment() {

    companion object {
        fun create(): RequestToBookFeatureDialogFragment {
            return RequestToBookFeatureDialogFragment()
        }
    }

    interface RequestToBookDialogListener {

        fun onListenerReady()

        fun onRequestBooking(dialogFragment: DialogFragment)

        fun onCancelBooking(dialogFragment: DialogFragment)
    }

    /**
     * Set in onCreate, so it is ready before onViewCreated uses it.
     */
    private lateinit var listener: RequestToBookDialogListener
    private val binding by viewBinding(DialogFragmentRequestToBookFeatureBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.styleB)
        try {
            // If the parent fragment does not implement the listener, the cast fails with a
            // message that names it.
            listener = parentFragment as RequestToBookDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement RequestToBookDialogListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.requestToBookFeatureDialogLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener.onListenerReady()
        // iconButton requests the booking and actionButton cancels it. Neither closes the dialog
        // here; the parent decides that.
        binding.iconButton.setOnClickListener { listener.onRequestBooking(this) }
        binding.actionButton.setOnClickListener { listener.onCancelBooking(this) }
    }
}
