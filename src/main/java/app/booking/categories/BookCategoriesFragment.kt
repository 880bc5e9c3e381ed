/*
 * Shows a category either as a list of sub-categories or as a pager of speciality-group tabs,
 * driven by CategoryViewModel state. onViewReady asks the view model to select the category from
 * the arguments, or to load it by its stub, and then observes the state. Loading shows a spinner,
 * and an error shows a snackbar whose action retries the same selection. Loaded data fills the
 * list or builds the tabs. The tabs list is shared with the pager's adapter, and trackSummary adds
 * a therapists tab later once the basket turns out empty.
 */
package app.booking.categories

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renrinex.base.models.category.Category
import com.renrinex.base.models.category.CategoryGroup
import com.renrinex.base.models.category.CategorySpeciality
import app.basket.BasketBottomSheetFragment
import app.providers.BaseBasketSummaryFragment
import app.ui.tabs.FragmentTab
import app.ui.tabs.TabsAdapter
import app.ui.binding.PagerBinding
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.fragment.ext.getClassName
import app.fragment.ext.observeLiveData
import split.FeatureToggle
import booking.therapists.GarroVexFragment
import di.injectBookCategoriesFragment
import app.extensions.setGone
import app.extensions.setVisible

/**
 * Displays the sub-categories of a category, or its speciality groups as tabs.
 * The category is either passed as an argument or loaded by its stub.
 */
class BookCategoriesFragment : BaseBasketSummaryFragment<PagerBinding>(ResourceIds.fragment_book_categories),
    CategoryAdapter.OnCategoryClickListener {

    /**
     * Scoped to this fragment, so the loaded category and state outlive view recreation and
     * configuration changes.
     */
    private val viewModel by viewModels<CategoryViewModel> { viewModelFactory }
    /**
     * Lazy, so resources are read only when the sub-category list is first shown, after the
     * fragment is attached.
     */
    private val adapter by lazy {
        CategoryAdapter(
            ResourcesCompat.getFloat(resources, DimenIds.category_item_ratio),
            this
        )
    }

    lateinit var featureToggle: FeatureToggle

    /** The pager's tabs; its adapter holds this list, so a tab added here shows once the adapter is told. */
    private var tabs: MutableList<FragmentTab> = ArrayList()

    companion object {
        // Each factory sets exactly one of these two keys.
        private const val ARGUMENT_CATEGORY_STUB = "ARGUMENT_CATEGORY_STUB"
        private const val ARGUMENT_CATEGORY = "ARGUMENT_CATEGORY"

        @JvmStatic
        fun newInstanceForCategory(category: Category): BookCategoriesFragment {
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_CATEGORY, category)
            val fragment = BookCategoriesFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Only the stub is passed; the category itself comes later from the view model's
        // loadCategory.
        fun newInstanceForStub(stub: String): BookCategoriesFragment {
            val bundle = Bundle()
            bundle.putString(ARGUMENT_CATEGORY_STUB, stub)
            val fragment = BookCategoriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenId(): Int? {
        return StringResources.screen_book_categories
    }

    override fun initViews() {
        injectBookCategoriesFragment()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Runs before the state is observed; LiveData then delivers the latest state, so the order
        // loses no update.
        continueWithSelection()
        setupToolbar()

        observeLiveData(viewModel.state, ::observeViewState)
    }

    /**
     * The retry action runs continueWithSelection again, so it re-selects the category or reloads
     * it by stub.
     */
    private fun showMessage(text: String?) {
        binding.loading.setGone()
        showSnackbarWithAction(getErrorMessageFromErrorCode(text)) { continueWithSelection() }
    }

    /**
     * One of the two arguments must be set: with neither, selectedCategory and stub are both null
     * and stub!! throws.
     */
    private fun continueWithSelection() {
        if (selectedCategory != null) {
            viewModel.selectCategory(selectedCategory!!)
        } else {
            viewModel.loadCategory(stub!!)
        }
    }

    /**
     * The view model's category wins over the argument, so a stub-created screen that has finished
     * loading retries with selectCategory instead of loading again.
     */
    private val selectedCategory: Category?
        get() {
            val category = viewModel.category
            return category ?: requireArguments().getParcelable(ARGUMENT_CATEGORY)
        }

    private val stub: String?
        get() {
            val category = selectedCategory
            // Falls back to the argument string only when no category is known from the view model
            // or the arguments.
            return category?.stub ?: requireArguments().getString(ARGUMENT_CATEGORY_STUB)
        }

    override fun createBinding(view: View): PagerBinding {
        return PagerBinding.bind(view)
    }

    private fun observeViewState(viewState: CategoryViewModel.ViewState) {
        val loadState = viewState.loadState
        when (loadState) {
            CategoryViewModel.LoadState.Idle -> {}
            CategoryViewModel.LoadState.Loading -> showLoading()
            CategoryViewModel.LoadState.Error -> showMessage(viewState.errorCode)
            CategoryViewModel.LoadState.SubCategoriesLoaded -> showSubCategories(viewState.subCategories)
            CategoryViewModel.LoadState.SpecialitiesLoaded -> showCategories(
                viewState.groups,
                viewState.specialities
            )
        }
    }

    /**
     * The title comes only from the view model's category; while that is null the label is left
     * unchanged.
     */
    private fun updateTitle() {
        val category = viewModel.category
        if (category != null) {
            binding.topBar.setLabel(category.name)
        }
    }

    /**
     * Each group gets the specialities whose id is in its specialityIds, in the order of the
     * specialities list. For example, groups A{1,2} and B{3} with specialities [1,2,3,4] give
     * A:[1,2] and B:[3]. Speciality 4 appears in no tab, and an id listed in two groups appears in
     * both.
     */
    private fun showCategoryTabs(groups: List<CategoryGroup>, specialities: List<CategorySpeciality>) {
        // A new list replaces the old one rather than clearing it, so an earlier adapter keeps its
        // own tabs.
        tabs = ArrayList()
        for (group in groups) {
            val groupSpecialities = ArrayList<CategorySpeciality>()
            for (speciality in specialities) {
                if (group.specialityIds.contains(speciality.id)) {
                    groupSpecialities.add(speciality)
                }
            }
            tabs.add(CategoryGroupSection(group, groupSpecialities))
        }
        if (!hasBasketItems()) {
            addTherapistsTab()
        }
        binding.viewPager.adapter = TabsAdapter(
            childFragmentManager,
            tabs
        )
        // Keeps every tab alive off screen; for example, 3 tabs give a limit of 2.
        binding.viewPager.offscreenPageLimit = tabs.size - 1
        binding.viewPager.setVisible()
        // With a single tab, the top bar is not linked to the pager.
        if (tabs.size > 1) {
            binding.topBar.setViewPagerForTabs(binding.viewPager)
        }
    }

    private fun addTherapistsTab() {
        tabs.add(object : FragmentTab(getString(StringResources.tab_therapists)) {
            override fun createFragment(): Fragment {
                // Runs when the adapter creates the page, so stub is read then, not when the tab
                // is added.
                return GarroVexFragment.newInstance(stub!!)
            }
        })
    }

    private fun setupToolbar() {
        updateTitle()
        binding.topBar.setOnBackClickListener { popBackStack() }
        binding.topBar.setRightButton1ClickListener { openBasket() }
    }

    private fun openBasket() {
        // The click is tracked before the basket sheet opens.
        trackingClient.trackEvent(StringResources.event_basket_clicked)
        BasketBottomSheetFragment.launch(activityFragmentManager)
    }

    private fun showCategories(
        groups: List<CategoryGroup>,
        specialities: List<CategorySpeciality>,
    ) {
        binding.loading.setGone()
        // Hides the sub-category list so that only the pager shows in this mode.
        binding.subCategoriesList.setGone()
        updateTitle()
        showCategoryTabs(groups, specialities)
    }

    private fun showSubCategories(subcategories: List<Category>) {
        binding.loading.setGone()
        binding.subCategoriesList.setVisible()
        updateTitle()
        // The adapter is attached again on each load; the lazy instance is reused, so only its
        // items change.
        binding.subCategoriesList.adapter = adapter
        adapter.setItems(subcategories)
    }

    private fun showLoading() {
        binding.loading.setVisible()
    }

    /**
     * Shows the basket count on the toolbar button and may add the therapists tab after the tabs
     * have been built.
     */
    override fun trackSummary(
        count: Int,
        unknownPriceItems: Boolean,
        loadingPriceItems: Boolean,
    ) {
        val toolbar = binding.topBar
        toolbar.setRightButton1TagCount(count)
        // Tabs built before the basket was known get the therapists tab when it turns out empty.
        if (binding.viewPager.adapter?.count == viewModel.groups.size && !hasBasketItems()) {
            // For example, with 3 groups and an adapter holding 3 tabs, an empty basket adds a 4th
            // tab and sets the limit to 3. After that the count is 4, not 3, so the tab is not
            // added again. In list mode the adapter is null, so the check fails.
            addTherapistsTab()
            binding.viewPager.adapter?.notifyDataSetChanged()
            binding.viewPager.offscreenPageLimit = tabs.size - 1
            binding.topBar.setViewPagerForTabs(binding.viewPager)
        }
    }

    override fun onCategoryClick(category: Category) {
        // Pushes another instance of this same screen for the clicked sub-category, so categories
        // can nest.
        goTo(
            newInstanceForCategory(category),
            tag = getClassName() + countFragmentsWithTag()
        )
    }
}
