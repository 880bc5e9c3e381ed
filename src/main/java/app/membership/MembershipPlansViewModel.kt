/*
 * Holds the state for the membership plans screen and for creating a subscription. Each operation
 * sets its state to Loading and starts an ApiService call in viewModelScope, and its handlers then
 * publish Success or Failure. Both states start as Idle. Loaded plans are also kept in a list that
 * the fragment reads by tab index.
 */
package app.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.rx.launchIn
import app.fragment.ext.subscribeMaybe
import com.renrinex.base.data.network.requests.MembershipSubscriptionRequest
import com.renrinex.base.data.network.responses.GetMembershipPlansResponse
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.membership.MembershipPlan
import com.mivobex.data.preferences.PreferencesManager
import app.fragment.ext.SingleLiveEvent
import com.mivobex.utils.State
import retrofit2.Response
import app.startup.AppPlugin

class MembershipPlansViewModel(
    private val networkClient: AppPlugin,
    private val apiService: ApiService,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    private val plansState = SingleLiveEvent<State<List<MembershipPlan>>>()
    private val subscriptionState = SingleLiveEvent<State<Any>>()

    /**
     * State.Success is given this same list, so a later load clears and refills what an earlier
     * observer received.
     */
    private val _plans = ArrayList<MembershipPlan>()
    val plans: List<MembershipPlan> get() = _plans

    val plansLiveData: LiveData<State<List<MembershipPlan>>> get() = plansState
    val subscriptionLiveData: LiveData<State<Any>> get() = subscriptionState

    init {
        plansState.value = State.Idle
        subscriptionState.value = State.Idle
    }

    fun loadPlans() {
        plansState.value = State.Loading
        // Null when no user is logged in or the user has no home city; it is passed on to the
        // request as is.
        val cityId = preferencesManager.getLoggedInUser()?.homeCity?.id
        apiService.getMembershipPlans(cityId)
            .subscribeMaybe(::handleLoadResult, ::handleLoadError)
            .launchIn(viewModelScope)
    }

    private fun handleLoadResult(response: Response<GetMembershipPlansResponse>) {
        // Success needs both a 2xx status and a body; any other response is turned into an error
        // code by networkClient.
        if (response.isSuccessful && response.body() != null) {
            _plans.clear()
            _plans.addAll(response.body()!!.plans)
            plansState.value = State.Success(_plans)
        } else {
            plansState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    /**
     * The throwable is dropped, so the failure carries no error code.
     */
    private fun handleLoadError(throwable: Throwable) {
        plansState.value = State.Failure()
    }

    fun subscribe(
        planId: String,
        paymentMethodId: String,
        autoRenew: Boolean?,
        chargeTokenData: PaymentData.ChargeTokenData?
    ) {
        subscriptionState.value = State.Loading
        // paymentMethodId goes first here, before planId, which is the reverse of the order of
        // this method's parameters.
        val request = MembershipSubscriptionRequest(paymentMethodId, planId, true, autoRenew, chargeTokenData)

        apiService.createSubscription(request)
            .subscribeMaybe(::handleSubscribeResult, ::handleSubscribeError)
            .launchIn(viewModelScope)
    }

    private fun handleSubscribeResult(response: Response<*>?) {
        subscriptionState.value = State.Success(response!!)
    }

    private fun handleSubscribeError(throwable: Throwable) {
        subscriptionState.value = State.Failure()
    }
}
