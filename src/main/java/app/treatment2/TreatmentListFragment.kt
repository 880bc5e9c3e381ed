/*
 * Shows the treatments passed in its arguments as a two-column grid and opens their details on
 * tap. newInstance stores the group and the treatment list in the arguments. The lazy properties
 * read the list back, derive the column width from the screen width and spacing, and build the
 * adapter with this fragment as its click listener. initViews performs injection, and onViewReady
 * attaches the adapter and layout and loads the items.
 */
package app.treatment2

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import app.speciality.TreatmentDetailsFragment
import app.ui.BaseFragment
import app.ui.binding.RecyclerListBinding4
import com.renrinex.base.models.category.CategoryGroup
import com.renrinex.base.models.category.CategorySpeciality
import app.fragment.ext.getRepositoryComponent

class TreatmentListFragment : BaseFragment<RecyclerListBinding4>(ResourceIds.treatmentListLayout),
    TreatmentAdapter.TreatmentClickListener {

    private val treatmentsList by lazy {
        // The !! throws if the fragment was created without the treatment list in its arguments.
        requireArguments().getParcelableArrayList<CategorySpeciality>(ARGUMENT_TREATMENTS)!!
    }

    override fun createBinding(view: View) = RecyclerListBinding4.bind(view)

    override fun getScreenId(): Int =
        StringResources.treatmentListScreen

    private val screenWidth by lazy {
        resources.displayMetrics.widthPixels
    }

    private val spacing by lazy {
        resources
            .getDimensionPixelOffset(DimenIds.gridSpacing)
    }

    // Two columns with spacing on both sides
    private val columnWidth by lazy {
        (screenWidth - 2 * spacing) / 2
    }

    private val adapter by lazy {
        // The lambda turns a block-reason code into display text, falling back to the default
        // error message.
        TreatmentAdapter(columnWidth, this) { errorMessageCode ->
            getErrorMessage(errorMessageCode, StringResources.defaultErrorMessage)
        }
    }

    companion object Factory {
        private const val ARGUMENT_GROUP = "ARGUMENT_GROUP"
        private const val ARGUMENT_TREATMENTS = "ARGUMENT_TREATMENTS"

        fun newInstance(
            group: CategoryGroup,
            treatments: List<CategorySpeciality>
        ): Fragment {
            val args = Bundle()
            args.putParcelable(ARGUMENT_GROUP, group)
            args.putParcelableArrayList(ARGUMENT_TREATMENTS, ArrayList(treatments))
            val fragment = TreatmentListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onTreatmentSelected(treatment: CategorySpeciality, view: View?) {
        // Records the selected speciality's id alongside the event before navigating.
        trackingClient.trackEvent(
            StringResources.treatmentSelectedEvent,
            Pair("speciality_id", treatment.id)
        )
        val treatmentDetails = TreatmentDetailsFragment.newInstance(treatment)
        goTo(
            addedFragment = treatmentDetails,
            relatedView = view?.findViewById(ViewIds2.infoLeftIcon)
        )
    }

    override fun initViews() {
        getRepositoryComponent().injectTreatmentList(this)
    }

    override fun onViewReady() {
        setupGrid()
    }

    private fun setupGrid() {
        binding.listView.adapter = adapter
        // The span count of 2 must match the division by 2 used in columnWidth, or the card image
        // heights will no longer fit the columns.
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.setItems(treatmentsList)
    }
}
