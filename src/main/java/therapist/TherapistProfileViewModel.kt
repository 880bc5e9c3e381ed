/*
 * Holds the state of a therapist profile screen in one ViewState, published through stateLiveData,
 * and runs the network calls that fill and change it. Callers first store an identifier with
 * setTherapistId, setTherapistSummary or selectTherapistShortUrl. They then call loadTherapist,
 * whose success stores the Therapist that toggleFavourite and addToBasket later read. Each action
 * writes an in-progress LoadState first, then subscribes to an interactor call tied to
 * viewModelScope, and its callbacks write the outcome state or an errorCode parsed by
 * ResponseParser. Every write uses updateValue with copy, so fields a step does not name keep
 * their previous values.
 */
package therapist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeSingle
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.subscribeIn
import app.rx.subscribeMaybe
import app.startup.ResponseParser
import com.renrinex.base.models.FavouriteType
import com.renrinex.base.models.Therapist
import com.renrinex.base.models.therapists.TherapistSummary
import com.mivobex.data.network.interactors.BasketApiRepository
import com.mivobex.data.network.interactors.TherapistInteractor
import com.mivobex.data.preferences.PreferencesManager
import therapist.TherapistProfileViewModel.LoadState.*

class TherapistProfileViewModel(
  private val basketInteractor: BasketApiRepository,
  private val preferencesManager: PreferencesManager,
  private val therapistsInteractor: TherapistInteractor
) : ViewModel() {

  // Null until a fetch succeeds through handleFetchTherapistSuccess.
  val therapist: Therapist?
    get() = _stateLiveData.value?.therapist

  // Reads the state with a non-null assertion, so it throws if the event holds no value.
  val therapistId: Long
    get() = _stateLiveData.value!!.therapistId

  private val _stateLiveData = SingleLiveEvent(ViewState())

  val stateLiveData: LiveData<ViewState> = _stateLiveData

  // A therapistId of -1 means no id has been set. No copy in this class resets errorCode to null,
  // so the last parsed error stays after later successes.
  data class ViewState(
    val loadState: LoadState = InitialState, //overall state
    val therapist: Therapist? = null,
    val therapistId: Long = -1,
    val therapistShortUrl: String? = null,
    val isFavourited: Boolean = false,
    val errorCode: String? = null
  )


  // Each async action sets one of these when it starts and another when it succeeds or fails.
  sealed interface LoadState {

    object InitialState : LoadState

    object LoadedState : LoadState

    object FavouritedState : LoadState

    object UnfavouritedState : LoadState

    object UnfavouritingState : LoadState

    object FavouritingState : LoadState

    object ErrorFavouriteState : LoadState

    object FetchErrorState : LoadState

    object UnfavouriteErrorState : LoadState

    object ReloadingState : LoadState

    object LoadingState : LoadState

    object SelectingState: LoadState

    object SelectErrorState: LoadState

  }

  // A null short URL leaves any previously selected one in place.
  fun selectTherapistShortUrl(shortUrl: String?) {
    if (shortUrl != null) {
      _stateLiveData.updateValue {
        copy(
          therapistShortUrl = shortUrl
        )
      }
    }
  }

  // Adds a favourite when isAddedToFavourite is false and removes it otherwise, including when
  // that flag is null. The removal path asserts that favouriteId is non-null and throws if it is
  // missing.
  fun toggleFavourite() {
    if (_stateLiveData.value?.therapist?.id != null) {
      // An id of 0 is treated as no real therapist, so nothing happens.
      if (_stateLiveData.value?.therapist?.id == 0L) {
        return
      } else if (_stateLiveData.value?.therapist?.isAddedToFavourite == false) {
        fetchTherapist(_stateLiveData.value?.therapist?.id!!)
      } else {
        fetchTherapistByFavouriteId(_stateLiveData.value?.therapist?.favouriteId!!)
      }
    }
  }

  // A stored short URL wins over the id. With shortUrl "x" and id 42, only the short-URL lookup
  // runs; with neither stored, the id -1 is sent.
  fun loadTherapist() {
    if (_stateLiveData.value?.therapistShortUrl != null) {
      fetchTherapistByShortUrl(_stateLiveData.value?.therapistShortUrl!!)
    } else {
      fetchTherapistForArea(_stateLiveData.value!!.therapistId)
    }
  }

  // Null ratings count as not enough, so 9 gives false and 10 gives true.
  fun hasEnoughRatings() = _stateLiveData.value?.therapist?.nbRatings?.let { it >= 10 } ?: false

  // The default argument reads the current state's id, which is -1 if none was stored.
  fun addToBasket(therapistId: Long = this.therapistId) {

    _stateLiveData.updateValue {
      copy(
        loadState = SelectingState
      )
    }

    subscribeMaybe(
      basketInteractor.selectWorker(therapistId),
      onSuccess = {
        _stateLiveData.updateValue {
          copy(
            loadState = UnfavouritingState
          )
        }
      },
      onError = { e ->
        AppLogger.logException(getClassName(), "error selecting therapist", e)

        _stateLiveData.updateValue {
          copy(
            loadState = SelectErrorState,
            errorCode = ResponseParser.parseError(e)
          )
        }
      }
    ).subscribeIn(viewModelScope)
  }

  // Because -1 is the unset marker, passing it cannot clear an id that was already stored.
  fun setTherapistId(therapistId: Long) {
    if (therapistId != -1L) {
      _stateLiveData.updateValue {
        copy(
          therapistId = therapistId
        )
      }
    }
  }

  fun setTherapistSummary(summary: TherapistSummary?) {
    if (summary != null) {
      _stateLiveData.updateValue {
        copy(
          therapistId = summary.id
        )
      }
    }
  }

  // Adds the therapist as a favourite. isFavourited becomes true before the server answers, and
  // the error path leaves it that way.
  private fun fetchTherapist(therapistId: Long) {

    _stateLiveData.updateValue {
      copy(
        loadState = LoadingState,
        isFavourited = true
      )
    }

    subscribeMaybe(
      therapistsInteractor.addFavourite(
        therapistId,
        FavouriteType.THERAPIST
      ),
      onSuccess = { favouriteId ->
        _stateLiveData.updateValue {
          // Writes the returned favourite id into the existing Therapist object in place, then
          // puts that same object back into the copied state.
          val therapist = this.therapist
          therapist?.favouriteId = favouriteId
          copy(
            loadState = FavouritedState,
            therapist = therapist
          )
        }
      },
      onError = { e ->
        AppLogger.logException(getClassName(), "error favouriting therapist", e)

        _stateLiveData.updateValue {
          copy(
            loadState = ErrorFavouriteState,
            errorCode = ResponseParser.parseError(e)
          )
        }
      }
    ).subscribeIn(viewModelScope)

  }

  // Sends the id together with the service area of the last saved address from preferences.
  private fun fetchTherapistForArea(therapistId: Long) {

    _stateLiveData.updateValue {
      copy(
        loadState = ReloadingState
      )
    }

    subscribeMaybe(
      therapistsInteractor.fetchTherapistForSlot(therapistId, preferencesManager.lastAddress.serviceAreaId),
      onSuccess = ::handleFetchTherapistSuccess,
      onError = ::handleFetchTherapistFailure
    ).subscribeIn(viewModelScope)
  }

  // Uses subscribeSingle here, while the other fetches use subscribeMaybe. Both paths share the
  // same success and failure handlers.
  private fun fetchTherapistByShortUrl(shortUrl: String) {

    _stateLiveData.updateValue {
      copy(
        loadState = ReloadingState
      )
    }

    subscribeSingle(
      therapistsInteractor.fetchTherapistByShortUrl(shortUrl),
      onSuccess = ::handleFetchTherapistSuccess,
      onError = ::handleFetchTherapistFailure
    ).subscribeIn(viewModelScope)

  }

  private fun handleFetchTherapistFailure(e: Throwable) {

    AppLogger.logException(getClassName(), "error fetching therapist", e)

    _stateLiveData.updateValue {
      copy(
        loadState = FetchErrorState,
        errorCode = ResponseParser.parseError(e)
      )
    }
  }

  // isFavourited is derived from favouriteId, so a therapist with favouriteId "abc" loads as
  // favourited and one with null loads as not.
  private fun handleFetchTherapistSuccess(therapist: Therapist) {

    _stateLiveData.updateValue {
      copy(
        loadState = LoadedState,
        therapist = therapist,
        therapistId = therapist.id,
        isFavourited = therapist.favouriteId != null
      )
    }
  }

  // Removes the favourite with the given id. isFavourited becomes false before the call, and the
  // error path leaves it that way.
  private fun fetchTherapistByFavouriteId(favouriteId: String) {

    _stateLiveData.updateValue {
      copy(
        loadState = FavouritingState,
        isFavourited = false
      )
    }

    subscribeMaybe(
      therapistsInteractor.removeFavourite(favouriteId),
      onSuccess = {
        _stateLiveData.updateValue {
          // Clears favouriteId on the stored Therapist in place; isAddedToFavourite is not changed
          // here.
          val therapist = this.therapist
          therapist?.favouriteId = null
          copy(
            loadState = UnfavouritedState,
            therapist = therapist
          )
        }
      },
      onError = { e ->
        AppLogger.logException(getClassName(), "error un-favouriting therapist", e)

        _stateLiveData.updateValue {
          copy(
            loadState = UnfavouriteErrorState,
            errorCode = ResponseParser.parseError(e)
          )
        }
      }
    ).subscribeIn(viewModelScope)
  }
}
