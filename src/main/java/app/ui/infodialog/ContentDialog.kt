/*
 * Shows an image, titles, a description and an optional action button, all read back from the
 * argument bundle that newInstance fills. The close and action buttons both run dismissAndInvoke,
 * which pops the back stack and then calls the callback handed to newInstance.
 */
package app.ui.infodialog

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import app.resources3.ResourceIds
import app.ui.BaseFragment
import app.ui.binding.RatingCardBinding
import app.ui.callbacks.ActionCallback

class ContentDialog : BaseFragment<RatingCardBinding>(ResourceIds.contentLayout) {

    companion object {
        private const val IMAGE_RES = "IMAGE_RES"
        private const val SCREEN_TITLE = "SCREEN_TITLE"
        private const val TITLE = "TITLE"
        private const val DESC = "DESC"
        private const val BUTTON_TEXT = "BUTTON_TEXT"

        fun newInstance(
            @DrawableRes imageRes: Int,
            screenTitle: String?,
            contentTitle: String,
            description: String?,
            buttonText: String?,
            onButtonClicked: ActionCallback
        ): ContentDialog {
            val fragment =  ContentDialog()
            // The callback is kept in a field, not the bundle, so an instance built without
            // newInstance has none; dismissAndInvoke checks for that before calling it.
            fragment.onButtonClicked = onButtonClicked
            val arguments = Bundle()
            arguments.putInt(IMAGE_RES, imageRes)
            arguments.putString(SCREEN_TITLE, screenTitle)
            arguments.putString(TITLE, contentTitle)
            arguments.putString(DESC, description)
            arguments.putString(BUTTON_TEXT, buttonText)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Callback for button clicked event.
     */
    private lateinit var onButtonClicked: ActionCallback

    /**
     * requireArguments throws when no bundle was set; a missing key gives null.
     */
    private fun getScreenTitle(): String? {
        return requireArguments().getString(SCREEN_TITLE)
    }

    private fun getTitle(): String? {
        return requireArguments().getString(TITLE)
    }

    private fun getDescription(): String? {
        return requireArguments().getString(DESC)
    }

    @DrawableRes
    private fun getImageRes(): Int {
        return requireArguments().getInt(IMAGE_RES)
    }

    private fun getButtonText(): String? {
        return requireArguments().getString(BUTTON_TEXT)
    }

    override fun createBinding(view: View): RatingCardBinding {
        return RatingCardBinding.bind(view)
    }

    override fun onViewReady() {
        // Values go to views whose names do not match: title to countText, screen title to
        // ratingText, description to titleText; only the title has no empty-string fallback.
        binding.countText.text = getTitle()
        binding.ratingText.text = getScreenTitle() ?: ""
        binding.titleText.text = getDescription() ?: ""
        binding.actionBtn.text = getButtonText() ?: ""
        binding.iconImage.setImageResource(getImageRes())

        binding.closeButton.setOnClickListener(::onCloseClick)
        // The action button is hidden when its text is null or empty, so then only the close
        // button runs the callback.
        binding.actionBtn.visibility = if (getButtonText().isNullOrEmpty()) View.GONE
        else View.VISIBLE
        binding.actionBtn.setOnClickListener(::onActionClick)
    }

    private fun onActionClick(view: View) {
        dismissAndInvoke()
    }

    private fun onCloseClick(view: View) {
        dismissAndInvoke()
    }

    /**
     * The back stack is popped before the callback runs, whichever button was pressed.
     */
    private fun dismissAndInvoke() {
        popBackStack()
        if (::onButtonClicked.isInitialized) onButtonClicked()
    }
}
