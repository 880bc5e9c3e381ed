/*
 * Loads a category and then its children, which are either speciality groups or sub-categories,
 * and publishes each step as a new ViewState copied from the last one. selectCategory and
 * loadCategory set Loading; a fetched category then leads into loadChildren, which chooses the
 * request from childType. Each success sets its own loaded state with its lists, and each failure
 * logs and sets Error with an error code. The category, groups and specialities getters read the
 * latest state.
 */
package app.booking.categories

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import com.renrinex.base.data.network.responses.category.GetSpecialitiesResponse
import com.renrinex.base.models.category.Category
import com.renrinex.base.models.category.CategoryChildType
import com.renrinex.base.models.category.CategoryGroup
import com.renrinex.base.models.category.CategorySpeciality
import com.mivobex.data.network.interactors.CategoryInteractor

class CategoryViewModel(
    private val categoryInteractor: CategoryInteractor
) : BaseViewModel() {

    companion object {
        private const val STATUS_ACTIVE = "active"
    }

    // region ViewState
    private val stateHolder = SingleLiveEvent(ViewState.INITIAL)
    val state: LiveData<ViewState> = stateHolder
    /**
     * Read from the current value each time; with no value they give null or an empty list.
     */
    val category: Category? get() = stateHolder.value?.category
    val groups: List<CategoryGroup> get() = stateHolder.value?.groups ?: emptyList()
    val specialities: List<CategorySpeciality> get() = stateHolder.value?.specialities ?: emptyList()
    // endregion

    fun selectCategory(category: Category) {
        // The chosen category is stored at once, so it is present while its children load.
        updateValue(stateHolder) {
            copy(
                loadState = LoadState.Loading,
                category = category
            )
        }
        // A category that already has a childType goes straight to its children; without one, the
        // full category is fetched by stub first.
        if (category.childType != null) {
            loadChildren(category)
        } else {
            loadCategory(category.stub)
        }
    }

    fun loadCategory(stub: String) {
        updateValue(stateHolder) {
            copy(
                loadState = LoadState.Loading
            )
        }
        addDisposable(categoryInteractor.getCategory(STATUS_ACTIVE, stub).subscribeMaybe(
            ::onCategoryLoaded,
            ::onCategoryError
        ))
    }

    private fun onCategoryLoaded(category: Category) {
        updateValue(stateHolder) { copy(category = category) }
        // The fetched category replaces the selected one. If its childType matches neither branch
        // in loadChildren, nothing more loads and loadState stays Loading.
        loadChildren(category)
    }

    private fun onCategoryError(e: Throwable) {
        AppLogger.logException(tag(), "error fetching category", e)
        // Only loadState and errorCode change; the category and any lists from earlier states are
        // kept.
        updateValue(stateHolder) { copy(
            loadState = LoadState.Error,
            errorCode = e.errorCodeOf()
        )}
    }

    private fun loadChildren(category: Category) {
        // Only these two child types start a request.
        if (category.childType == CategoryChildType.SPECIALITIES) {
            loadSpecialities(category.stub)
        } else if (category.childType == CategoryChildType.CATEGORIES) {
            loadSubCategories(category.stub)
        }
    }

    private fun loadSpecialities(stub: String) {
        addDisposable(categoryInteractor.getSpecialities(STATUS_ACTIVE, stub).subscribeMaybe(
            ::onSpecialitiesLoaded,
            ::onSpecialitiesError
        ))
    }

    private fun onSpecialitiesLoaded(response: GetSpecialitiesResponse) {
        // Groups and specialities are replaced together; subCategories from an earlier state stay
        // as they were.
        updateValue(stateHolder) { copy(
            loadState = LoadState.SpecialitiesLoaded,
            groups = response.groups,
            specialities = response.specialities
        )}
    }

    private fun onSpecialitiesError(e: Throwable) {
        AppLogger.logException(tag(), "error fetching specialities", e)
        updateValue(stateHolder) { copy(
            loadState = LoadState.Error,
            errorCode = e.errorCodeOf()
        )}
    }

    private fun loadSubCategories(stub: String) {
        addDisposable(categoryInteractor.getCategoriesForStub(STATUS_ACTIVE, stub).subscribeMaybe(
            ::onSubCategoriesLoaded,
            ::onSubCategoriesError
        ))
    }

    private fun onSubCategoriesLoaded(categories: List<Category>) {
        // Groups and specialities from an earlier state are kept, since copy changes only these
        // two fields.
        updateValue(stateHolder) { copy(
            loadState = LoadState.SubCategoriesLoaded,
            subCategories = categories
        )}
    }

    private fun onSubCategoriesError(e: Throwable) {
        AppLogger.logException(tag(), "error fetching sub-categories", e)
        updateValue(stateHolder) { copy(
            loadState = LoadState.Error,
            errorCode = e.errorCodeOf()
        )}
    }

    // region Data types
    sealed class LoadState {
        /**
         * Used only by INITIAL, before any load starts.
         */
        object Idle : LoadState()
        object Loading: LoadState()
        object Error : LoadState()
        object SpecialitiesLoaded : LoadState()
        object SubCategoriesLoaded : LoadState()
    }

    data class ViewState(
        val loadState: LoadState,
        val category: Category?,
        val groups: List<CategoryGroup>,
        val specialities: List<CategorySpeciality>,
        val subCategories: List<Category>,
        val errorCode: String?
    ) {
        companion object {
            val INITIAL: ViewState
                get() {
                    return ViewState(
                        loadState = LoadState.Idle,
                        category = null,
                        groups = emptyList(),
                        specialities = emptyList(),
                        subCategories = emptyList(),
                        errorCode = null
                    )
                }
        }
    }
    // endregion
}
