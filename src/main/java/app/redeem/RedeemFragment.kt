/*
 * Lets the user enter and submit a redeem code, and for the gift-card entry point also shows
 * credit balances. The entry point and an optional prefilled code come from the arguments set by
 * newInstance and are read lazily. Submissions go to RedeemViewModel, and the fragment reacts to
 * its redeem and balance states. Idle shows loading and Failure shows an error snackbar. Success
 * either closes the screen for the wallet or refetches balances for gift cards.
 */
package app.redeem

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import app.booking.support.ImageUrlBuilder
import app.extensions.loadImageWithPlaceholder
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import app.ui.BaseFragment
import app.ui.binding.ScrollFormBinding2
import com.renrinex.base.models.CreditsBalance
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.utils.State
import com.mivobex.utils.State.Failure
import com.mivobex.utils.State.Idle
import com.mivobex.utils.State.Success
import app.fragment.ext.formatCurrency
import androidx.fragment.app.viewModels
import app.fragment.ext.observeLiveData
import app.fragment.ext.getRepositoryComponent
import javax.inject.Inject

class RedeemFragment : BaseFragment<ScrollFormBinding2>(ResourceIds.scroll_form) {

    /**
     * Decides whether balances are loaded, which views are shown, and whether a successful redeem
     * closes the screen.
     */
    enum class EntryPoint {
        WALLET, GIFT_CARDS
    }

    @Inject
    lateinit var imagesUrlsHelper: ImageUrlBuilder
    @Inject
    lateinit var preferencesManager: PreferencesManager

    // values
    private val entryPoint: EntryPoint by lazy { requireArguments().getSerializable(ARGUMENT_ENTRY_POINT) as EntryPoint }
    /**
     * Null when no code was passed to newInstance. Both argument reads throw if the fragment was
     * created without arguments.
     */
    private val redeemCode: String? by lazy { requireArguments().getString(ARGUMENT_REDEEM_CODE) }

    private val viewModel: RedeemViewModel by viewModels { viewModelFactory }

    override fun getScreenId(): Int? =
        StringResources.redeem_title

    override fun createBinding(view: View): ScrollFormBinding2 = ScrollFormBinding2.bind(view)

    override fun injectDependencies() {
        // Fills the two @Inject fields that the balance rows use.
        getRepositoryComponent().injectRedeem(this)
    }

    override fun onViewReady() {
        // check to get giftcard and hide / show UI elements
        if (entryPoint === EntryPoint.GIFT_CARDS) {
            // Starts the balance fetch before the observers below are attached.
            redeemIfGiftCard()
        }

        setupCodeInput()

        // Both views switch with the entry point: gift cards hide constraintLayout and show
        // textView, and the wallet does the opposite.
        binding.constraintLayout.visibility = if (entryPoint === EntryPoint.GIFT_CARDS) View.GONE else View.VISIBLE
        binding.textView.visibility = if (entryPoint === EntryPoint.GIFT_CARDS) View.VISIBLE else View.GONE

        binding.imageButton.setOnClickListener(::handleBackClick)

        binding.button.setOnClickListener(::handleRedeemClick)

        binding.editText.setOnEditorActionListener(::onEditorAction)

        observeLiveData(viewModel.redeemState, ::observeRedeemCode)
        observeLiveData(viewModel.balances, ::observeGetCreditBalances)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses.
        ViewUtils.hideKeyboard(context, binding.editText)
    }

    private fun redeemIfGiftCard() {
        // The guard keeps the fetch limited to the gift-card entry point, whoever calls this.
        if (entryPoint !== EntryPoint.GIFT_CARDS) {
            return
        }

        viewModel.fetchCreditBalances()
    }

    /**
     * Rows go into linearLayout, which the caller empties first. With no balances, a single zero
     * row is built from the logged-in user's referral currency and home-country flag. Without a
     * logged-in user, nothing is added.
     */
    private fun showCreditBalances(balances: List<CreditsBalance>) {
        if (balances.isEmpty()) {
            // no balances: show a zero balance for the logged in user
            val user = preferencesManager.loggedInUser ?: return
            // With a root and no attach flag, inflate attaches the row and returns linearLayout
            // itself, so the lookups below search that layout.
            val view = layoutInflater.inflate(ResourceIds.section_credit_balance, binding.linearLayout)
            (view.findViewById<View>(ViewIds2.countryBalance) as TextView).text = formatCurrency(
                0.0, user.referalCurrency.id)
            (view.findViewById<View>(ViewIds2.flagImageView) as ImageView).loadImageWithPlaceholder(
                imagesUrlsHelper.getCountryImageUrl(
                    user.homeCountry.id))
        } else {
            for (balance in balances) {
                // Here attachToRoot is false, so each row is added explicitly after its fields are
                // set, one per balance in list order.
                val view = layoutInflater.inflate(ResourceIds.section_credit_balance, binding.linearLayout, false)
                (view.findViewById<View>(ViewIds2.countryBalance) as TextView).text = formatCurrency(
                    balance.balance, balance.currencyCode)
                (view.findViewById<View>(ViewIds2.flagImageView) as ImageView).loadImageWithPlaceholder(
                    imagesUrlsHelper.getCountryImageUrl(balance.countryId))
                binding.linearLayout.addView(view)
            }
        }
    }


    // region Listeners

    private fun handleBackClick(view: View) {
        popBackStack()
    }

    private fun handleRedeemClick(view: View) {
        submitRedeemCode()
    }

    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action submits and is consumed. Any other action returns false and keeps
        // its default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitRedeemCode()
            true
        } else {
            false
        }
    }

    // endregion

    // region States

    private fun observeRedeemCode(state: State<*>) {
        // Idle shows the loading dialog. Failure hides it and passes the error code with
        // redeem_error to getErrorMessage. Success hands off to onRedeemSuccess, which also hides
        // the dialog.
        when (state) {
            is Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessage(state.errorCode, StringResources.redeem_error))
            }
            is Idle -> showLoading(StringResources.redeem_loading)
            is Success<*> -> onRedeemSuccess()
            else -> Unit
        }
    }

    private fun observeGetCreditBalances(state: State<*>) {
        // The progress bar shows only while the fetch is Idle, and the balance list only once the
        // fetch has ended.
        binding.progressBar.visibility = if (state is Idle) View.VISIBLE else View.GONE
        binding.linearLayout.visibility = if (state is Idle) View.GONE else View.VISIBLE

        when (state) {
            is Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessage(state.errorCode, StringResources.credit_balances_error))
            }
            is Success<*> -> {
                hideDialog()
                // Cleared first because balances are fetched again after each gift-card redeem,
                // and rows would otherwise pile up.
                binding.linearLayout.removeAllViews()
                // The view model puts the creditsBalances list into Success.
                showCreditBalances(state.data as List<CreditsBalance>)
            }
            else -> Unit
        }
    }

    /**
     * Clears the code field. The wallet entry closes the screen, while gift cards reload the
     * balances.
     */
    private fun onRedeemSuccess() {
        hideDialog()
        binding.editText.setText(null)
        showSuccessRes(StringResources.redeem_success)

        if (entryPoint === EntryPoint.WALLET) {
            popBackStack()
        } else {
            redeemIfGiftCard()
        }
    }

    private fun submitRedeemCode() {
        val code = binding.editText.text.toString()
        // Only a fully empty field is rejected; a code made of spaces is sent as typed.
        if (code.isEmpty()) {
            showErrorSnackbar(getString(StringResources.redeem_code_empty))
            return
        }

        // The event is tracked before the request, so it counts attempts, not successes.
        trackingClient.trackEvent(StringResources.event_redeem_code)
        viewModel.redeem(code)
        ViewUtils.hideKeyboard(context, binding.editText)
    }

    // endregion

    // region Views

    private fun setupCodeInput() {
        // Prefills the field from the argument; the user still has to submit it.
        if (redeemCode != null) {
            binding.editText.setText(redeemCode)
        }
    }

    // endregion

    // region Types

    companion object Factory {

        private const val ARGUMENT_REDEEM_CODE = "ARGUMENT_REDEEM_CODE"
        private const val ARGUMENT_ENTRY_POINT = "ARGUMENT_ENTRY_POINT"

        /**
         * JvmOverloads adds a Java overload without the code parameter. The code is stored in the
         * bundle even when it is null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(entryPoint: EntryPoint, code: String? = null): RedeemFragment {
            val fragment = RedeemFragment()
            val args = Bundle()
            args.putString(ARGUMENT_REDEEM_CODE, code)
            // The enum is serializable, so it travels in the bundle and is cast back by the
            // entryPoint property.
            args.putSerializable(ARGUMENT_ENTRY_POINT, entryPoint)
            fragment.arguments = args
            return fragment
        }
    }

    // endregion
}
