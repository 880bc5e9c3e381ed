/*
 * Loads the reward history from the loyalty interactor and publishes each stage as a ViewState:
 * Loading first, then Success with the rewards or Error with a code. loadRewards sets Loading
 * before it subscribes, so observers see the request start. The subscription is passed to
 * addDisposable. Each update copies the current state, so fields not named keep their earlier
 * values.
 */
package app.rewards

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.livedata.updateValue
import app.log.AppLogger
import com.renrinex.base.models.loyalty.Reward
import com.mivobex.data.network.interactors.LoyaltyInteractor

class RewardsViewModel(
    private val loyaltyInteractor: LoyaltyInteractor
) : BaseViewModel() {

    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object Success : LoadState()
        object Error : LoadState()
    }

    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val rewards: List<Reward> = emptyList(),
        val errorCode: String? = null
    )

    /**
     * The state starts as Idle, with no rewards and no error code.
     */
    private val _viewState = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    fun loadRewards() {
        _viewState.updateValue {
            copy(loadState = LoadState.Loading)
        }

        addDisposable(
            loyaltyInteractor
                .getRewardHistory()
                .subscribeMaybe(
                    { history ->
                        _viewState.updateValue {
                            copy(
                                loadState = LoadState.Success,
                                rewards = history.rewards
                            )
                        }
                    },
                    { throwable ->
                        AppLogger.logException(tag(),"error fetching category", throwable)

                        // Only loadState and errorCode are replaced, so rewards from an earlier
                        // success stay in the state.
                        _viewState.updateValue {
                            copy(
                                loadState = LoadState.Error,
                                errorCode = throwable.errorCodeOf()
                            )
                        }
                    }
                )
        )
    }
}
