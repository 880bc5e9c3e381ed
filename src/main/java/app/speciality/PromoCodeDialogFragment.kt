/*
 * Shows a bottom-sheet dialog for one promo banner and lets the user copy its code. The banner
 * travels as a parcelable argument from newInstance to setupDialog. setupDialog fills the texts
 * and wires the close icon and the copy text. A copy click puts the code on the clipboard and
 * swaps the code container for a success card, then restores both after one second.
 */
package app.speciality

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.getRepositoryComponent
import app.ui.binding.CardItemBinding
import com.renrinex.base.models.IterableSpecialityBanner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import optionsdialog.BaseBottomSheetDialogFragment
import kotlin.time.Duration.Companion.seconds

/**
 * This dialog will display the respective promoCode details to the customer.
 */
class PromoCodeDialogFragment : BaseBottomSheetDialogFragment<CardItemBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

    companion object {
        /**
         * setupDialog reads the banner back under the same "ArgBanner" key, so a fragment built
         * without this factory ends setup early.
         */
        fun newInstance(speciality: IterableSpecialityBanner): PromoCodeDialogFragment {
            val arguments = Bundle()
            arguments.putParcelable("ArgBanner", speciality)
            val fragment = PromoCodeDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardItemBinding {
        return CardItemBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, before setupDialog runs.
        getRepositoryComponent().injectPromoCodeDialog(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // When the argument is missing, setup stops here, so no text is set and no click listener
        // is attached.
        val speciality = arguments?.getParcelable<IterableSpecialityBanner>("ArgBanner") ?: return
        // The success card starts hidden; only onCopyClick shows it.
        binding.copySuccessCard.setGone()
        // Null and empty codes both hide the copy container.
        if (!speciality.promoCode.isNullOrEmpty()) {
            binding.copyCodeTextContainer.setVisible()
            binding.subtitleText.text = speciality.promoCode
        } else binding.copyCodeTextContainer.setGone()
        binding.labelText.text = speciality.modelTitle
        binding.titleText.text = speciality.modelTermsAndConditions
        binding.iconImage.setOnClickListener { onDismissClick(it) }
        binding.detailText.setOnClickListener { onCopyClick(speciality, it) }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onCopyClick(speciality: IterableSpecialityBanner, view: View) {
        val clipBoard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipBoard.setPrimaryClip(ClipData.newPlainText(speciality.promoCode, speciality.promoCode))
        binding.copySuccessCard.setVisible()
        binding.copyCodeTextContainer.setGone()
        // Launched in the fragment's lifecycle scope, so the one-second reset is cancelled if that
        // scope ends first; each click starts its own timer.
        lifecycleScope.launch {
            delay(1.seconds)
            binding.copySuccessCard.setGone()
            binding.copyCodeTextContainer.setVisible()
        }
    }
}
