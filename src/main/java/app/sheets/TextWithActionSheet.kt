/*
 * Bottom sheet that shows a title, a description and one action button, with an optional header
 * text and a cancel button that only dismisses. The companion show function puts the four texts
 * into the arguments Bundle, sets the click callback on the instance and shows the sheet. The lazy
 * fields read the texts back, and onViewCreated binds them to the views. onStart forces the sheet
 * fully open, and the action button dismisses the sheet before running the callback.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.binding.BottomSheetTextWithActionButtonBinding
import app.extensions.viewBinding
import app.resources.LayoutResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.R as ResourceIds

class TextWithActionSheet : BottomSheetDialogFragment() {

    private val sheetTitle: String? by lazy {
        requireArguments().getString("ARG_SHEET_TITLE")
    }

    private val contentTitle: String? by lazy {
        requireArguments().getString("ARG_CONTENT_TITLE")
    }

    private val contentDescription: String? by lazy {
        requireArguments().getString("ARG_CONTENT_DESCRIPTION")
    }

    private val buttonText: String? by lazy {
        requireArguments().getString("ARG_BUTTON_TEXT")
    }

    /**
     * Held only on this instance and not in the arguments, so a sheet rebuilt from its arguments
     * alone has a null callback, and its action button then only dismisses.
     */
    private var onActionBtnClicked: (() -> Unit)? = null

    /**
     * Built from bind, so onCreateView inflates the layout itself and the binding attaches to that
     * view.
     */
    private val binding: BottomSheetTextWithActionButtonBinding by viewBinding(BottomSheetTextWithActionButtonBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutResources.bottomSheetTextWithActionButton,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Looks up Material's sheet container by its id inside the dialog. The dialog view exists
        // by onStart, and STATE_EXPANDED opens the sheet fully instead of at its peek height.
        val behavior = BottomSheetBehavior.from(requireDialog().findViewById<FrameLayout>(ResourceIds.id.design_bottom_sheet))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null sheetTitle leaves footerView with its layout text. The other three fields are
        // assigned even when null, which leaves those views empty.
        sheetTitle?.let(binding.footerView::setText)
        binding.hintView.text = contentTitle
        binding.labelView.text = contentDescription
        binding.submitButton.text = buttonText

        binding.helpButton.setOnClickListener(::onCancelClicked)
        binding.submitButton.setOnClickListener(::onActionClicked)
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

    private fun onActionClicked(view: View?) {
        // The sheet is dismissed first, so the callback runs while the sheet is already closing.
        dismiss()
        onActionBtnClicked?.invoke()
    }

    companion object {
        /**
         * The fully qualified class name serves as the fragment tag.
         */
        private val TAG = TextWithActionSheet::class.java.name

        fun show(
            manager: FragmentManager,
            contentTitle: String,
            contentDescription: String,
            buttonText: String,
            sheetTitle: String?,
            onActionBtnClicked: () -> Unit
        ) {
            val sheet = TextWithActionSheet()
            val args = Bundle()
            args.putString("ARG_CONTENT_TITLE", contentTitle)
            args.putString("ARG_CONTENT_DESCRIPTION", contentDescription)
            args.putString("ARG_BUTTON_TEXT", buttonText)
            // sheetTitle may be null; putString stores null, and getString returns null, so the
            // footer stays untouched.
            args.putString("ARG_SHEET_TITLE", sheetTitle)
            sheet.arguments = args
            sheet.onActionBtnClicked = onActionBtnClicked
            sheet.show(manager, TAG)
        }
    }
}
