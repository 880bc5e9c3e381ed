/*
 * First step of the gift voucher flow: it offers email or physical delivery, with email
 * preselected. Next maps the selected option's id back to a GiftVoucher.Type and opens
 * GiftVoucherSelectFragment with that type. Dependencies are injected on attach. When the view is
 * created, a tracking event is sent and the step indicator is filled in.
 */
package di.injection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.extensions.viewBinding
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.getRepositoryComponent
import app.selection.model.VerticalSelectionItemModel
import analytics.AnalyticsTracker
import com.renrinex.base.models.GiftVoucher
import com.mivobex.R
import com.mivobex.databinding.FragmentGiftVouchersDeliveryOptionBinding
import giftvoucher3.GiftVoucherSelectFragment
import javax.inject.Inject
import ui.decoration.SpacingItemDecoration

internal class GiftVoucherDeliveryOptionFragment : Fragment(R.layout.fragment_gift_vouchers_delivery_option) {

    private val binding by viewBinding(FragmentGiftVouchersDeliveryOptionBinding::bind)

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * This is lazy because getString needs an attached context. Each id is a voucher type key, so
     * the Next handler can map the selection back to a type.
     */
    private val items by lazy {
        listOf(
            VerticalSelectionItemModel(
                id = GiftVoucher.Type.EMAIL.key,
                title = getString(R.string.gift_voucher_delivery_email_title),
                subTitle = getString(R.string.gift_voucher_delivery_email_description),
                iconRes = R.drawable.ic_gift_voucher_email
            ),
            VerticalSelectionItemModel(
                id = GiftVoucher.Type.PHYSICAL.key,
                title = getString(R.string.gift_voucher_delivery_physical_title),
                subTitle = getString(R.string.gift_voucher_delivery_physical_description),
                iconRes = R.drawable.ic_gift_voucher_physical
            )
        )
    }

    /**
     * Built on first use in setupRecycler and preselects the first option, email. Being held by
     * the fragment instance, it outlives view recreation.
     */
    private val adapter by lazy {
        DeliveryOptionAdapter().apply {
            submitList(items)
            selectItem(items[0])
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach sets trackingClient before onViewCreated uses it.
        getRepositoryComponent().injectGiftVoucherDeliveryOption(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecycler()
        setupListeners()
        setupStepView()
    }

    private fun setupRecycler() {
        val spacing = resources.getDimensionPixelSize(R.dimen.gift_voucher_delivery_option_spacing)
        binding.optionsList.addItemDecoration(SpacingItemDecoration(spacing))
        binding.optionsList.adapter = adapter
    }

    private fun setupListeners() {
        // Tracked once each time the view is created, not on each click.
        trackingClient.trackEvent(R.string.tracking_gift_voucher_delivery_option)
        binding.nextButton.setOnClickListener {
            // first throws if no type key matches the selected id. Selection starts at email and
            // the list offers no way to clear it, so a match is found.
            enumValues<GiftVoucher.Type>().first {
                it.key == adapter.selectedItem?.id
            }.also {
                addFragmentToBaseActivity(
                    GiftVoucherSelectFragment.newInstance(it),
                    false
                )
            }
        }
    }

    private fun setupStepView() = with(resources) {
        // The step labels come from a string array resource, and commit applies them to the view.
        binding.stepView.state
            .steps(getStringArray(R.array.gift_voucher_steps).toList())
            .commit()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GiftVoucherDeliveryOptionFragment {
            return GiftVoucherDeliveryOptionFragment()
        }
    }
}
