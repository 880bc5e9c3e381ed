/*
 * Lets the user choose a gift voucher type, a city and a voucher, then opens the payment screen
 * with those choices. The view model holds the selection and load state. The fragment sends taps
 * to it and re-renders from its two LiveData streams: one-off actions that open dialogs, and view
 * states that drive progress, errors and the fields. Loads that a tap starts report back through
 * view state. For example, CitiesLoaded reopens the city picker, and the voucher load returns as a
 * ShowTreatmentVouchers action. Continue is enabled only when type, city and voucher are all set,
 * and it uses the delivery option that newInstance stored.
 */
package giftvoucher3

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.hideKeyboard
import app.extensions.showKeyboard
import app.extensions.viewBinding
import app.fragment.ext.SupportHelper
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getClassName
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackImmediately
import app.fragment.ext.showProgressDialog
import app.fragment.ext.showSnackbar
import app.fragment.ext.showSnackbarWithAction
import app.log.AppLogger
import app.log.NumberFormatUtils
import app.resources3.DimenIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import ui.decoration.DividerItemDecoration
import app.voucher.VoucherListFragment
import app.voucher2.VoucherSheetFragment
import app.voucher2.VoucherView
import analytics.AnalyticsTracker
import cities.CityPickerDialog
import com.renrinex.base.models.City
import com.renrinex.base.models.GiftVoucher
import com.renrinex.base.models.giftvouchers.TreatmentVouchers
import com.renrinex.base.models.giftvouchers.Voucher
import com.mivobex.data.ConfigProvider
import com.mivobex.databinding.FragmentGiftVouchersSelectGiftBinding
import giftvoucher2.GiftVoucherFragment
import javax.inject.Inject
import optionsdialog.BaseBottomSheetDialogFragment
import progress.AlertDialogs

class GiftVoucherSelectFragment : Fragment(LayoutIds.layoutGiftVouchersSelect), VoucherView {

    /**
     * Created through the factory injected in onAttach, so it must not be touched before onAttach
     * has run.
     */
    private val viewModel: GiftVouchersSelectGiftViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(FragmentGiftVouchersSelectGiftBinding::bind) {
        it.recyclerView.adapter = null
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var configProvider: ConfigProvider

    /**
     * Created once per fragment instance; a tap on a row forwards the tapped type to the view
     * model.
     */
    private val adapter by lazy {
        GiftVoucherTypeAdapter(viewModel::selectVoucherType)
    }

    /**
     * Built on first access and then reused. Both buttons hide the keyboard, and only the positive
     * one validates the typed amount.
     */
    private val amountDialog: AlertDialog by lazy {
        AlertDialogs.DialogBuilder(requireContext(), null).setLayout(LayoutIds.dialogCustomAmount)
            .setPositiveButton(getString(android.R.string.ok))
            .onPositive { onAmountConfirmed() }
            .setNegativeButton(getString(StringResources.cancel))
            .onNegative { onAmountCancelled() }
            .build().create()
    }
    /**
     * Cached on first access, which happens in showAmountDialog after show(), so the dialog's
     * content view exists by then.
     */
    private val amountInput: EditText? by lazy {
        amountDialog.findViewById<EditText?>(ViewIds2.customAmountInput)
    }

    // ui

    private fun showCityPicker() {
        val cities = viewModel.cities
        // With no cities yet, this only starts a load. When the load finishes, the CitiesLoaded
        // state calls back into this method, and that second call opens the picker.
        if (cities == null || cities.isEmpty()) {
            viewModel.loadCities()
        } else {
            CityPickerDialog.newInstance(cities, viewModel.selectedCity)
                .also {
                    it.setCallback(object : BaseBottomSheetDialogFragment.ResultCallback() {
                        override fun onResult(city: Any) {
                            // Picking the city that is already selected changes nothing in the
                            // view model.
                            if (city != viewModel.selectedCity) {
                                viewModel.selectCity(city as City)
                            }
                        }
                    })
                }
                .showSafely(parentFragmentManager)
        }
    }

    private fun showAmountDialog() {
        // Shown before the listener is set, so the first access to amountInput can find the field.
        amountDialog.show()
        // Enter confirms the typed amount and closes the dialog
        amountInput?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Mirrors the positive button, but must also dismiss the dialog itself; returning
                // true consumes the Enter key.
                validateAmount()
                amountInput?.let { it.hideKeyboard() }
                amountDialog.dismiss()
                true
            } else {
                false
            }
        }
        amountInput?.let { it.showKeyboard() }
    }

    private fun showVoucherList(vouchers: List<TreatmentVouchers>) {
        // The list is copied into an ArrayList for newInstance.
        val dialog = VoucherSheetFragment.newInstance(ArrayList(vouchers), viewModel.selectedVoucher)
        dialog.show(childFragmentManager, getClassName())
    }

    private fun onVoucherPickerClicked() {
        trackingClient.trackEvent(StringResources.eventVoucherFieldClicked)
        // With no type selected, only the tracking event is sent.
        val type = viewModel.selectedVoucherType ?: return
        // Amount vouchers come from data the view model already holds for the city. Other types
        // need a load, whose result arrives later as a ShowTreatmentVouchers action.
        if (type == GiftVoucherType.AmountType) {
            showVoucherPicker()
        } else {
            viewModel.loadVouchers()
        }
    }

    private fun updateContinueButton() {
        // All three selections are needed. Any one null keeps Continue disabled.
        val enabled = viewModel.selectedVoucherType != null &&
            viewModel.selectedCity != null &&
            viewModel.selectedVoucher != null
        binding.actionButton.isEnabled = enabled
    }

    private fun validateAmount() {
        try {
            // A null field returns silently. Empty or non-numeric text throws
            // NumberFormatException and shows the too-low message. With a minimum of 10 and a
            // maximum of 500, "600" is too high, "5" is too low, and "50" becomes a voucher.
            val amount = amountInput?.text?.toString()?.toDouble() ?: return
            when {
                amount > configProvider.getGiftsMaximumCustomAmount() -> {
                    showSnackbar(getString(StringResources.amountTooHighError))
                }
                amount < configProvider.getGiftsMinimumCustomAmount() -> {
                    showSnackbar(
                        getString(
                            StringResources.amountTooLowError,
                            configProvider.getGiftsMinimumCustomAmount()
                        )
                    )
                }
                else -> {
                    val voucher = viewModel.createVoucher(StringResources.voucherName, amount)
                    // Selecting the created voucher updates the view state, which then re-renders
                    // the voucher field and the Continue button.
                    viewModel.selectVoucher(voucher)
                }
            }
        } catch (e: NumberFormatException) {
            AppLogger.logExceptionOnly(getClassName(), e)
            showSnackbar(
                getString(
                    StringResources.amountTooLowError,
                    configProvider.getGiftsMinimumCustomAmount()
                )
            )
        }
    }

    private fun onAmountConfirmed() {
        validateAmount()
        amountInput?.let { it.hideKeyboard() }
    }

    private fun onAmountCancelled() {
        amountInput?.let { it.hideKeyboard() }
    }

    private fun observeActions(action: GiftVouchersSelectGiftViewModel.Actions) {
        when (action) {
            GiftVouchersSelectGiftViewModel.Actions.Hidden -> {
                // do nothing
            }

            GiftVouchersSelectGiftViewModel.Actions.Cleared -> {
                // Cleared is the action that opens the custom amount dialog.
                showAmountDialog()
            }

            is GiftVouchersSelectGiftViewModel.Actions.ShowTreatmentVouchers -> {
                showVoucherList(action.vouchers)
            }
        }
    }

    private fun observeViewState(viewState: GiftVouchersSelectGiftViewModel.ViewState) {
        // Load state is handled first. Then every emission, including Idle, re-renders all fields
        // from the state.
        when (viewState.loadState) {
            GiftVouchersSelectGiftViewModel.LoadState.VouchersError -> {
                dismissProgressDialog()
                showSnackbarWithAction(
                    getLocalizedString(viewState.errorCode)
                ) {
                    // The snackbar action retries the same load that failed.
                    viewModel.loadVouchers()
                }
            }

            GiftVouchersSelectGiftViewModel.LoadState.VouchersLoaded -> {
                dismissProgressDialog()
            }

            GiftVouchersSelectGiftViewModel.LoadState.VouchersLoading,
            GiftVouchersSelectGiftViewModel.LoadState.CitiesLoading -> {
                showProgressDialog()
            }

            GiftVouchersSelectGiftViewModel.LoadState.CitiesError -> {
                dismissProgressDialog()
                showSnackbarWithAction(
                    getLocalizedString(viewState.errorCode)
                ) {
                    viewModel.loadCities()
                }
            }

            GiftVouchersSelectGiftViewModel.LoadState.CitiesLoaded -> {
                dismissProgressDialog()
                // This completes the loop started by showCityPicker when it found no cities.
                showCityPicker()
            }

            GiftVouchersSelectGiftViewModel.LoadState.Idle -> {
                // do nothing
            }
        }
        showVoucherType(viewState.selectedVoucherType)
        // A null city leaves the previously shown city text in place.
        viewState.selectedCity?.let { showCity(it) }
        showSelectedVoucher(viewState.selectedVoucher)
        updateContinueButton()
    }

    private fun showCity(city: City) {
        binding.titleText.text = city.name
        // The voucher field becomes usable only once a city is shown.
        binding.leftText.isEnabled = true
    }

    private fun showSelectedVoucher(voucher: Voucher?) {
        // The prefix is set on every call. A null voucher blanks the name and the value.
        binding.includedPanel.prefixText.text = viewModel.getFormattedZeroAmount()
        if (voucher != null) {
            binding.leftText.text = voucher.name
            // The value is formatted with 0 decimal places.
            binding.includedPanel.valueText.text = NumberFormatUtils.formatNumber(voucher.value, 0)
        } else {
            binding.leftText.text = ""
            binding.includedPanel.valueText.text = ""
        }
    }

    private fun showVoucherType(type: GiftVoucherType) {
        when (type) {
            GiftVoucherType.TreatmentType -> {
                binding.rightText.setText(StringResources.treatmentVoucherHint)
            }

            GiftVoucherType.AmountType -> {
                binding.rightText.setText(StringResources.amountVoucherHint)
            }
        }
        // The city field becomes usable once a type is shown.
        binding.titleText.isEnabled = true
    }

    private fun proceedToPayment() {
        // Without a voucher or a city, nothing happens; Continue is also disabled in that case.
        val voucher = viewModel.selectedVoucher ?: return
        val cityId = viewModel.selectedCity?.id ?: return

        // This reads the argument stored by newInstance. A fragment created any other way has no
        // arguments, and requireArguments throws.
        val deliveryOption =
            requireArguments().getSerializable("ARG_DELIVERY_OPTION") as GiftVoucher.Type
        val value = voucher.value
        // The currency code is passed as the voucher text.
        val voucherText = viewModel.getCurrencyCode()
        // True only when the chosen voucher carries a treatmentId.
        val hasTreatment = voucher.treatmentId != null

        val fragment = GiftVoucherFragment.newInstance(
            GiftVoucher(
                deliveryOption,
                value,
                voucherText,
                cityId,
                hasTreatment
            )
        )
        addFragmentToBaseActivity(fragment)
    }

    private fun setupCityField() {
        viewModel.selectedCity?.let { showCity(it) }

        // Each tap re-checks whether cities are already loaded.
        binding.titleText.setOnClickListener {
            showCityPicker()
        }
    }

    private fun setupVoucherField() {
        showSelectedVoucher(viewModel.selectedVoucher)

        binding.leftText.setOnClickListener {
            onVoucherPickerClicked()
        }
    }

    private fun setupContinueButton() {
        binding.actionButton.setOnClickListener {
            proceedToPayment()
        }
    }

    private fun setupStepView() {
        // The step labels come from a string array resource.
        binding.stepView.state
            .steps(resources.getStringArray(ResourceIds.giftVoucherSteps).toList())
            .commit()
        binding.stepView.go(1, false)
    }

    private fun setupToolbar() {
        binding.topBar.setOnBackClickListener {
            popBackStackImmediately()
        }
        binding.topBar.setRightButton1ClickListener {
            SupportHelper.openUrl(requireActivity(), configProvider.getFaqUrl())
            trackingClient.trackEvent(
                StringResources.eventVoucherPicker,
                Pair("category", "Gift Vouchers Picker")
            )
        }
    }

    private fun setupVoucherList() {
        val space = resources.getDimensionPixelSize(DimenIds.voucherTypeSpacing)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(0, space, true))

        // The same default type is given to both the view model and the adapter, so the list
        // highlight and the state agree on first show.
        val selected = GiftVoucherType.TreatmentType
        viewModel.selectVoucherType(selected)
        // The list order is fixed: treatment first, then amount.
        val items = listOf(selected, GiftVoucherType.AmountType)
        adapter.submitList(items)
        adapter.selected = selected
        binding.recyclerView.adapter = adapter
    }

    private fun showVoucherPicker() {
        // If the view model has no vouchers for the city, no sheet is shown.
        val vouchers = viewModel.findVouchersForCity() ?: return
        val sheet = VoucherListFragment.newInstance(ArrayList(vouchers), viewModel.selectedVoucher)
        sheet.setCallback(object : BaseBottomSheetDialogFragment.ResultCallback() {
            // The picked voucher goes through the same view-model path as a custom amount.
            override fun onResult(voucher: Any) = viewModel.selectVoucher(voucher as Voucher)
        })
        sheet.showSafely(parentFragmentManager)
    }

    // overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills the factory and trackers before any lazy property that needs them is
        // used.
        getRepositoryComponent().injectGiftVoucherSelect(this)
    }

    override fun onPause() {
        super.onPause()
        // Accessing amountDialog here builds the dialog if it was never shown.
        amountDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        trackingClient.trackScreenView(StringResources.screenGiftVouchersSelect)
    }

    override fun showVoucher(voucher: Voucher) {
        // Routes this callback through the same selection path as the pickers.
        viewModel.selectVoucher(voucher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs before the observers are registered, so the default type is already selected
        // when the first state arrives.
        setupToolbar()
        setupVoucherList()
        setupCityField()
        setupVoucherField()
        setupContinueButton()
        setupStepView()

        // Actions and view state are observed separately: actions open dialogs, and view state
        // renders fields.
        observeLiveData(viewModel.vouchersLiveData, ::observeActions)
        observeLiveData(viewModel.viewStateLiveData, ::observeViewState)
    }

    // other

    companion object {
        fun newInstance(deliveryOption: GiftVoucher.Type): GiftVoucherSelectFragment {
            return GiftVoucherSelectFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in proceedToPayment.
                    putSerializable("ARG_DELIVERY_OPTION", deliveryOption)
                }
            }
        }
    }
}
