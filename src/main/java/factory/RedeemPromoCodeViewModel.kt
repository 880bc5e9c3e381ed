/*
 * Holds the promo code redemption state for RedeemPromoCodeFragment and runs the redemption call.
 * redeemCode moves the state to Loading and subscribes to applyPromoCode on BasketApiRepository.
 * The success or error callback then moves it to Success, or to Error with an error code. The
 * subscription is registered through addDisposable.
 */
package factory

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeMaybe
import app.livedata.updateValue
import app.log.AppLogger
import com.mivobex.data.network.interactors.BasketApiRepository

class RedeemPromoCodeViewModel(
    private val basketInteractor: BasketApiRepository
): BaseViewModel() {

    /**
     * Starts Idle and is exposed read-only through state, so only this class changes it.
     */
    private val stateHolder = SingleLiveEvent<ViewState>(ViewState.initial())
    val state: LiveData<ViewState> = stateHolder

    /**
     * errorCode is only set when entering Error; Loading and Success are built with copy and keep
     * the previous code, so a retry after a failure goes to Loading with the old code still
     * present.
     */
    data class ViewState(
        val loadState: LoadState,
        val errorCode: String?,
    ) {
        companion object {
            fun initial(): ViewState {
                return ViewState(LoadState.Idle, null)
            }
        }
    }

    sealed class LoadState {
        object Idle : LoadState()
        object Loading: LoadState()
        object Success: LoadState()
        object Error: LoadState()
    }

    fun redeemCode(code: String) {
        stateHolder.updateValue {
            setLoadingState(this)
        }

        addDisposable(basketInteractor
            .applyPromoCode(code)
            .subscribeMaybe(
                {
                    onRedeemSuccess(it)
                }, {
                    onRedeemError(it)
                }
            )
        )
    }

    private fun setLoadingState(viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Loading
        )
    }

    /**
     * The Unit result carries nothing; only the move to Success matters.
     */
    private fun onRedeemSuccess(result: Unit) {
        stateHolder.updateValue {
            setSuccessState(this)
        }
    }

    private fun setSuccessState(viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Success
        )
    }

    private fun onRedeemError(throwable: Throwable) {
        AppLogger.logException(getClassName(), "error redeeming code", throwable)
        stateHolder.updateValue {
            setErrorState(throwable, this)
        }
    }

    private fun setErrorState(throwable: Throwable, viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Error,
            errorCode = throwable.errorCodeOf()
        )
    }
}
