/*
 * Loads credit accounts and pages of their transactions through apiService, keeps them in
 * insertion-ordered sets and publishes each load as State values. loadAccounts emits Idle; the
 * response handler then replaces the account set, reselects an account (which starts
 * loadTransactions) and emits Success. Transaction pages accumulate, and every stored transaction
 * is stamped with the selected account. isAccountChanged compares that stamp with the current
 * selection, so a switch restarts paging at offset 0 and clears the old list. hasMoreLive reports
 * whether the server total exceeds the number of transactions held.
 */
package credit

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.subscribeMaybe
import com.renrinex.base.data.network.responses.GetCreditAccountsResponse
import com.renrinex.base.data.network.responses.GetCreditTransactionsResponse
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.utils.State
import retrofit2.Response

class CreditViewModel(
    private val networkClient: api.ApiClient,
    private val apiService: api.ApiService,
    private val imagesUrlsHelper: app.booking.support.ImageUrlBuilder,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val accountsState = app.fragment.ext.SingleLiveEvent<State<Set<com.renrinex.base.models.credit.CreditAccount>>>()
    val accountsLive: LiveData<State<Set<com.renrinex.base.models.credit.CreditAccount>>> get() = accountsState

    private val transactionsState = app.fragment.ext.SingleLiveEvent<State<Set<com.renrinex.base.models.credit.CreditTransaction>>>()
    val transactionsLive: LiveData<State<Set<com.renrinex.base.models.credit.CreditTransaction>>> get() = transactionsState

    private val hasMoreState = app.fragment.ext.SingleLiveEvent<Boolean>()
    val hasMoreLive: LiveData<Boolean> get() = hasMoreState

    /**
     * LinkedHashSet keeps server order and drops entries that are equal to ones already held; a
     * repeated transaction therefore lowers the size used for the offset and for hasMore.
     */
    private val accounts = LinkedHashSet<com.renrinex.base.models.credit.CreditAccount>()
    private val transactions = LinkedHashSet<com.renrinex.base.models.credit.CreditTransaction>()

    // Paging restarts from zero once the loaded transactions belong to another account
    private val transactionsOffset
        get() = if (isAccountChanged) 0 else transactions.size

    /**
     * For example, 40 transactions stamped with account A while B is selected gives true, and the
     * offset becomes 0. An empty set always gives false.
     */
    val isAccountChanged
        get() = transactions.isNotEmpty() && transactions.first().creditAccount != selectedAccount

    /**
     * Assigned only by selectAccount.
     */
    var selectedAccount: com.renrinex.base.models.credit.CreditAccount? = null
        private set

    private fun handleAccountsResponse(response: Response<GetCreditAccountsResponse>) {
        // A successful status with no body is also treated as a failure, with the error code
        // parsed from the response.
        if (response.isSuccessful() && response.body() != null) {
            val body = response.body()!!
            storeAccounts(body.creditAccounts)

            val homeCountry = preferencesManager.loggedInUser?.homeCountry
            val currentAccount = selectedAccount

            // Keep the current account if still present, else the home country's, else the first one
            val selection = accounts.firstOrNull { currentAccount != null && it.id == currentAccount.id }
                ?: findAccountByCountry(homeCountry?.id)
                ?: accounts.firstOrNull()

            // If there are no accounts, the selection is null, selectAccount does nothing and no
            // transactions are loaded. Otherwise the transaction load starts before the accounts
            // Success is emitted.
            selectAccount(selection)
            accountsState.value = State.Success(accounts)
        } else {
            accountsState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun handleTransactionsResponse(response: Response<GetCreditTransactionsResponse>) {
        if (response.isSuccessful() && response.body() != null) {

            // On a switch, the previous account's transactions are dropped, so the first page of
            // the new account replaces them rather than being appended.
            if (isAccountChanged) {
                transactions.clear()
            }

            val body = response.body()!!
            storeTransactions(body.creditTransactions)
            // For example, a total of 45 with 40 held gives true; with 45 held it gives false.
            hasMoreState.value = body.total > transactions.size

            transactionsState.value = State.Success(transactions)
        } else {
            transactionsState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    fun selectAccount(account: com.renrinex.base.models.credit.CreditAccount?) {
        if (account == null) return

        // Selecting the already selected account still reloads; the fragment filters out that
        // case.
        selectedAccount = account
        loadTransactions()
    }

    private fun storeAccounts(list: List<com.renrinex.base.models.credit.CreditAccount>) {
        accounts.clear()
        accounts.addAll(list)

        // map is used only for its side effect: it sets the image URL on each account's country
        // object.
        accounts.map {
            it.country.setImageUrl(imagesUrlsHelper.getCountryImageUrl(it.country.id))
        }
    }

    private fun storeTransactions(list: List<com.renrinex.base.models.credit.CreditTransaction>) {
        transactions.addAll(list)
        // Every held transaction, not just the new page, is stamped with the current selection.
        transactions.map {
            it.creditAccount = selectedAccount
        }
    }

    fun loadTransactions() {
        // Idle is emitted only for a first page or after a switch; further pages load without
        // hiding the list.
        if (transactions.isEmpty() || isAccountChanged) {
            transactionsState.value = State.Idle
        }

        // Requires an account to have been selected, or the assertion throws. The captured value
        // is compared with selectedAccount when the response arrives.
        val requestedAccount = selectedAccount!!
        // Requests 20 transactions starting at transactionsOffset: 40 held for the same account
        // gives offset 40, and after a switch it gives 0.
        addDisposable(
            apiService.getCreditTransactions(
                requestedAccount.id,
                transactionsOffset,
                20
            ).subscribeMaybe(
                onSuccess = {
                    // A page for an account that is no longer selected is not stored.
                    if (requestedAccount == selectedAccount) handleTransactionsResponse(it!!)
                },
                onError = {
                    transactionsState.value = State.Failure()
                }
            )
        )
    }

    fun loadAccounts() {
        // Every call, including a retry from the snackbar, shows the loading state again.
        accountsState.value = State.Idle

        addDisposable(
            apiService.getCreditAccounts()
                .subscribeMaybe(
                    onSuccess = { handleAccountsResponse(it!!) },
                    onError = {
                        accountsState.value = State.Failure()
                    }
                )
        )
    }

    fun findAccountByCountry(countryId: String?): com.renrinex.base.models.credit.CreditAccount? {
        // Returns the first account whose country id matches; a null id matches only a country
        // whose id is null.
        return accounts.firstOrNull { it.country.id == countryId }
    }
}
