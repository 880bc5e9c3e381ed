/*
 * Shows the user's credit accounts and the transactions of the selected one, driven by three
 * LiveData streams from CreditViewModel. onViewReady starts the account load and subscribes to
 * accounts, transaction pages and the has-more flag. Once accounts arrive, the view model picks an
 * account and fetches its first page, which is rendered through CreditTransactionAdapter. Tapping
 * the country name or flag opens a sheet that switches accounts, and the adapter's show-more row
 * asks for the next page. A State.Idle value marks loading: progress bars show and content hides.
 */
package credit

import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.loadImageWithPlaceholder
import app.fragment.ext.formatCurrency
import app.fragment.ext.observeLiveData
import app.redeem.RedeemFragment
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.sheets.SingleSelectionSheet
import app.theme.BackNavigator
import app.ui.BaseFragment
import app.ui.binding.ProgressListBinding3
import com.renrinex.base.models.credit.CreditAccount
import com.renrinex.base.models.credit.CreditAccountCountry
import com.renrinex.base.models.credit.CreditTransaction
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity
import com.mivobex.utils.State
import di.injectCreditFragment
import javax.inject.Inject

class CreditFragment : BaseFragment<ProgressListBinding3>(ResourceIds.fragmentCredit) {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    private val viewModel: CreditViewModel by viewModels { viewModelFactory }

    /**
     * Built on first use in onViewReady. Its show-more callback asks the view model for the next
     * page, which starts at the number of transactions already held.
     */
    private val transactionsAdapter: CreditTransactionAdapter by lazy {
        CreditTransactionAdapter {
            trackingClient.trackEvent(StringResources.eventCreditShowMore)
            viewModel.loadTransactions()
        }
    }

    override fun createBinding(view: View): ProgressListBinding3 {
        return ProgressListBinding3.bind(view)
    }

    override fun initViews() {
        injectCreditFragment()
    }

    override fun onViewReady() {
        viewModel.loadAccounts()
        observeLiveData(viewModel.accountsLive, ::observeGetCreditAccounts)
        observeLiveData(viewModel.transactionsLive, ::observeGetCreditTransactions)
        // The view model sets this flag before emitting the transactions Success, so the adapter
        // already knows whether to append the show-more row when setItems runs.
        observeLiveData(viewModel.hasMoreLive) { transactionsAdapter.setShowMoreVisible(it) }

        binding.listRecycler.adapter = transactionsAdapter

        binding.secondaryButton.setOnClickListener {
            trackingClient.trackEvent(StringResources.eventCreditCancelClicked)
            BackNavigator().goBack(requireActivity() as BaseActivity)
        }

        binding.primaryButton.setOnClickListener {
            trackingClient.trackEvent(StringResources.eventRedeemClicked)
            goTo(RedeemFragment.newInstance(RedeemFragment.EntryPoint.WALLET))
        }
    }

    private fun observeGetCreditAccounts(state: State<Set<CreditAccount>>) {
        // The spinner shows only while loading; Success and Failure both hide it.
        binding.loadingProgressBar.visibility = if (state is State.Idle) View.VISIBLE else View.GONE

        when (state) {
            is State.Success -> {
                // An account list that loaded but is empty shows the status text instead of the
                // content.
                if (state.data.isEmpty()) {
                    binding.contentGroup.visibility = View.GONE
                    binding.statusText.visibility = View.VISIBLE
                } else {

                    binding.contentGroup.visibility = View.VISIBLE
                    binding.statusText.visibility = View.GONE

                    // handleAccountsResponse chooses selectedAccount before emitting Success, so
                    // it is already set here.
                    bindSelectedAccount()
                    bindCountrySelector(state.data)
                }
            }
            is State.Failure -> showSnackbarWithAction(
                getErrorMessageFromErrorCode(state.errorCode),
            ) { viewModel.loadAccounts() }
            else -> Unit
        }
    }

    private fun observeGetCreditTransactions(state: State<Set<CreditTransaction>>) {
        val isIdle = state is State.Idle
        // Idle is emitted only for a first page or after an account switch, so loading further
        // pages keeps the list on screen.
        binding.listProgressBar.visibility = if (isIdle) View.VISIBLE else View.GONE
        binding.listGroup.visibility = if (isIdle) View.GONE else View.VISIBLE

        when (state) {
            is State.Success -> {
                // Clears a snackbar left by an earlier failure, for example after its retry action
                // succeeded.
                dismissSnackbar()
                if (state.data.isEmpty()) {
                    binding.listGroup.visibility = View.GONE
                    binding.statusText.visibility = View.VISIBLE
                } else {
                    binding.listGroup.visibility = View.VISIBLE
                    binding.statusText.visibility = View.GONE
                    // The set holds every page loaded so far for the account, not just the newest
                    // one.
                    transactionsAdapter.setItems(state.data.toList())
                }
            }

            is State.Failure -> {
                // Rebinding resets the show-more row from its spinner back to its button, so the
                // user can try again.
                transactionsAdapter.notifyDataSetChanged()
                // After a failed account switch the held transactions still belong to the previous
                // account, so the list stays hidden; a failed extra page keeps the loaded rows
                // visible.
                binding.listGroup.visibility =
                    if (viewModel.isAccountChanged) View.GONE else View.VISIBLE
                showSnackbarWithAction(
                    getErrorMessageFromErrorCode(state.errorCode),
                ) { viewModel.loadTransactions() }
            }
            else -> Unit
        }
    }

    private fun bindSelectedAccount() {
        val account = viewModel.selectedAccount ?: return

        binding.firstInfoText.text = account.country.name
        binding.statusImage.loadImageWithPlaceholder(account.country.getImageUrl())

        binding.headerText.text = formatCurrency(account.remainingBalance, account.currency.id)
    }

    private fun bindCountrySelector(accounts: Set<CreditAccount>) {
        // The country list is built at click time from the account set of the latest Success; each
        // Success rebinds both listeners.
        val listener = View.OnClickListener {
            val countries = accounts.map { it.country }
            SingleSelectionSheet.show(
                manager = childFragmentManager,
                items = countries,
                title = getString(StringResources.creditSelectCountryTitle),
                selectedItem = viewModel.selectedAccount?.country,
            ) {
                // The cast expects the sheet to return one of the countries passed in. A country
                // with no matching account yields null, which selectAccount ignores.
                val account =
                    viewModel.findAccountByCountry((it as CreditAccountCountry).id)
                // Picking the current country again does nothing, so no reload is started.
                if (account != viewModel.selectedAccount) {
                    viewModel.selectAccount(account)
                    bindSelectedAccount()
                }
            }
        }

        binding.firstInfoText.setOnClickListener(listener)
        binding.statusImage.setOnClickListener(listener)
    }

    companion object {

        fun create(): CreditFragment {
            return CreditFragment()
        }
    }
}
