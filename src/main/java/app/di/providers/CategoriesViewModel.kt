/*
 * Holds the state of a category list screen and fills it from CategoryInteractor. loadCategories
 * sets the state to Loading, asks the interactor for categories with status "active", and sends
 * the result to a success or a failure handler. Each step builds a new ViewState by copying the
 * current one and publishes it through updateValue, where the lambda gets the current state as
 * this. Observers read the state only through liveState.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.collectIn
import app.coroutines.netTransform
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.startup.ResponseParser
import com.mivobex.data.network.interactors.CategoryInteractor
import com.renrinex.base.models.category.Category

class CategoriesViewModel(private val categoryInteractor: CategoryInteractor) : ViewModel() {

    companion object {
        const val STATUS_ACTIVE = "active"
    }

    sealed interface LoadState {
        object Idle : LoadState // we haven't started loading data
        object Loading : LoadState // data is currently loading
        object Success : LoadState // data has loaded
        object Error : LoadState // an error has occurred
    }

    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val categories: List<Category> = emptyList(),
        val errorCode: String? = null,
    )

    private val state = SingleLiveEvent(ViewState())
    val liveState: LiveData<ViewState> = state

    /**
     * Only loadState and errorCode change, so a failed reload keeps the categories from an earlier
     * success on screen.
     */
    private fun withError(e: Throwable, viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Error,
            errorCode = ResponseParser.parse(e),
        )
    }

    private fun handleFetchCategoriesFailure(e: Throwable) {
        AppLogger.logException(getClassName(), "error fetching categories", e)
        state.updateValue { withError(e, this) }
    }

    /**
     * Replaces the whole list, and an empty list still counts as Success.
     */
    private fun withCategories(categories: List<Category>, viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Success,
            categories = categories,
        )
    }

    private fun handleFetchCategoriesSuccess(categories: List<Category>) {
        state.updateValue { withCategories(categories, this) }
    }

    private fun withLoading(viewState: ViewState): ViewState {
        return viewState.copy(
            loadState = LoadState.Loading,
        )
    }

    /**
     * The collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun loadCategories() {
        state.updateValue { withLoading(this) }

        categoryInteractor
            .getCategoriesForAppointment(STATUS_ACTIVE)
            .netTransform(::handleFetchCategoriesSuccess, ::handleFetchCategoriesFailure)
            .collectIn(viewModelScope)

    }
}
