/*
 * Shows a paged list of therapists, hosts a filter sheet as a child fragment, and passes the
 * current selection up to a parent CalendarListener. Both directions go through
 * TherapistsListViewModel: user actions call into it, and its two observed streams drive the UI.
 * viewStateFlow carries load states that switch between spinner, list, empty text and error
 * snackbar. favouriteUpdateFlow carries action states that patch favourite ids and add or remove
 * the endless-scroll listener. Injection in onAttach must happen before the view model is first
 * touched, because its factory is a lateinit field.
 */
package booking.therapists

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.getLocalizedString
import app.fragment.ext.showProgressDialog
import app.fragment.ext.showSnackbar
import app.fragment.ext.showSnackbarWithAction
import app.ui.snackbar.SnackbarHelper
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import app.therapists3.GridDividerDecoration
import app.ui.binding.FragmentTherapistsListBinding
import booking2.BookingCallbacks
import booking2.TherapistsFilterFragment
import com.renrinex.base.models.therapists.TherapistSummary
import com.mivobex.data.preferences.PreferencesManager
import booking5.BookingIntentBuilder
import java.util.Locale
import javax.inject.Inject
import navigation.Navigator
import scroll.EndlessScrollListener
import therapist.TherapistDetailsFragment

open class TherapistsListFragment : Fragment(ResourceIds.fragmentTherapistsList), TherapistAdapter.Listener, BookingCallbacks {

    /**
     * The block given to the delegate sets the RecyclerView's adapter to null, so the list stops
     * referencing the fragment-scoped adapter.
     */
    private val binding by viewBinding(FragmentTherapistsListBinding::bind) {
        it.rvTherapists.adapter = null
    }
    /**
     * Resolved once, on first use. It is null when the parent fragment is not a CalendarListener,
     * so every call through it is null-safe and does nothing in that case.
     */
    private val listener by lazy { findListener() }
    /**
     * One adapter per fragment instance. Being lazy, it outlives view recreation and is reattached
     * in setupRecyclerView.
     */
    private val adapter by lazy { createAdapter() }
    open val filterSheet by lazy { createFilterSheet() }
    /**
     * viewModelFactory is read when this is first accessed, so it only works after onAttach has
     * run injection.
     */
    protected val viewModel by viewModels<TherapistsListViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    companion object {
        private const val ARGUMENT_IS_FROM_DATE_TIME = "ARGUMENT_IS_FROM_DATE_TIME"

        /**
         * The stored flag is read back in onTherapistClick through requireArguments. A fragment
         * built without this method has no arguments, so that call would throw.
         */
        fun newInstance(isFromDateTime: Boolean): TherapistsListFragment {
            val bundle = Bundle()
            bundle.putBoolean(ARGUMENT_IS_FROM_DATE_TIME, isFromDateTime)
            val therapistsListFragment = TherapistsListFragment()
            therapistsListFragment.arguments = bundle
            return therapistsListFragment
        }
    }

    /**
     * Takes the layout manager from the current binding when constructed, so it can only be
     * created while the view exists. It is added on ActionState.Cleared.
     */
    inner class ScrollLoadListener : EndlessScrollListener(binding.rvTherapists.layoutManager) {
        override fun onLoadMore() {
            // Paging calls reloadTherapists on the view model, while the fragment's own
            // reloadTherapists calls fetchTherapists instead.
            viewModel.reloadTherapists()
        }
    }

    fun reloadTherapists() {
        viewModel.fetchTherapists()
    }

    /**
     * Answers with the view model's isRequiresTherapistSelection flag, not with any state of the
     * filter sheet.
     */
    fun isFilterApplied() = viewModel.isRequiresTherapistSelection

    /**
     * Joins every name but the last with " , ", appends the localized last separator as postfix,
     * then adds the last name and uppercases with Locale.ROOT. For ["a","b","c"] this gives "A ,
     * B" + separator + "C", and ["a"] gives "A". An empty list makes subList(0, -1) throw, which
     * is why showServiceNames returns early on empty input.
     */
    private fun formatServiceNames(serviceNames: List<String>): String {
        return if (serviceNames.size == 1) serviceNames[0] else {
            serviceNames.subList(0, serviceNames.lastIndex).joinToString(
                separator = " , ",
                postfix = getString(StringResources.serviceNamesLastSeparator)
            ) + serviceNames[serviceNames.lastIndex]
        }.uppercase(Locale.ROOT)
    }

    ///////// BUILDERS

    private fun createFilterSheet() =
        (childFragmentManager.findFragmentByTag(TherapistsFilterFragment::class.java.name) as? TherapistsFilterFragment)
            ?: TherapistsFilterFragment.newInstance(false)

    /**
     * The fragment itself is the adapter's Listener, receiving favourite, therapist and footer
     * clicks.
     */
    private fun createAdapter() = TherapistAdapter(this)

    private fun findListener() = parentFragment as? CalendarListener

    ///////// VIEW

    override fun onFilterSelected(filterKey: String, selectedOptionKey: String) {
        // Stores the option in the view model first so the following fetch uses it.
        viewModel.setFavouriteFilter(filterKey, selectedOptionKey)
        reloadTherapists()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = TherapistsFilterFragment::class.java.name
        // After recreation the child manager still holds the filter sheet under this tag, so that
        // one is reused; it is added only when not already added, which avoids a second copy.
        val filterSheetFragment = childFragmentManager.findFragmentByTag(tag) ?: filterSheet

        if (filterSheetFragment.isAdded.not()) {
            childFragmentManager.commit {
                setReorderingAllowed(true).add(ViewIds2.filterContainer, filterSheetFragment, tag)
            }
        }

        // The adapter is attached before observing starts, so a Loaded state delivered at once
        // finds the list ready.
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.rvTherapists.adapter = adapter
        // A fresh binding comes with each new view, so the decoration is added once per view.
        binding.rvTherapists.addItemDecoration(
            GridDividerDecoration(
                context,
                DrawableIds.listDivider
            )
        )
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.viewStateFlow, ::observeViewState)
        observeLiveData(viewModel.favouriteUpdateFlow, ::observeActionState)
    }

    private fun observeActionState(state: TherapistsListViewModel.ActionState) {
        when (state) {
            is TherapistsListViewModel.ActionState.Update -> {
                // Patches only the one row's favourite id, then mirrors the change into
                // preferences keyed by the id as a string.
                adapter.updateFavouriteId(state.therapistId, state.favouriteId)
                preferencesManager.updateFavorite(state.therapistId.toString(), state.isAdd)
                showSpannableMessage(state)
            }
            TherapistsListViewModel.ActionState.Cleared ->
                binding.rvTherapists.addOnScrollListener(ScrollLoadListener())

            // clearOnScrollListeners removes every scroll listener on the list, not just
            // ScrollLoadListener.
            TherapistsListViewModel.ActionState.PageAdvanced ->
                binding.rvTherapists.clearOnScrollListeners()

            TherapistsListViewModel.ActionState.NoUpdate -> { }
        }
    }

    private fun observeViewState(state: TherapistsListViewModel.ViewState) {
        when (state.loadState) {
            TherapistsListViewModel.LoadState.Idle -> {
            }
            TherapistsListViewModel.LoadState.InitialFetching -> {
                // On the first fetch the list is hidden as well. On Reloading it stays visible
                // under the spinner.
                binding.rvTherapists.setGone()
                showEmptyState()
            }
            TherapistsListViewModel.LoadState.Reloading -> {
                showEmptyState()
            }
            TherapistsListViewModel.LoadState.Loaded -> {
                showTherapists(state.therapists.toList())
                showServiceNames(state.serviceNames)
                // The title switches to the "selected" text whenever the state carries a non-null
                // selected therapist id.
                setFilterLabel(state.selectedTherapistId != null)

                // The parent gets the service names and the selection after the list has been
                // shown.
                listener?.onTherapistSelectionChanged(state.serviceNames, viewModel.selectedTherapist)
                listener?.onTherapistSelected(viewModel.selectedTherapist)
            }
            TherapistsListViewModel.LoadState.FetchFailed -> {
                showError(state.errorCode)
            }
            TherapistsListViewModel.LoadState.FavouriteRemoveFailed,
            TherapistsListViewModel.LoadState.FavouriteAddFailed -> {
                // Failure and success both dismiss the dialog that the Adding/Removing states
                // opened.
                dismissProgressDialog()
                showSnackbar(getLocalizedString(state.errorCode))
            }
            TherapistsListViewModel.LoadState.FavouriteRemoving,
            TherapistsListViewModel.LoadState.FavouriteAdding -> {
                showProgressDialog()
            }
            TherapistsListViewModel.LoadState.FavouriteRemoved,
            TherapistsListViewModel.LoadState.FavouriteAdded -> {
                dismissProgressDialog()
            }
        }
    }

    private fun showError(message: String?) {
        hideLoading()

        // The snackbar action retries with a full fetchTherapists.
        showSnackbarWithAction(getLocalizedString(message)) {
            reloadTherapists()
        }
    }

    private fun openSupportLink() {
        // Tracks the click before navigating, so the event is recorded even if the intent cannot
        // start.
        trackingClient.trackEvent(StringResources.eventFavouriteLinkClick)
        Navigator.startIntent(
            context,
            BookingIntentBuilder(context).withTabIndex(3)
        )
    }

    private fun showSpannableMessage(update: TherapistsListViewModel.ActionState.Update) {

        // A null favouriteId marks a removal, which gets a plain message with no link.
        val spannable: Spannable = if (update.favouriteId == null) {
            SpannableString(getString(StringResources.favouriteRemovedMessage))
        } else {
            val favoritedMessage = getString(StringResources.favouriteAddedMessage)
            val checkInsMessage = getString(StringResources.favouriteLinkText)
            // The link text is placed last, after ". ", so the span can run from where it starts
            // to the end of the string.
            val message = "$favoritedMessage. $checkInsMessage"
            val span = SpannableString(message)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openSupportLink()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }

            // Only the appended link text is clickable
            span.setSpan(
                clickableSpan,
                span.indexOf(checkInsMessage),
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span
        }

        // The snackbar is attached to the fragment's current view and shown for 3000 ms with no
        // action.
        SnackbarHelper.show(
            view, spannable,
            backgroundColorRes = ColorIds.snackbarBackground,
            iconRes = DrawableIds.snackbarIcon,
            duration = 3000,
            action = null,
            width = -2,
            bottomMargin = DimenIds.snackbarMargin
        )
    }

    private fun hideLoading() {
        binding.therapistsLoading.setGone()
    }

    private fun showTherapists(list: List<TherapistSummary>) {
        hideLoading()

        // The empty list is still submitted, so rows from an earlier result are cleared rather
        // than left behind the hidden list.
        if (list.isEmpty()) {
            adapter.submitList(list)
            binding.rvTherapists.setGone()
            binding.tvNoTherapists.setVisible()
            return
        }

        binding.tvNoTherapists.setGone()
        binding.rvTherapists.setVisible()
        adapter.submitList(list)
        // Selection is applied after submitList so it refers to the new rows.
        adapter.setSelected(viewModel.selectedTherapist)
    }

    private fun showServiceNames(names: List<String>) {
        // An empty list leaves the previous subtitle in place.
        if (names.isEmpty()) {
            return
        }

        filterSheet.setSubtitle(getString(StringResources.serviceNamesSubtitle, formatServiceNames(names)))
    }

    /**
     * Shows the loading indicator and hides the no-therapists text. It is used when fetching
     * starts and from onFinished.
     */
    private fun showEmptyState() {
        binding.therapistsLoading.setVisible()
        binding.tvNoTherapists.setGone()
    }

    private fun setFilterLabel(isFiltered: Boolean) {
        if (isFiltered) {
            filterSheet.setTitle(getString(StringResources.filterTitleSelected))
        } else {
            filterSheet.setTitle(getString(StringResources.filterTitleDefault))
        }
    }

    ///////// CALLBACKS

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onViewCreated and before any access to the view model or
        // tracking client.
        getRepositoryComponent().injectTherapistsList(this)
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, not only when the fragment is first created.
        trackingClient.trackScreenView(StringResources.screenTherapistsList)
    }

    override fun onFavouriteClick(therapist: TherapistSummary) {
        // Removal needs the existing favouriteId, while adding only needs the therapist id. The
        // result comes back through favouriteUpdateFlow.
        if (therapist.isFavourite) {
            trackingClient.trackEvent(StringResources.eventRemoveFavourite)
            viewModel.removeTherapistFromFavourites(therapist.id, therapist.favouriteId)
        } else {
            trackingClient.trackEvent(StringResources.eventAddFavourite)
            viewModel.addTherapistToFavourites(therapist.id)
        }
    }

    override fun onTherapistClick(therapist: TherapistSummary) {
        val eventId = if (therapist.isFavourite) StringResources.eventFavouriteTherapistClick else StringResources.eventTherapistClick
        // indexOf yields -1 when the therapist is not in the view model's current list.
        trackingClient.trackEvent(
            eventId, Pair("index", viewModel.therapists.indexOf(therapist)),
                    Pair("id", therapist.id),
                    Pair("category", "Booking")
            )

        // Uses equality with the view model's selected therapist to tell the details screen
        // whether it is already in the basket.
        val isTherapistSelected = therapist == viewModel.selectedTherapist

        addFragmentToBaseActivity(
            TherapistDetailsFragment.newInstanceWithFlags(
                therapist,
                isTherapistInBasket = isTherapistSelected,
                isFromDateTime = requireArguments().getBoolean(ARGUMENT_IS_FROM_DATE_TIME)
            )
        )
    }

    override fun onFinished() {
        // Puts the fragment back in the loading look, the same as the start of a reload.
        showEmptyState()
    }

    override fun onFooterClick() {
        // Does nothing when there is no CalendarListener parent.
        listener?.onBackPressed()
    }
}
