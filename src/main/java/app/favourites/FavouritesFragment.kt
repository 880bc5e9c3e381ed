/*
 * Shows the favourites screen and acts as the view its FavouritesPresenter calls back. When the
 * view is created it shows a loading indicator, wires the top-bar basket button, and asks the
 * presenter for favourites in the last address's service area and for the basket summary. The
 * presenter answers through showFavourites, showFavouritesError, showBasketCount or
 * showBasketError. Dependencies are injected in onAttach, before any of this runs. On success, a
 * TherapistsFragment child is placed in the favourites container and the presenter is asked to
 * update shortcuts.
 */
package app.favourites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import analytics.AnalyticsTracker
import app.basket.BasketBottomSheetFragment
import booking5.BookingScreen
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.fadeIn
import app.fragment.ext.getActivityFragmentManager
import app.fragment.ext.getRepositoryComponent
import app.resources3.StringIds
import app.resources3.ViewIds2
import app.therapists2.TherapistsFragment
import app.ui.BaseSupportScreenFragment
import app.ui.binding.TopBarProgressBinding
import com.mivobex.data.preferences.PreferencesManager
import com.renrinex.base.models.Therapist
import com.renrinex.base.models.Treatment
import javax.inject.Inject
import split.FeatureToggle

class FavouritesFragment :
    BaseSupportScreenFragment<TopBarProgressBinding, BookingScreen, FavouritesPresenter>(),
    FavouritesView {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var featureToggle: FeatureToggle

    override fun getScreenNameRes(): Int =
        StringIds.favouritesScreen

    override fun createPresenter(): FavouritesPresenter = FavouritesPresenter(this)

    /**
     * Injection must come before onViewCreated, which reads preferencesManager and, through the
     * basket button, trackingClient.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectFavourites(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): TopBarProgressBinding {
        return TopBarProgressBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun showBasketCount(count: Int, showAdd: Boolean) {
        binding.topBar.setRightButton1TagCount(count)
    }

    override fun showBasketError(errorCode: String?) {
        hideProgress()
        showError(translate(errorCode))
    }

    override fun showFavourites(
        favouriteTherapists: List<Therapist>,
        favouriteTreatments: List<Treatment>
    ) {
        hideLoading()
        val containerId = ViewIds2.favouritesContainer
        // The child is found by this tag, so a later showFavourites call, such as after a retry,
        // reuses the existing child instead of creating a second one. In that case the new
        // therapist list only reaches a newly created instance.
        val fragmentTag = Fragment::class.java.name
        var fragment = childFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            fragment = TherapistsFragment.newInstance(favouriteTherapists)
        }

        // This check keeps the same child from being added to the container twice.
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(containerId, fragment, fragmentTag)
            }
        }

        presenter.updateShortcuts(context, favouriteTherapists, favouriteTreatments)
    }

    override fun showFavouritesError(errorCode: String?) {
        hideLoading()
        // The snackbar action retries only the favourites request, not the basket summary.
        showSnackbarAction(errorCode) { onErrorRetry() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        bindButtons()
        loadFavourites()
    }

    private fun hideLoading() {
        binding.loading.setGone()
    }

    private fun showLoading() {
        binding.loading.setVisible()

    }

    private fun loadFavourites() {
        loadFavouritesForArea()
        presenter.loadBasketSummary()
    }

    private fun loadFavouritesForArea() {
        // If there is no last address or its serviceAreaId is null, nothing is requested and the
        // loading indicator stays visible.
        preferencesManager.lastAddress?.serviceAreaId?.let(presenter::loadFavourites)
    }

    private fun bindButtons(){
        binding.topBar.setRightButton1ClickListener { handleNextClick() }
    }

    private fun handleNextClick() {
        trackingClient.trackEvent(StringIds.basketButtonEvent)

        // The sheet is shown on the activity's fragment manager, not on this fragment's child
        // manager.
        BasketBottomSheetFragment.show(getActivityFragmentManager())
    }

    private fun onErrorRetry() {
        // A retry tapped after the fragment is no longer active does nothing.
        if (isActive) {
            binding.loading.fadeIn()
            loadFavouritesForArea()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment = FavouritesFragment()
    }
}
