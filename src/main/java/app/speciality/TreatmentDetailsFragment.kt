/*
 * Shows one treatment's detail screen: a header image with labels, two lists of filtered content,
 * an embedded options fragment, an optional promotional banner, and a book button that adds the
 * treatment to the basket. The treatment is taken from the view model first and then from the
 * arguments; when only a stub string was passed, the view model loads the treatment by that stub.
 * onViewReady wires the screen once, and observeViewState then reacts to each LoadState, rebinding
 * the content when a treatment arrives. A shown banner opens an Iterable embedded session, which
 * onPause closes.
 */
package app.speciality

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.therapist.availability.BookingTimeFragment
import app.banner.SpecialityBannerModel
import app.ui.BaseFragment
import app.basket3.BasketSummarySheet
import app.basket3.BasketSummarySheet.BasketSummaryHost
import app.booking.categories.BookCategoriesFragment
import com.iterable.iterableapi.IterableApi
import com.renrinex.base.models.category.CategorySpeciality
import com.renrinex.base.models.category.SpecialityContentType
import com.renrinex.base.models.category.SpecialityOption
import content.ContentAdapter
import content.TopSectionAdapter
import app.ui.binding.SpecialityListBinding
import ui.decoration.DividerItemDecoration
import app.fragment.ext.getRepositoryComponent
import app.embedded.EmbeddedMessage
import app.embedded.EmbeddedMetadata
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.ViewModelFactoryProvider
import app.fragment.ext.observeLiveData
import app.booking.support.ImageUrlBuilder
import javax.inject.Inject
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import app.speciality.TreatmentBasketViewModel.LoadState
import app.booking.treatmentoptions.SpecialityListener
import app.booking.treatmentoptions.TreatmentOptionsFragment

/**
 * Implements SpecialityListener and BasketSummaryHost, so option picks and search changes go to
 * the view model, and the basket sheet's choices lead to navigation.
 */
class TreatmentDetailsFragment : BaseFragment<SpecialityListBinding>(ResourceIds.treatmentDetailsLayout),
    SpecialityListener, BasketSummaryHost {

    // The treatment held by the view model wins over the one passed in the arguments
    private val speciality: CategorySpeciality?
        get() = viewModel.selectedTreatment
            ?: requireArguments().getParcelable(ARGUMENT_TREATMENT)

    /**
     * The stub comes from the arguments only when no treatment is available, so a fragment built
     * with newInstance uses the treatment's own stub.
     */
    private val stub
        get() = speciality?.stub ?: requireArguments().getString(ARGUMENT_TREATMENT_STUB)

    @Inject lateinit var iterableApi: IterableApi
    @Inject lateinit var imagesUrlsHelper: ImageUrlBuilder

    private val contentAdapter: ContentAdapter by lazy { ContentAdapter() }

    private val topSectionAdapter: TopSectionAdapter by lazy { TopSectionAdapter() }
    /**
     * Both values are lazy and are computed once per fragment instance.
     */
    private val screenWidth: Int by lazy { resources.displayMetrics.widthPixels }
    /**
     * The height is the screen width scaled by a resource ratio. For example, a ratio of 0.5 on a
     * 1080 px screen gives 540.
     */
    private val imageHeight: Int by lazy {
        (ResourcesCompat.getFloat(resources, DimenIds.topBarImageRatio) * screenWidth).toInt()
    }
    private val viewModel: TreatmentBasketViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this))

    /**
     * This is built on first access from whatever speciality is current then.
     * attachSpecialityFragment only reaches it once speciality is non-null.
     */
    private val optionsFragment: TreatmentOptionsFragment? by lazy {
        speciality?.let { TreatmentOptionsFragment.newInstance(it) }
    }

    /**
     * Fills the injected iterableApi and imagesUrlsHelper through the repository component.
     */
    override fun initViews() = getRepositoryComponent().injectTreatmentDetails(this)

    /**
     * The banner and treatment loads start before the first bind, so bindContent may run with no
     * treatment yet. It runs again on TreatmentLoaded.
     */
    override fun onViewReady() {
        setupBanner(speciality?.id)
        loadTreatment()
        setupBookButton()
        bindContent()
        observeLiveData(viewModel.stateLiveData, ::observeViewState)
    }

    /**
     * retryButton acts as the book button: each click asks the view model to add the treatment to
     * the basket.
     */
    private fun setupBookButton() =
        binding.retryButton.setOnClickListener(::onBookButtonClicked)

    /**
     * The banner stays hidden until a BannerReady state carries one. Without an id, no banner is
     * requested. The body and the arrow share one listener.
     */
    private fun setupBanner(id: Int?) {
        binding.specialityBanner.setGone()
        if (id == null) return
        viewModel.loadBanner(id)
        val listener = View.OnClickListener(::onBannerClicked)
        binding.specialityBanner.setOnClickListener(listener)
        binding.specialityBanner.setArrowClickListener(listener)
    }

    private fun onBackClicked() = popBackStack()

    private fun bindHeader() {
        binding.topBar.setOnBackClickListener { onBackClicked() }

        // With no treatment, only back navigation is bound.
        val treatment = speciality ?: return

        // The image URL is requested at the full screen width.
        val imageUrl = imagesUrlsHelper.getSpecialityImageUrl(treatment.id.toLong(), screenWidth)
        binding.topBar.setLabel(treatment.name)
        binding.topBar.setImageHeight(imageHeight)
        binding.topBar.setImageUrl(imageUrl)
        val description = treatment.description
        // An empty or null description leaves the small label unchanged.
        if (!description.isNullOrEmpty()) {
            binding.topBar.setSmallLabel(description)
        }
    }

    private fun bindTopSections() {
        // This can run more than once, from onViewReady and on each TreatmentLoaded, so the
        // divider is added only when the list has none.
        if (binding.secondList.itemDecorationCount == 0) {
            binding.secondList.addItemDecoration(
                    DividerItemDecoration(context, DrawableIds.listDivider))
        }
        binding.secondList.adapter = topSectionAdapter

        // Only TOP_SECTION items go here and only APP_CONTENT items go to the lower list. Items of
        // any other type appear in neither list.
        speciality?.contents?.let { contents ->
            topSectionAdapter.setItems(contents.filter {
                it.type == SpecialityContentType.TOP_SECTION
            })
        }
    }

    private fun bindAppContents() {
        binding.specialityList.adapter = contentAdapter
        speciality?.contents?.let { contents ->
            contentAdapter.setItems(contents.filter {
                it.type == SpecialityContentType.APP_CONTENT
            })
        }
    }

    private fun bindContent() {
        bindHeader()
        bindTopSections()
        bindAppContents()
        attachSpecialityFragment()
    }

    private fun attachSpecialityFragment() {
        // This guard ensures the lazy optionsFragment is first evaluated with a non-null
        // treatment.
        if (speciality == null) return
        optionsFragment?.let {
            val containerId = ViewIds2.optionsContainer
            val tag = TreatmentOptionsFragment::class.java.name
            // Reuse the options fragment if it is already attached
            val fragment = childFragmentManager.findFragmentByTag(tag) ?: it
            // Repeated bindContent calls must not add the fragment a second time, so it is added
            // only when not already attached.
            if (!fragment.isAdded) {
                childFragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .add(containerId, fragment, tag)
                        .commit()
            }
        }
    }

    private fun onSpecialityLoaded() {
        binding.loading.setGone()
        bindContent()
    }

    private fun showError(errorCode: String?) {
        binding.loading.setGone()
        // The snackbar action retries by calling loadTreatment again.
        showSnackbarWithAction(getErrorMessageFromErrorCode(errorCode), ::retryLoad)
    }

    private fun retryLoad(view: View) = loadTreatment()

    private fun observeViewState(state: TreatmentBasketViewModel.ViewState) {
        // The button's enabled state is refreshed on every emission, whatever the load state.
        binding.retryButton.isEnabled = viewModel.canAddToBasket()
        when (state.loadState) {
            LoadState.Idle -> Unit
            LoadState.Fetching -> binding.loading.setVisible()
            LoadState.TreatmentLoaded -> onSpecialityLoaded()
            LoadState.FetchFailed -> showError(state.errorCode)
            // showDialog first hides the adding-to-basket dialog, then opens the basket summary
            // sheet.
            LoadState.Added -> showDialog()
            LoadState.Adding -> showLoading(StringResources.addingToBasketMessage)
            LoadState.AddFailed -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            LoadState.BannerReady -> {
                val banner = state.banner
                // A BannerReady state without a banner hides the banner view.
                if (banner == null) {
                    binding.specialityBanner.setGone()
                } else {
                    // The session starts and the impression is recorded before the banner is
                    // shown. onPause ends the session if it is tracking.
                    iterableApi.embeddedManager.embeddedSessionManager.apply {
                        startSession()
                        onMessageImpressionStarted(banner.id, banner.placementId)
                    }
                    binding.specialityBanner.setVisible()
                    binding.specialityBanner.setData(
                        SpecialityBannerModel(banner.title, banner.body,
                            ColorIds.bannerBackgroundColor, ColorIds.bannerTextColor))
                }
            }
        }
    }

    private fun showDialog() {
        hideDialog()
        BasketSummarySheet.show(childFragmentManager)
    }

    override fun createBinding(view: View) = SpecialityListBinding.bind(view)

    override fun onContinueToDateAndTime() = goTo(BookingTimeFragment.create())

    /**
     * A known treatment is handed to the view model directly. Otherwise the stub is loaded, which
     * requires the fragment to have been created by newInstanceFromStub; with neither argument,
     * stub!! throws.
     */
    private fun loadTreatment() {
        speciality?.let {
            viewModel.selectTreatment(it)
            return
        }
        viewModel.loadTreatment(stub!!)
    }

    companion object {
        private const val ARGUMENT_TREATMENT = "ARGUMENT_TREATMENT"
        private const val ARGUMENT_TREATMENT_STUB = "ARGUMENT_TREATMENT_STUB"

        /**
         * Stores the full treatment, so no fetch by stub is needed.
         */
        fun newInstance(treatment: CategorySpeciality): TreatmentDetailsFragment {
            val args = Bundle().apply {
                putParcelable(ARGUMENT_TREATMENT, treatment)
            }
            return TreatmentDetailsFragment().apply {
                arguments = args
            }
        }

        /**
         * Stores only the stub, so the treatment is fetched by the view model.
         */
        fun newInstanceFromStub(stub: String): TreatmentDetailsFragment {
            val args = Bundle().apply {
                putString(ARGUMENT_TREATMENT_STUB, stub)
            }
            return TreatmentDetailsFragment().apply {
                arguments = args
            }
        }
    }

    override fun onSpecialitySelected(option: SpecialityOption) {
        viewModel.setSelectedOption(option.id)
    }

    override fun onSearchChanged(string: String) {
        // Pregnancy booking is enabled only when the search text equals the pregnancy option
        // string exactly. Any other text disables it.
        viewModel.setCanBookPregnancy(string == getString(
            StringResources.pregnancyOption))
    }

    override fun getScreenId() = StringResources.treatmentDetailsScreenName

    override fun onPause() {
        super.onPause()

        iterableApi.embeddedManager.embeddedSessionManager.apply {
            if (isTracking) endSession()
        }
    }

    /**
     * Returns to the back-stack entry named after BookCategoriesFragment's class.
     */
    override fun onChooseService() = goBackTo(BookCategoriesFragment::class.java.name)

    /**
     * The banner is read from the current LiveData value; if there is no state or no banner, the
     * click does nothing. Otherwise the click is tracked as "speciality_banner" before the promo
     * dialog opens.
     */
    private fun onBannerClicked(view: View) {
        (viewModel.stateLiveData.value)?.banner?.let {
            iterableApi.trackEmbeddedClick(EmbeddedMessage(EmbeddedMetadata(it.id, it.placementId)),
                "speciality_banner",
                null)
            PromoCodeDialogFragment.newInstance(it).showSafely(childFragmentManager)
        }
    }

    /**
     * The view model reports the result through the Adding, Added and AddFailed states.
     */
    private fun onBookButtonClicked(view: View) = viewModel.addToBasket()
}
