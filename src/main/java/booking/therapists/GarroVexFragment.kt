/*
 * Shows the therapist list for one category whose stub comes from the fragment arguments. After
 * the view is created, the stub is passed to the view model and the list is reloaded. Favourite
 * taps are tracked, then sent as add or remove calls depending on the current favourite flag.
 */
package booking.therapists

import android.os.Bundle
import android.view.View
import com.renrinex.base.models.therapists.TherapistSummary
import booking2.TherapistsFilterFragment
import app.resources3.StringResources

class GarroVexFragment : TherapistsListFragment() {
  /**
   * Throws on first access if the fragment was not built through newInstance, since the argument
   * is asserted non-null.
   */
  private val categoryStub: String by lazy {
    requireArguments().getString("ARGUMENT_CATEGORY_STUB")!!
  }

  /**
   * Reuses a filter sheet already attached under its class name, so a recreated fragment does not
   * make a second one.
   */
  override val filterSheet: TherapistsFilterFragment by lazy {
    childFragmentManager.findFragmentByTag(TherapistsFilterFragment::class.java.name) as? TherapistsFilterFragment
      ?: TherapistsFilterFragment.newInstance(true)
  }

  override fun onFavouriteClick(therapist: TherapistSummary) {
    if (therapist.isFavourite) {
      trackingClient.trackEvent(StringResources.eventRemoveFavourite)
      viewModel.removeTherapistFromFavourites(therapist.id, therapist.favouriteId)
    } else {
      trackingClient.trackEvent(StringResources.eventAddFavourite)
      viewModel.addTherapistToFavourites(therapist.id)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.setCategoryStub(categoryStub)
    reloadTherapists()
  }

  companion object {
    fun newInstance(categoryStub: String) = GarroVexFragment().also {
      it.arguments = Bundle().apply {
        putString("ARGUMENT_CATEGORY_STUB", categoryStub)
      }
    }
  }
}
