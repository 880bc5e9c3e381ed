/*
 * Shows a bottom-sheet notice built from an in-memory NoticeConfig. The notice has an optional
 * icon, any number of description lines and up to three buttons: neutral, positive and dismiss.
 * Callers fill the config through the setter methods, usually inside the newInstance lambda, and
 * must do so before the view is created. onViewCreated reads the config once and builds the views
 * from it. Each button click runs its optional listener and then dismisses the sheet.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.R
import app.databinding.BottomSheetNoticeBinding
import app.extensions.setVisible
import app.extensions.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NoticeBottomSheet : BottomSheetDialogFragment() {
    private val binding by viewBinding(BottomSheetNoticeBinding::bind)
    /**
     * Every setter except addDescription replaces this with copy(). A data-class copy does not
     * duplicate the MutableList, so all copies share one description list, and lines added before
     * or after a setter call are all kept.
     */
    private var config = NoticeConfig()
    // material 1.4's BottomSheetDialogFragment takes no layout id: the layout is inflated here.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_notice, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the frameless style and the sheet theme
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoticeBottomSheetTheme)
    }

    fun addDescription(
        @StringRes text: Int,
        @StyleRes textStyleRes: Int = R.style.NoticeDescriptionText,
        @DrawableRes iconRes: Int = 0,
        @DimenRes marginRes: Int = R.dimen.notice_description_spacing
    ) {
        // Changes the shared list in place. Duplicates are allowed, and each line becomes its own
        // TextView, in the order added.
        config.description.add(DescriptionLine(text, textStyleRes, iconRes, marginRes))
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        config = config.copy(iconRes = iconRes)
    }

    fun setNeutralButton(@StringRes textRes: Int, listener: (() -> Unit)?) {
        config = config.copy(neutralButtonTextRes = textRes, neutralButtonClickListener = listener)
    }

    fun setDismissButton(@StringRes textRes: Int, listener: (() -> Unit)?) {
        // Despite its name, this fills the positive-button fields that setupPositiveButton reads.
        // The separate dismissButton is driven only by showDismissButton.
        config = config.copy(positiveButtonTextRes = textRes, positiveButtonClickListener = listener)
    }

    fun show(manager: FragmentManager) {
        // Uses the class name as the fragment tag.
        show(manager, NoticeBottomSheet::class.java.name)
    }

    fun showDismissButton(listener: (() -> Unit)?) {
        config = config.copy(showDismissButton = true, dismissButtonClickListener = listener)
    }

    private fun createDescriptionView(item: DescriptionLine): TextView {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only a bottom margin, taken from marginRes, spaces the lines apart.
        layoutParams.setMargins(0, 0, 0, resources.getDimensionPixelSize(item.marginRes))
        val textView = TextView(requireContext(), null, 0, item.textStyleRes)
        textView.setText(item.textRes)
        // An iconRes of 0, the default, means no start drawable. The drawable padding below always
        // comes from notice_description_spacing, whatever marginRes is.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        val paddingPixels = resources.getDimensionPixelSize(R.dimen.notice_description_spacing)
        textView.compoundDrawablePadding = paddingPixels
        textView.layoutParams = layoutParams
        return textView
    }

    private fun addDescriptionLines() {
        config.description.forEach { line ->
            val descriptionView = createDescriptionView(line)
            binding.descriptionContainer.addView(descriptionView)
        }
    }

    private fun setupDismissButton() {
        binding.dismissButton.apply {
            // Visibility is set both ways, so the button shows only after showDismissButton was
            // called.
            visibility = if (config.showDismissButton) View.VISIBLE else View.GONE
        }
        binding.dismissButton.setOnClickListener { view ->
            config.dismissButtonClickListener?.invoke()
            dismiss()
        }
    }

    private fun setupIcon() {
        // With a null iconRes, the icon view keeps the visibility the layout gives it.
        config.iconRes?.let { iconRes ->
            with(binding.noticeIcon) {
                setImageResource(iconRes)
                setVisible()
            }
        }
    }

    private fun setupNeutralButton() {
        // The neutral button is set up only when a text was given. A listener passed with no text
        // has no effect.
        config.neutralButtonTextRes?.let {
            binding.neutralButton.apply {
                setText(it)
                setOnClickListener { view ->
                    config.neutralButtonClickListener?.invoke()
                    dismiss()
                }
                setVisible()
            }
        }
    }

    private fun setupPositiveButton() {
        config.positiveButtonTextRes?.let {
            binding.positiveButton.apply {
                setText(it)
                setOnClickListener { view ->
                    config.positiveButtonClickListener?.invoke()
                    dismiss()
                }
                setVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIcon()
        setupDismissButton()
        addDescriptionLines()
        setupNeutralButton()
        setupPositiveButton()
    }

    companion object {
        /**
         * Runs the builder lambda on a fresh instance, so every setter has finished before the
         * caller shows the sheet.
         */
        fun newInstance(action: NoticeBottomSheet.() -> Unit): NoticeBottomSheet =
            NoticeBottomSheet().apply(action)
    }
}
