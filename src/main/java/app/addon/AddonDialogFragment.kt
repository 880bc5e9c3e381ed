/*
 * Shows one addon in a bottom sheet, read back from the arguments that newInstance stores.
 * setupDialog fills the image, texts and benefits list, and picks the buttons by the addon's
 * isSelected flag. The add or remove button passes the service id, speciality id and addon to the
 * parent BasketDetailsFragment, tagged "modal", then logs a dismissed event and dismisses. Cancel
 * and close only log and dismiss. onAttach injects the tracker, which onStart and each button path
 * use, so injection must come first.
 */
package app.addon

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import androidx.core.content.ContextCompat
import app.extensions.setGone
import app.fragment.ext.getRepositoryComponent
import app.resources3.ColorIds
import app.resources3.StringResources
import app.ui.binding.RecyclerDetailBinding2
import basket.BasketDetailsFragment
import com.bumptech.glide.Glide
import com.renrinex.base.models.addons.Addons
import javax.inject.Inject
import optionsdialog.BaseBottomSheetDialogFragment

class AddonDialogFragment: BaseBottomSheetDialogFragment<RecyclerDetailBinding2, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

    /**
     * This is a lateinit field set by injectAddonDialog in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * A null parentFragment leaves presenter null, and the choice is silently dropped. A non-null value
     * of another type throws on first access.
     */
    val presenter by lazy { parentFragment as BasketDetailsFragment? }

    companion object {

        /**
         * setupDialog, trackAddonEvent and onStart read back the three keys written here. If a key
         * is renamed on one side only, the addon read gives null and setupDialog stops early,
         * while the int read gives 0.
         */
        fun newInstance(
            serviceId: String,
            specialityId: Int,
            addons: Addons): AddonDialogFragment {
            val args = Bundle().apply {
                putParcelable("ArgAddons", addons)
                putString("ArgServiceId", serviceId)
                putInt("ArgSpecialityId", specialityId)
            }

            return AddonDialogFragment().apply { setArguments(args) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerDetailBinding2 {
        return RecyclerDetailBinding2.inflate(inflater, parent, false)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // With no addon argument, the method returns before any view is filled or any listener is
        // set, so the sheet keeps its layout defaults and no button responds.
        val addons = arguments?.getParcelable<Addons>("ArgAddons") ?: return

        // One color drawable serves both while the image loads and when the load fails.
        val placeholder = ColorDrawable(ContextCompat.getColor(requireContext(), ColorIds.imagePlaceholder))
        Glide.with(requireContext())
            .load(addons.image)
            .placeholder(placeholder)
            .error(placeholder)
            .into(binding.image2)

        // A selected addon shows the badge, cancel and remove, and hides add. An unselected one
        // shows the reverse.
        if (addons.isSelected) {

            binding.selectedBadge.setVisibility(View.VISIBLE)
            binding.cancelBtn.setVisibility(View.VISIBLE)
            binding.removeBtn.setVisibility(View.VISIBLE)
            binding.addBtn.setVisibility(View.GONE)

            binding.cancelBtn.setOnClickListener {
                onCancelClick(this, it)
            }
            binding.removeBtn.setOnClickListener {
                // This local function shadows the member onConfirmClick and has the same body. So
                // remove sends onAddonChosen the same arguments as add, including the addon with
                // its current isSelected flag.
                fun onConfirmClick(closeView: AddonDialogFragment, addons: Addons, it: View) {
                    // A missing service id becomes "". The speciality id falls back to 0 only when
                    // arguments is null, because getInt already gives 0 for a missing key.
                    presenter?.onAddonChosen(
                        arguments?.getString("ArgServiceId") ?: "",
                        arguments?.getInt("ArgSpecialityId") ?: 0,
                        addons,
                        "modal"
                    )
                    trackAddonEvent()
                    dismiss()
                }
                onConfirmClick(this, addons, it)
            }

        } else {

            binding.selectedBadge.setVisibility(View.GONE)
            binding.cancelBtn.setVisibility(View.GONE)
            binding.removeBtn.setVisibility(View.GONE)
            binding.addBtn.setVisibility(View.VISIBLE)

            binding.addBtn.setOnClickListener {
                onConfirmClick(this, addons, it)
            }
        }

        // image1 acts as the close control.
        binding.image1.setOnClickListener {
            onCloseClick(this, it)
        }

        // A duration that is empty or only whitespace hides the view instead of showing blank
        // text.
        if(addons.localisedDuration.isBlank())
            binding.duration.setGone()
        else
            binding.duration.text = addons.localisedDuration

        binding.text5.text = addons.name
        binding.text6.text = addons.localisedPrice
        binding.text2.text = addons.shortDescription

        // A new adapter is made each time the dialog is set up, so it holds no rows from an
        // earlier setup.
        BenefitsAdapter().also { adapter ->
            adapter.submitList(addons.benefits)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getRepositoryComponent().injectAddonDialog(this)
    }

    private fun onCancelClick(fragment: AddonDialogFragment, view: View) {
        trackAddonEvent()
        dismiss()
    }

    private fun onConfirmClick(fragment: AddonDialogFragment, addons: Addons, view: View) {
        presenter?.onAddonChosen(
            arguments?.getString("ArgServiceId") ?: "",
            arguments?.getInt("ArgSpecialityId") ?: 0,
            addons,
            "modal"
        )
        trackAddonEvent()
        dismiss()
    }

    private fun onCloseClick(fragment: AddonDialogFragment, view: View) {
        trackAddonEvent()
        dismiss()
    }

    /**
     * Cancel, close, add and remove all lead here. Here a missing service id is sent as null,
     * while onStart sends "".
     */
    private fun trackAddonEvent() {
        val addons = arguments?.getParcelable<Addons>("ArgAddons") ?: return

        trackingClient.trackEvent(
            StringResources.addonModalDismissedEvent,
            Pair("addonID", addons.id),
            Pair("addonName", addons.name),
            Pair("parentServiceID", arguments?.getString("ArgServiceId")),
            Pair("parentSpecialityID", arguments?.getInt("ArgSpecialityId"))
        )
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again, for example after returning from the
        // background, so the viewed event can be logged more than once per dialog.
        val addons = arguments?.getParcelable<Addons>("ArgAddons") ?: return

        trackingClient.trackEvent(
            StringResources.addonModalViewedEvent,
            Pair("addonID", addons.id),
            Pair("addonName", addons.name),
            Pair("parentServiceID", arguments?.getString("ArgServiceId") ?: ""),
            Pair("parentSpecialityID", arguments?.getInt("ArgSpecialityId") ?: 0)
        )
    }
}
