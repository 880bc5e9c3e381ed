/*
 * Shows a compact card for a chosen therapist, switching between a shimmer placeholder and the
 * loaded content. The host calls showLoading first, then showTherapist with the service names and
 * summary. showTherapist fills in the image, name and uppercase service list, and keeps the
 * summary. A click on the card opens the therapist details screen only once a therapist has been
 * shown; before that, the click does nothing.
 */
package therapist2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.booking.support.LocationUrls
import app.extensions.loadImage
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.getRepositoryComponent
import app.resources3.R
import app.ui.binding.FragmentSelectedTherapistBinding
import com.renrinex.base.models.therapists.TherapistSummary
import java.util.Locale
import therapist.TherapistDetailsFragment

class SelectedTherapistFragment : Fragment(R.layout.fragment_selected_therapist) {

    private val binding: FragmentSelectedTherapistBinding by viewBinding(FragmentSelectedTherapistBinding::bind)

    /**
     * Null until showTherapist runs, and onRootClick ignores clicks while it is null.
     */
    private var selectedTherapist: TherapistSummary? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectSelectedTherapist(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnClickListener(this::onRootClick)
    }

    fun showTherapist(serviceNames: List<String>, therapistSummary: TherapistSummary) {
        // The reverse of showLoading: hides the shimmer and shows the four content views.
        binding.shimmer.setGone()
        binding.therapistImage.setVisible()
        binding.label.setVisible()
        binding.treatment.setVisible()
        binding.checkmark.setVisible()

        this.selectedTherapist = therapistSummary
        val imageUrl = LocationUrls.getDefaultWorkerImageUrl(therapistSummary.id)
        binding.therapistImage.loadImage(true, imageUrl)
        binding.label.text = getString(R.string.your_therapist_name_is, therapistSummary.name)
        binding.treatment.text = getString(
            R.string.book_a_guaranteed_booking_with_name,
            joinServiceNames(serviceNames)
        )
    }

    /**
     * Example: ["Swedish", "Deep tissue", "Reflexology"] joins the first two with " , ", appends
     * the list_last_separator string, then the last name, and uppercases the result with
     * Locale.ROOT so the output does not depend on the device locale. A single name is only
     * uppercased.
     */
    private fun joinServiceNames(serviceNames: List<String>): String {
        val joined: String
        if (serviceNames.size == 1) {
            joined = serviceNames[0];
        } else {
            // all names but the last, then the connector, then the last name
            joined = serviceNames.slice(0 until serviceNames.lastIndex)
                .joinToString(" , ", postfix = getString(R.string.list_last_separator)) +
                    serviceNames[serviceNames.lastIndex];
        }
        return joined.uppercase(Locale.ROOT);
    }

    fun showLoading() {
        binding.shimmer.setVisible()
        binding.shimmer.showShimmer(true);

        binding.therapistImage.setGone()
        binding.label.setGone()
        binding.treatment.setGone()
        binding.checkmark.setGone()
    }

    /**
     * A click before any therapist is shown, or while loading the first one, is ignored.
     */
    private fun onRootClick(view: View?) {
        val therapist = selectedTherapist
        if (therapist != null) {
            openBooking(therapist)
        }
    }

    private fun openBooking(therapistSummary: TherapistSummary) {
        addFragmentToBaseActivity(
            TherapistDetailsFragment.newInstanceWithFlags(
                therapistSummary,
                false,
                true,
                true
            ))
    }

    companion object {
        fun newInstance(): SelectedTherapistFragment {
            return SelectedTherapistFragment()
        }
    }
}
