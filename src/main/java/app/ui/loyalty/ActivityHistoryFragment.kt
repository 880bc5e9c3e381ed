/*
 * Shows the user's points transaction history on a top-bar screen and offers a shortcut into
 * booking. onViewReady wires the back button, asks ActivityHistoryViewModel to load and then
 * observes its state. Each emitted ViewState goes to observeViewState, which toggles the loader,
 * the list or empty view, and the book-now section. On error a snackbar offers a retry that calls
 * load again, repeating the Loading-then-result cycle.
 */
package app.ui.loyalty

import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.ViewModelFactoryProvider
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackImmediately
import app.resources3.R
import app.ui.BaseFragment
import app.ui.binding.TopBarScreenBinding
import com.mivobex.data.preferences.PreferencesManager
import app.fragment.ext.getRepositoryComponent
import booking5.BookingIntentBuilder
import navigation.Navigator

class ActivityHistoryFragment: BaseFragment<TopBarScreenBinding>(R.layout.top_bar_screen) {

    companion object {
        fun newInstance() = ActivityHistoryFragment()
    }

    /**
     * The viewModels delegate creates this lazily on first access, using the factory built from
     * this fragment, so its first use in onViewReady creates it.
     */
    private val viewModel: ActivityHistoryViewModel by viewModels(
        factoryProducer = ViewModelFactoryProvider(this)
    )

    override fun initViews() {
        getRepositoryComponent().injectActivityHistory(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.topBar.setOnBackClickListener { onBackClicked() }

        viewModel.load()
        observeViewModel()
    }

    override fun createBinding(view: View): TopBarScreenBinding {
        return TopBarScreenBinding.bind(view)
    }

    private fun onRetryClicked(view: View) {
        viewModel.load()
    }

    /**
     * Opens booking preset with the last saved address, then finishes the host activity. The view
     * parameter is unused and is there so the method fits a click-listener reference.
     */
    private fun onBookNowClicked(view: View) {
        Navigator.startIntent(requireContext(),
            BookingIntentBuilder(context)
                .withLocation(PreferencesManager.getInstance().lastAddress))
        activity?.finish()
    }

    private fun onBackClicked() {
        popBackStackImmediately()
    }

    private fun observeViewModel() {
        observeLiveData(this, viewModel.getState(), this::observeViewState)
    }

    private fun observeViewState(viewState: ActivityHistoryViewModel.ViewState) {
        when (viewState.loadState) {
            // Idle is the state before load runs, so nothing is drawn.
            ActivityHistoryViewModel.LoadState.Idle -> {

            }
            ActivityHistoryViewModel.LoadState.Loading -> {
                binding.loading.setVisible()
            }
            ActivityHistoryViewModel.LoadState.Loaded -> {
                binding.loading.setGone()

                // The book-now section and its click handler are set up for both the empty and the
                // non-empty outcome.
                binding.bookNowSection.setVisible()
                binding.actionButton.setOnClickListener(this::onBookNowClicked)

                // With no transactions the empty view is shown and the label switches to the
                // points booking title.
                if (viewState.pointsTransactions.isEmpty()) {
                    binding.emptyView.setVisible()
                    binding.firstLabel.text = getString(R.string.booking_book_points_title)
                } else {
                    binding.itemList.apply {
                        // A new adapter is built for every Loaded state, so each emission replaces
                        // the whole list.
                        adapter = PointsHistoryAdapter().apply {
                            submitList(viewState.pointsTransactions)
                        }
                        setHasFixedSize(true)
                    }.setVisible()
                }
            }
            ActivityHistoryViewModel.LoadState.Error -> {
                binding.loading.setGone()
                // The retry action calls load, which sets Loading again, so the loader reappears
                // before the new fetch.
                showSnackbarWithAction(
                    getErrorMessageFromErrorCode(viewState.errorCode),
                    action = this::onRetryClicked
                )
            }
        }

    }
}
