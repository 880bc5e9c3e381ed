/*
 * Shows past orders as a horizontally snapping list of rebook suggestions, fed by view state
 * shared with the parent fragment, and turns taps into rebook, availability-request or favourite
 * actions on a second parent-scoped view model. Dependencies are injected in onAttach, so they are
 * ready before any view model factory or click handler uses them. onViewCreated wires the list and
 * see-all link first, then observes view state. Each loaded suggestion list is submitted to the
 * adapter, shows or hides the title, list and link together, and is reported to analytics, while
 * updateFavouriteId forwards favourite changes to the adapter.
 */
package app.appointments

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist
import com.renrinex.base.models.appointment.AppointmentRebookType
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity
import app.ui.binding.TwoTextListBinding
import app.extensions.fadeIn
import app.extensions.setVisibleOrFade
import app.extensions.viewBinding
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import navigation.SeeAllNavigator
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.viewmodels.HomeViewModel as DiscoverMainViewModel
import app.viewmodels.TherapistViewModel
import javax.inject.Inject

class RebookSuggestionsFragment : Fragment(ResourceIds.fragment_rebook_suggestions), OrderAdapter.OrderActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Scoped to the parent fragment, so this fragment reads the same view model instance the
     * parent holds; the factory lambda runs only on first access, after injection.
     */
    private val discoverViewModel: DiscoverMainViewModel by viewModels(
        ::requireParentFragment,
        factoryProducer = { viewModelFactory }
    )
    private val adapter by lazy { OrderAdapter(this) }
    private val navigator by lazy { SeeAllNavigator() }
    private val snapHelper by lazy { PagerSnapHelper() }

    // The fragment-scoped adapter lets go of the list view when the view's binding is cleared.
    private val binding: TwoTextListBinding by viewBinding(TwoTextListBinding::bindView) {
        it.itemList.adapter = null
    }

    private val rebookViewModel: TherapistViewModel by viewModels(
        ::requireParentFragment,
        factoryProducer = { viewModelFactory }
    )

    companion object {
        fun newInstance(): RebookSuggestionsFragment {
            return RebookSuggestionsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated reads any view model, because both
        // factory producers return viewModelFactory.
        getRepositoryComponent().injectRebookSuggestions(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSuggestionsList()
        setupSeeAllButton()
        observeLiveData(discoverViewModel.getViewStateLiveData(), ::observeViewState)
    }

    private fun observeViewState(viewState: DiscoverMainViewModel.ViewState) {
        // Any other load state is ignored, so the list keeps its last contents until suggestions
        // are loaded again.
        if (viewState.loadState == DiscoverMainViewModel.LoadState.RebookSuggestionsLoaded) {
            showSuggestions(viewState.rebookSuggestions)
        }
    }

    private fun showSuggestions(list: List<Order>) {
        adapter.submitList(list)
        // An empty list hides title, list and see-all link together, and no tracking event is
        // sent.
        binding.primaryText.setVisibleOrFade(list.isNotEmpty())
        binding.itemList.setVisibleOrFade(list.isNotEmpty())
        binding.secondaryText.setVisibleOrFade(list.isNotEmpty())

        if (list.isNotEmpty()) {
            val count = list.size
            // Orders needing an availability request are split out; for example, 5 suggestions
            // with 2 needing availability give rebookCount 3 and requestavailabilityCount 2.
            val rebookCount = list.filterNot { it.shouldRequestAvailability() }.size
            trackingClient.trackEvent(
                StringResources.rebook_suggestions_shown,
                Pair("suggestionCount", count),
                Pair("rebookCount", rebookCount),
                Pair("requestavailabilityCount", count - rebookCount)
            )
        }
    }

    private fun rebookWithTherapist(order: Order, therapist: Therapist) {
        trackingClient.trackEvent(
            StringResources.rebook_with_therapist_clicked,
            Pair("worker_id", therapist.id),
            Pair("isFavourited", therapist.isAddedToFavourite),
            Pair("duration", order.formattedDuration),
            Pair("speciality", order.getTreatment(0).name)
        )

        val orderId = order.orderId
        val rebookType = AppointmentRebookType.TherapistAndTreatment
        // The location id is null when no last address is stored, and is passed on as null.
        val locationId = preferencesManager.getLastAddress()?.id
        rebookViewModel.rebookAppointment(orderId, rebookType, locationId)
    }

    private fun setupSuggestionsList() {
        binding.itemList.adapter = adapter
        snapHelper.attachToRecyclerView(binding.itemList)

        // The adapter outlives the view, so when a recreated view finds items already present it
        // fades in the title and list at once rather than waiting for a new view state.
        if (adapter.itemCount > 0 && !binding.itemList.isShown) {
            binding.primaryText.fadeIn()
            binding.itemList.fadeIn()
        }
    }

    private fun setupSeeAllButton() {
        binding.secondaryText.setOnClickListener {
            trackingClient.trackEvent(StringResources.see_all_rebook_clicked)
            navigator.navigate(requireActivity() as BaseActivity)
        }
    }

    private fun requestTherapistAvailability(therapist: Therapist) {
        trackingClient.trackEvent(
            StringResources.request_availability_clicked,
            Pair("worker_id", therapist.id),
            Pair("isFavourited", therapist.isAddedToFavourite)
        )
        rebookViewModel.requestAvailability(therapist.id)
    }

    fun updateFavouriteId(therapistId: Long, favouriteId: String?) {
        adapter.updateTherapistFavourite(therapistId, favouriteId)
    }

    override fun onOrderClicked(appointment: Order) {
        // Only the first item's therapist is used, and an order with no items or no therapist does
        // nothing.
        appointment.items.firstOrNull()?.therapist?.let { therapist ->
            if (!appointment.shouldRequestAvailability()) {
                rebookWithTherapist(appointment, therapist)
            } else {
                requestTherapistAvailability(therapist)
                // The new-favourite flag is cleared only on the availability path, not after a
                // rebook.
                preferencesManager.clearNewFavoriteAdded()
            }
        }
    }

    override fun onTherapistClicked(therapist: Therapist) {
        // Acts as a toggle: a favourited therapist is removed using the stored favouriteId,
        // otherwise added by therapist id alone.
        if (therapist.isAddedToFavourite) {
            trackingClient.trackEvent(StringResources.remove_favourite_clicked)
            rebookViewModel.removeFromFavourites(therapist.id, therapist.favouriteId)
        } else {
            trackingClient.trackEvent(StringResources.add_favourite_clicked)
            rebookViewModel.addToFavourites(therapist.id)
        }
    }
}
