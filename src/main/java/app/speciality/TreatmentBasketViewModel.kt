/*
 * Keeps the state of a screen where a treatment and an option are chosen and added to a basket, as
 * one ViewState that is replaced through copy inside updateValue. selectTreatment stores a
 * treatment and refetches it by stub, while setSelectedOption and setCanBookPregnancy fill the
 * fields that canAddToBasket and addToBasket read as default arguments. Each request first sets an
 * in-progress loadState, then a success or failure value, and a failure also records errorCode.
 */
package app.speciality

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.fragment.ext.subscribeSingle
import app.log.AppLogger
import com.renrinex.base.models.IterableSpecialityBanner
import com.renrinex.base.models.basket.BasketItem
import com.renrinex.base.models.category.CategorySpeciality
import com.mivobex.data.network.interactors.BasketApiRepository
import com.mivobex.data.network.interactors.CategoryInteractor
import com.mivobex.data.network.interactors.SpecialityBannerInteractor

class TreatmentBasketViewModel(
        private val basketInteractor: BasketApiRepository,
        private val categoryInteractor: CategoryInteractor,
        private val specialityInteractor: SpecialityBannerInteractor
    ) : BaseViewModel() {

    /**
     * Starts from a default ViewState with loadState Idle and every other field null.
     */
    private val stateHolder = SingleLiveEvent(ViewState())

    /**
     * Exposed as read-only LiveData, so only this class can change the state.
     */
    val stateLiveData: LiveData<ViewState> = stateHolder

    /**
     * The defaults are read from the current state at call time, so a call with no arguments adds
     * the selected treatment with the selected option.
     */
    fun addToBasket(
        specialityId: Int? = stateHolder.value?.treatment?.id,
        optionId: Int? = stateHolder.value?.selectedOptionId
    ) {
        // Returns without touching loadState when either id is missing.
        if (specialityId == null || optionId == null) {
            return
        }
        val basketItem = BasketItem(specialityId, optionId)

        // Adding is set before the request is sent, so observers see progress until Added or
        // AddFailed replaces it.
        updateValue(stateHolder) { copy(loadState = LoadState.Adding) }

        addDisposable(
            subscribeMaybe(
                basketInteractor.updateSpecialityItems(listOf(basketItem)),
                {
                    // TODO deal with unhappy paths of API
                    updateValue(stateHolder) { copy(loadState = LoadState.Added) }
                },
                { e ->
                    AppLogger.logException(tag(), "error adding treatment to basket", e)
                    // copy keeps every other field, so this errorCode stays in the state through
                    // later successful updates.
                    updateValue(stateHolder) {
                        copy(
                            loadState = LoadState.AddFailed,
                            errorCode = e.errorCodeOf()
                        )
                    }
                }
            )
        )
    }

    fun canAddToBasket(
        speciality: CategorySpeciality? = stateHolder.value?.treatment,
        optionId: Int? = stateHolder.value?.selectedOptionId,
        canBookPregnancy: Boolean? = stateHolder.value?.canBookPregnancy
    ) : Boolean {
        // Checked in order: a pregnancy-type treatment with option 3 and canBookPregnancy null
        // gives false, and the same inputs with true give true.
        return when {
            speciality == null -> false // null speciality means no treatment
            optionId == null -> false // null optionId means no option selected
            speciality.isPregnancyType() && canBookPregnancy != true -> false // pregnancy treatment & no/false permission
            else -> true
        }
    }

    /**
     * On failure the error is only logged and loadState is left as it was.
     */
    fun loadBanner(id: Int) {
        addDisposable(
            specialityInteractor.observeBannerForSpeciality(id).subscribeSingle(
                { banner ->
                    updateValue(stateHolder) { copy(loadState = LoadState.BannerReady, banner = banner) }
                },
                { e -> AppLogger.logException(tag(), "error fetching banner", e) }
            )
        )
    }

    val selectedTreatment get() = stateHolder.value?.treatment

    /**
     * The treatment is stored at once, so selectedTreatment is set before the fetch finishes.
     */
    fun selectTreatment(treatment: CategorySpeciality) {
        updateValue(stateHolder) { copy(treatment = treatment) }
        loadTreatment(treatment.stub)
    }

    fun loadTreatment(stub: String) {
        // On success the fetched speciality replaces the stored treatment, and on failure the one
        // from selectTreatment stays.
        updateValue(stateHolder) { copy(loadState = LoadState.Fetching ) }
        addDisposable(
            subscribeMaybe(
                categoryInteractor.getSpeciality("active", stub),
                { speciality ->
                    updateValue(stateHolder) {
                        copy(
                            loadState = LoadState.TreatmentLoaded,
                            treatment = speciality
                        )
                    }
                },
                { e ->
                    AppLogger.logException(tag(), "error fetching treatment", e)
                    updateValue(stateHolder) {
                        copy(
                            loadState = LoadState.FetchFailed,
                            errorCode = e.errorCodeOf()
                        )
                    }
                }
            )
        )
    }

    fun setCanBookPregnancy(canBook: Boolean) {
        updateValue(stateHolder) { copy(canBookPregnancy = canBook) }
    }

    fun setSelectedOption(optionId: Int) {
        updateValue(stateHolder) { copy(selectedOptionId = optionId) }
    }

    companion object {
    }


    /**
     * There is only one loadState, so it shows whichever request finished last: a banner arriving
     * after a treatment load turns TreatmentLoaded into BannerReady.
     */
    sealed class LoadState {
        object Idle : LoadState()
        object Added: LoadState()
        object Adding : LoadState()
        object AddFailed : LoadState()
        object FetchFailed : LoadState()
        object BannerReady: LoadState()
        object TreatmentLoaded : LoadState()
        object Fetching : LoadState()
    }

    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val treatment: CategorySpeciality? = null,
        val selectedOptionId: Int? = null,
        val canBookPregnancy: Boolean? = null,
        val errorCode: String? = null,
        val banner: IterableSpecialityBanner? = null
    )
}
