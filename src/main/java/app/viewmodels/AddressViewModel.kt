/*
 * Loads the addresses through the interactor and publishes the outcome as a single ViewState.
 * fetchAddresses sets Loading. On success it stores the list with Loaded, and on failure it logs
 * the throwable and sets Error with its code.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.fragment.ext.subscribeMaybe
import app.rx.launchIn
import app.startup.errorCode
import com.mivobex.data.network.interactors.AddressesInteractor
import com.renrinex.base.models.Address

class AddressViewModel(
    private val addressInteractor: AddressesInteractor
) : ViewModel() {

    private val mutableState = SingleLiveEvent(ViewState())
    val state: LiveData<ViewState> = mutableState

    /**
     * addresses stays empty until a fetch succeeds. A later failed fetch keeps the list from an
     * earlier success, because copy does not touch it.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val addresses: List<Address> = emptyList(),
        val selectedAddress: Address? = null,
        val errorCode: String? = null
    )

    sealed interface LoadState {
        object Idle : LoadState
        object Loading : LoadState
        object Loaded : LoadState
        object Error : LoadState
    }

    fun fetchAddresses() {
        mutableState.updateValue { copy(loadState = LoadState.Loading) }

        val collectJob = addressInteractor.fetchAddresses()
            .subscribeMaybe({ handleFetchAddressesSuccess(it.filterIsInstance<Address>()) }, ::handleFetchAddressesFailure)

        collectJob.launchIn(viewModelScope)
    }

    private fun handleFetchAddressesSuccess(addresses: List<Address>) {
        mutableState.updateValue { copy(loadState = LoadState.Loaded, addresses = addresses) }
    }

    private fun handleFetchAddressesFailure(e: Throwable) {
        AppLogger.logException(getClassName(), "error fetching addresses", e)
        mutableState.updateValue { copy(loadState = LoadState.Error, errorCode = e.errorCode()) }
    }
}
