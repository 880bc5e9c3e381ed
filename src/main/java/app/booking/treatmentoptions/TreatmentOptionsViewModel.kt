/*
 * Holds the load state and fetched options for a treatment's options screen, and builds the
 * converter that turns options into block list rows and back. loadOptions first sets Loading, then
 * asks the interactor for the stub's options and sets either Loaded with the list or Error with a
 * parsed code. Each update copies the previous state, so fields not named in the copy keep their
 * earlier values. The converter reads options back from the current state, so fromModel only
 * resolves ids present in the latest stored list.
 */
package app.booking.treatmentoptions

import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blockoptions.BlockOptionModel
import app.blockoptions.ObjectConverter
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.data.network.interactors.CategoryInteractor
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeMaybe
import app.extensions.RoundedBackgroundSpan
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.addToScope
import app.startup.ResponseParser

class TreatmentOptionsViewModel(
    private val categoryInteractor: CategoryInteractor
) : ViewModel() {

    /**
     * These defaults form the Idle starting state: an empty list and no error code.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val options: List<SpecialityOption> = listOf(),
        val errorCode: String? = null
    )

    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object Loaded : LoadState()
        object Error : LoadState()
    }

    /**
     * errorCode is never cleared by the Loading or Loaded updates, so it keeps the last error's
     * value.
     */
    private val mutableViewState = SingleLiveEvent(ViewState())

    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Sets Loading on every call, retries included, before the request is made.
     */
    fun loadOptions(stub: String) {
        mutableViewState.updateValue { copy(loadState = LoadState.Loading) }

        categoryInteractor.getSpecialityOptions("active", stub)
            .subscribeMaybe(
                {
                    mutableViewState.updateValue {
                        copy(
                            loadState = LoadState.Loaded,
                            options = it
                        )
                    }
                },
                {
                    AppLogger.logException(
                        getClassName(),
                        "error fetching options",
                        it
                    )

                    mutableViewState.updateValue {
                        copy(
                            loadState = LoadState.Error,
                            errorCode = ResponseParser.parse(it)
                        )
                    }
                }
            )
            .addToScope(viewModelScope)
    }

    /**
     * Falls back to an empty list while the event holds no value.
     */
    fun getOptions(): List<SpecialityOption> {
        return mutableViewState.value?.options ?: listOf()
    }

    fun createOptionConverter(
        popularText: String,
        backgroundColor: Int,
        textColor: Int
    ): ObjectConverter {
        return object : ObjectConverter {

            // Appends the popular label as a rounded badge to recommended options
            private fun SpecialityOption.buildTitle(): SpannableString {
                if (!isRecommendedOption) {
                    return SpannableString(name)
                }

                val popular = popularText
                // For name "Massage" and label "POPULAR", text is "Massage   POPULAR"; indexOf
                // gives 10, so the badge span covers offsets 10 to 17.
                val text = "${name}   $popular"

                return SpannableString(text).apply {
                    setSpan(
                        RoundedBackgroundSpan(
                            backgroundColor,
                            textColor,
                            32f,
                            32
                        ),
                        text.indexOf(popular),
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            override fun fromModel(blockOption: BlockOptionModel): SpecialityOption {
                // Row ids are option ids turned into strings, so they are parsed back to Int; the
                // !! throws when no stored option has that id.
                return getOptions().firstOrNull { it.id == blockOption.id.toInt() }!!
            }

            /**
             * A null isSelected or isAvailable becomes false, so an option with unknown
             * availability shows as disabled and unselected.
             */
            override fun toModel(option: Any?): BlockOptionModel {
                val item = option as SpecialityOption
                return BlockOptionModel(
                    item.id.toString(),
                    item.buildTitle(),
                    null,
                    isSelected = item.isSelected ?: false,
                    isEnabled = item.isAvailable ?: false
                )
            }
        }
    }

    companion object
}
