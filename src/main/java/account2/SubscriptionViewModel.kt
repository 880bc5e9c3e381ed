/*
 * Loads the account's balances and membership status on request, exposes each as an observable
 * state, and builds the membership banner once. Each fetch method first sets its state to Idle and
 * then subscribes through the API service. The base class keeps the subscription until the model
 * is cleared. The response handlers turn each answer into Success or Failure, with a parsed error
 * code when the server answered.
 */
package account2

import androidx.lifecycle.LiveData
import api.ApiService
import app.banner.BannerActionModel
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.resources3.DrawableIds
import app.startup.AppPlugin
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.utils.State
import com.renrinex.base.data.network.responses.GetCreditsBalancesResponse
import com.renrinex.base.data.network.responses.MySubscriptionsResponse
import com.renrinex.base.models.CreditsBalance
import retrofit2.Response

/**
 * The account tab's model (ProfileFragment): the wallet balances, whether the user has an active
 * membership, and the membership banner configured for the user's home city.
 */
class SubscriptionViewModel(
    private val apiService: ApiService,
    private val networkClient: AppPlugin,
    private val configProvider: ConfigProvider,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val mutableCreditsBalances = SingleLiveEvent<State<List<CreditsBalance>>>()
    val creditsBalances: LiveData<State<List<CreditsBalance>>> = mutableCreditsBalances

    private val mutableSubscriptions = SingleLiveEvent<State<Boolean>>()

    /**
     * Success carries true when one of the user's subscriptions is not cancelled.
     */
    val subscriptions: LiveData<State<Boolean>> = mutableSubscriptions

    /**
     * Membership banner for the user's home country and city, if one is configured.
     */
    val banner: BannerActionModel? by lazy {
        // Runs once, on the first read of banner, so a later change of the logged-in user or their
        // home city does not rebuild it.
        val user = preferencesManager.loggedInUser
        val cityId = user?.homeCity?.id
        val countryId = user?.homeCountry?.id
        // Without a logged-in user, a home city or a home country there is no banner, and the
        // config is not asked.
        if (cityId == null || countryId == null) {
            null
        } else {
            // A null from the config for that country and city also leaves the banner null.
            configProvider.getCheckoutMembershipBanner(countryId, cityId)?.let {
                BannerActionModel(
                    title = it.bannerText,
                    logoRes = DrawableIds.membershipBannerLogo,
                    buttonText = it.buttonText,
                    uri = it.url,
                )
            }
        }
    }

    fun fetchCreditsBalances() {
        // Idle is set before subscribing, so observers see the previous result cleared while the
        // request runs.
        mutableCreditsBalances.value = State.Idle
        addDisposable(apiService.creditBalances.subscribeMaybe(::onBalancesResponse, ::onBalancesError))
    }

    fun fetchSubscriptions() {
        mutableSubscriptions.value = State.Idle
        addDisposable(apiService.subscriptions.subscribeMaybe(::onSubscriptionsResponse, ::onSubscriptionsError))
    }

    private fun onBalancesResponse(response: Response<GetCreditsBalancesResponse>) {
        val body = response.body()
        // A successful status with an empty body counts as a failure, carrying the error code the
        // network client parses from the response.
        mutableCreditsBalances.value = if (response.isSuccessful && body != null) {
            State.Success(body.creditsBalances)
        } else {
            State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun onBalancesError(error: Throwable) {
        AppLogger.logException(tag(), "error while getting credits balances", error)
        // Failure without a code marks a request that got no answer at all.
        mutableCreditsBalances.value = State.Failure()
    }

    private fun onSubscriptionsResponse(response: Response<MySubscriptionsResponse>) {
        val body = response.body()
        mutableSubscriptions.value = if (response.isSuccessful && body != null) {
            // True when at least one subscription is not cancelled: one cancelled and one active
            // gives true, and an empty list gives false.
            State.Success(body.subscriptions.any { !it.isCancelled() })
        } else {
            State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun onSubscriptionsError(error: Throwable) {
        AppLogger.logException(tag(), "error while getting subscriptions", error)
        mutableSubscriptions.value = State.Failure()
    }
}
