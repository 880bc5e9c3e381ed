/*
 * Holds the therapists list screen's state and runs its fetches and favourite changes.
 * fetchTherapists first asks for the ordered ids of available therapists, filtered by category
 * stub and favourite filters when a stub is set, and splits them into pages of PAGE_SIZE.
 * fetchCurrentPage then loads therapist summaries one page at a time, and each reloadTherapists
 * call fetches the next page. Everything the screen renders lives in one immutable ViewState,
 * replaced through updateValue. favouriteUpdateFlow carries one-off events: Cleared at each new
 * fetch, PageAdvanced when the last page arrives, and Update after a favourite add or remove
 * succeeds.
 */
package booking.therapists

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrinex.base.data.network.responses.therapists.GetAvailableTherapistsResponse
import com.renrinex.base.models.FavouriteType
import com.renrinex.base.models.therapists.TherapistSummary
import com.mivobex.data.network.interactors.CategoryInteractor
import com.mivobex.data.network.interactors.TherapistInteractor
import androidx.lifecycle.MutableLiveData
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.logException
import app.rx.addTo
import app.rx.subscribeBy
import app.startup.ResponseParser

class TherapistsListViewModel(
  private val categoryInteractor: CategoryInteractor,
  private val therapistsInteractor: TherapistInteractor
) : ViewModel() {

  /**
   * Every change replaces this value with a modified copy, so the getters below always read the
   * latest step.
   */
  private val viewState = MutableLiveData(ViewState())

  private val favouriteUpdateState = MutableLiveData<ActionState>(ActionState.NoUpdate)

  /**
   * Maps each filter key to its chosen option. It is kept across fetches and is only sent when a
   * category stub is set.
   */
  private val favouriteFilters = HashMap<String,String>()

  val viewStateFlow: LiveData<ViewState> = viewState
  val favouriteUpdateFlow: LiveData<ActionState> = favouriteUpdateState

  private val categoryStub: String?
    get() = viewState.value?.categoryStub

  // Index of the page to fetch, derived from the number of therapists loaded so far
  private val currentPage: Int
    get() = therapists.size / PAGE_SIZE

  /**
   * The ids of the page that currentPage points at. Callers check that currentPage is within
   * therapistsIds first, since indexing past the end throws.
   */
  private val currentPageIndex: List<Long>
    get() = therapistsIds[currentPage]

  /**
   * True when there is no state, and stays true until a fetch response says otherwise.
   */
  val isRequiresTherapistSelection: Boolean
    get() = viewState.value?.requiresTherapistSelection ?: true

  val selectedTherapist: TherapistSummary?
    get() {
      val therapist = therapists
      // With no selected id this returns null. Otherwise it only matches a therapist that is
      // already loaded, so it stays null until the page holding that id arrives;
      // handleFetchTherapistsSuccess puts the selected worker first, so that is the first page.
      val id = viewState.value?.let { return@let it.selectedTherapistId } ?: return null
      return therapist.find { it.id == id }
    }

  val therapists: Set<TherapistSummary>
    get() = viewState.value?.therapists ?: emptySet()

  private val therapistsIds: List<List<Long>>
    get() = viewState.value?.therapistsIds ?: emptyList()

  /**
   * Sets the current category stub. The therapists fetched will be based on this stub.
   */
  fun setCategoryStub(categoryStub: String?) {
    viewState.updateValue { withCategoryStub(categoryStub, this) }
  }

  private fun withCategoryStub(categoryStub: String?, existingState: ViewState): ViewState {
    return existingState.copy(
      categoryStub = categoryStub
    )
  }

  /**
   * This only empties the loaded ids and therapists. The list stays empty until fetchTherapists
   * runs again with the new filter.
   */
  fun setFavouriteFilter(filterKey: String, selectedOptionKey: String) {
    // Add / replace the filter option
    favouriteFilters[filterKey] = selectedOptionKey

    // Reset cached list
    viewState.updateValue { withClearedFilters(this) }
  }

  private fun withClearedFilters(existingState: ViewState): ViewState {
    return existingState.copy(
      therapistsIds = emptyList(),
      therapists = emptySet()
    )
  }

  /**
   * Add the therapist to the favourites list.
   */
  fun addTherapistToFavourites(id: Long) {
    // The screen sees FavouriteAdding now, then FavouriteAdded or FavouriteAddFailed when the call
    // ends.
    viewState.updateValue { withLoadingState(this) }

    therapistsInteractor.addFavourite(id = id, type = FavouriteType.THERAPIST)
        .subscribeBy({
          onAddFavouriteSuccess(id, it)
        }, {
          onAddFavouriteFailure(it)
        })
        .addTo(viewModelScope)
  }

  private fun withLoadingState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteAdding
    )
  }

  /**
   * Starts over from page 0. The list is emptied and the update flow set to Cleared before the id
   * request, so the response is applied to an empty state.
   */
  fun fetchTherapists() {
    // Reset the therapists before performing an initial fetch
    viewState.updateValue { withInitialFetchState(this) }

    // Clear any previous update state
    favouriteUpdateState.updateValue { resetFavouriteUpdate(this) }

    val category = categoryStub
    // Without a category stub the favourite filters are not sent.
    val request = if (category == null) {
      therapistsInteractor.fetchAvailableTherapists("active")
    } else {
      categoryInteractor.getAvailableTherapists("active", stub = category, filterQuery = joinFilters())
    }

    request.subscribeBy(::handleFetchTherapistsSuccess, ::handleFetchTherapistsFailure).addTo(viewModelScope)
  }

  private fun withInitialFetchState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.InitialFetching,
      therapistsIds = emptyList(),
      therapists = emptySet()
    )
  }

  /**
   * Joins entries with the default ", " separator, each written as key_value. For example,
   * gender=female and level=pro give "gender_female, level_pro", in HashMap iteration order.
   */
  private fun joinFilters() = favouriteFilters.entries.joinToString { it.formatFilterEntry() }

  private fun Map.Entry<String, String>.formatFilterEntry() = "${this.key}_${this.value}"

  private fun handleFetchTherapistsSuccess(response: GetAvailableTherapistsResponse) {
    val therapists = response.ids.toMutableList()

    // Add the selected worker to the top of the list if it is not already present
    val workerId = response.selectedWorkerId?.toLong()
    // A selected worker missing from the ids is inserted at index 0, so it lands on the first
    // page. For example, ids [7, 9] with selected worker 3 become [3, 7, 9].
    if (workerId != null && !therapists.contains(workerId)) {
      therapists.add(0, workerId)
    }

    // The state must be updated before fetchCurrentPage, because currentPage and currentPageIndex
    // read therapistsIds from it.
    viewState.updateValue { withResponseApplied(therapists, response, this) }

    fetchCurrentPage()
  }

  /**
   * Pages are PAGE_SIZE chunks, with the last one shorter. Service names are deduplicated, and
   * null services give an empty list.
   */
  private fun withResponseApplied(therapists: List<Long>, response: GetAvailableTherapistsResponse, existingState: ViewState): ViewState {
    return existingState.copy(
        therapistsIds = therapists.chunked(PAGE_SIZE),
        serviceNames = response.services?.map { it.localisedSpecialityName }?.let { it.distinct() } ?: emptyList(),
        selectedTherapistId = response.selectedWorkerId,
        requiresTherapistSelection = response.requiresWorkerSelection
    )
  }

  /**
   * Handles failure of both the id request and a page request. errorCode stays in later copies
   * until another failure replaces it.
   */
  private fun handleFetchTherapistsFailure(error: Throwable) {
    logException(getClassName(), "error fetching therapists", error)

    viewState.updateValue { withFetchFailedState(error, this) }
  }

  private fun withFetchFailedState(error: Throwable, existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FetchFailed,
      errorCode = ResponseParser.parseErrorCode(error)
    )
  }

  /**
   * Fetches the therapists for the current page.
   */
  fun reloadTherapists() {
    // Marks the state as Reloading and requests the page after the summaries already held, so this
    // is the call that loads more.
    viewState.updateValue { withReloadingState(this) }

    fetchCurrentPage()
  }

  private fun withReloadingState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.Reloading
    )
  }

  /**
   * The page is worked out from how many summaries are held, not from a counter. With 45 ids the
   * pages hold 20, 20 and 5; holding 0, 20 and 40 summaries gives currentPage 0, 1 and 2 in turn.
   * With 40 ids and 40 summaries, currentPage is 2, past lastIndex 1, so no request is made.
   */
  private fun fetchCurrentPage() {
    // With no ids, or with every page already loaded, there is nothing left to page through, so the
    // state goes straight to Loaded without a request.
    if (currentPage > therapistsIds.lastIndex) {
      viewState.updateValue { withLoadedState(this) }
      return
    }

    therapistsInteractor.fetchTherapistSummaries(currentPageIndex).subscribeBy({
      handleFetchTherapistsDataSuccess(it.filterIsInstance<TherapistSummary>())
    }, {
      handleFetchTherapistsFailure(it)
    }).addTo(viewModelScope)
  }

  private fun handleFetchTherapistsDataSuccess(ids: List<TherapistSummary>) {
    // This check runs before the summaries are added, so currentPage still names the page just
    // received. PageAdvanced is sent only when that page is the last one.
    if (currentPage == therapistsIds.lastIndex) {
      favouriteUpdateState.updateValue { withPageAdvancedState(this) }
    }

    viewState.updateValue { withTherapistIds(ids, this) }
  }

  private fun withPageAdvancedState(existingState: ActionState): ActionState {
    return ActionState.PageAdvanced
  }

  private fun withTherapistIds(ids: List<TherapistSummary>, existingState: ViewState): ViewState {
    // Builds a fresh set from the old one plus the new summaries, leaving the previous ViewState's
    // set unchanged. Insertion order keeps earlier pages first.
    val therapists = mutableSetOf(*existingState.therapists.toTypedArray())
    therapists.addAll(ids)

    return existingState.copy(
      loadState = LoadState.Loaded,
      therapists = therapists
    )
  }

  private fun withLoadedState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.Loaded
    )
  }

  /**
   * Removes a therapist from the favourites list.
   */
  fun removeTherapistFromFavourites(therapistId: Long, id: String?) {
    // With no favourite id there is nothing to remove, so the call returns without changing any
    // state.
    if (id == null) return

    viewState.updateValue { withIdleLoadState(this) }

    therapistsInteractor.removeFavourite(id).subscribeBy({
      onRemoveFavouriteSuccess(therapistId, it)
    }, {
      onRemoveFavouriteFailure(it)
    }).addTo(viewModelScope)
  }

  private fun withIdleLoadState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteRemoving
    )
  }

  private fun onRemoveFavouriteSuccess(therapistId: Long, response: Unit) {
    viewState.updateValue { withRemovedState(this) }
    // The Update has no favourite id, since the favourite has been removed; only the therapist id
    // identifies the row.
    favouriteUpdateState.updateValue { withRemoveFavouriteUpdate(therapistId, this) }
  }

  private fun withRemovedState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteRemoved
    )
  }

  private fun withRemoveFavouriteUpdate(therapistId: Long, existingState: ActionState): ActionState {
    return ActionState.Update(
      isAdd = false,
      therapistId = therapistId,
      favouriteId = null
    )
  }

  private fun onRemoveFavouriteFailure(error: Throwable) {
    logException(getClassName(), "error removing therapist from favourites", error)

    viewState.updateValue { withRemoveFavouriteFailedState(error, this) }
  }

  private fun withRemoveFavouriteFailedState(error: Throwable, existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteRemoveFailed,
      errorCode = ResponseParser.parseErrorCode(error)
    )
  }

  private fun onAddFavouriteSuccess(therapistId: Long, favouriteId: String) {
    viewState.updateValue { withFavouriteAddedState(this) }
    // The Update carries the favourite id returned by the add call, together with the therapist
    // id.
    favouriteUpdateState.updateValue { withAddFavouriteUpdate(therapistId, favouriteId, this) }
  }

  private fun withFavouriteAddedState(existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteAdded
    )
  }

  private fun withAddFavouriteUpdate(therapistId: Long, favouriteId: String?, existingState: ActionState): ActionState {
    return ActionState.Update(
      isAdd = true,
      therapistId = therapistId,
      favouriteId = favouriteId
    )
  }

  private fun withAddFavouriteFailedState(error: Throwable, existingState: ViewState): ViewState {
    return existingState.copy(
      loadState = LoadState.FavouriteAddFailed,
      errorCode = ResponseParser.parseErrorCode(error)
    )
  }

  private fun onAddFavouriteFailure(error: Throwable) {
    logException(getClassName(), "error adding therapist to favourites", error)

    viewState.updateValue { withAddFavouriteFailedState(error, this) }
  }

  private fun resetFavouriteUpdate(existingState: ActionState): ActionState {
    return ActionState.Cleared
  }

  companion object {
    /**
     * The number of ids sent in each page request, and the divisor used in currentPage.
     */
    private const val PAGE_SIZE = 20
  }

  data class ViewState (
    val loadState: LoadState = LoadState.Idle,
    val therapistsIds: List<List<Long>> = emptyList(),
    val therapists: Set<TherapistSummary> = emptySet(),
    val serviceNames: List<String> = emptyList(),
    val selectedTherapistId: Long? = null,
    val requiresTherapistSelection: Boolean = true,
    val categoryStub: String? = null,
    val errorCode: String? = null
  )
  
  /**
   * One field covers both list loading and favourite calls, so a favourite action replaces Loaded
   * until the next fetch step.
   */
  sealed interface LoadState {
    object Idle : LoadState

    object InitialFetching : LoadState

    object Reloading : LoadState

    object Loaded : LoadState

    object FavouriteAdding : LoadState

    object FavouriteAdded : LoadState

    object FavouriteAddFailed : LoadState

    object FavouriteRemoving : LoadState

    object FavouriteRemoved : LoadState

    object FavouriteRemoveFailed : LoadState

    object FetchFailed : LoadState
  }

  /**
   * One-off events kept beside ViewState: NoUpdate at creation, Cleared at each fetchTherapists,
   * PageAdvanced on the last page, and Update after a favourite call succeeds.
   */
  sealed interface ActionState {
    object NoUpdate : ActionState

    object PageAdvanced : ActionState

    data class Update(
      val isAdd: Boolean,
      val therapistId: Long,
      val favouriteId: String?
    ) : ActionState

    object Cleared : ActionState
  }

}
