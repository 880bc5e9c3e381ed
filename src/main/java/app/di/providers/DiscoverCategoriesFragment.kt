/*
 * Screen that lists categories to browse. onAttach injects the factory and the analytics tracker
 * through the repository component; this must come first, because the viewModels delegate reads
 * viewModelFactory when viewModel is first used. onViewCreated attaches a CategoryRowAdapter and
 * observes the view model's state. Loading shows a spinner only while nothing has been shown yet,
 * Error hides the spinner and offers a retry snackbar, and Success wraps all categories into one
 * row. Taps from the row header or the inner items arrive in onCategoryClick, which logs an event
 * and opens the booking categories screen.
 */
package app.di.providers

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.booking.categories.BookCategoriesFragment
import com.renrinex.base.models.category.Category
import com.mivobex.databinding.FragmentDiscoverCategoriesBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.showSnackbarWithAction
import javax.inject.Inject
import app.resources3.ResourceIds
import app.resources3.StringResources

class DiscoverCategoriesFragment : Fragment(ResourceIds.fragment_discover_categories),
    CategoryAdapter.CategoryClickListener {

    companion object {
        fun newInstance() = DiscoverCategoriesFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * The fragment passes itself as the click listener, so taps at both levels of the row adapter
     * come back here.
     */
    private val categoriesAdapter by lazy { createCategoriesAdapter() }

    private val binding: FragmentDiscoverCategoriesBinding by viewBinding(FragmentDiscoverCategoriesBinding::bind)
    /**
     * The factory is read lazily on first access, so it must already be injected by then.
     */
    private val viewModel: CategoriesViewModel by viewModels { viewModelFactory }

    override fun onCategoryClick(category: Category) {
        // The event carries the category's stub under the key "category_id".
        trackingClient.trackEvent(StringResources.discover_category_clicked, Pair.create("category_id", category.stub))
        addFragmentToBaseActivity(BookCategoriesFragment.newInstanceForCategory(category))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated reads viewModel; reading the lateinit factory before
        // injection throws UninitializedPropertyAccessException.
        getRepositoryComponent().injectDiscoverCategories(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeLiveData(viewModel.liveState, ::observeViewState)
    }

    /**
     * Also called from the error snackbar's action.
     */
    fun retry() {
        viewModel.loadCategories()
    }

    private fun setupRecycler() {
        binding.categoriesList.adapter = categoriesAdapter
    }

    private fun observeViewState(viewState: CategoriesViewModel.ViewState) {
        when (viewState.loadState) {
            CategoriesViewModel.LoadState.Error -> {
                with(binding) {
                    progressBar.setGone()
                }
                // errorCode from the state is turned into a localized message.
                val errorMessage = getLocalizedString(viewState.errorCode)

                // The list and title keep their visibility, so categories shown earlier stay on
                // screen behind the snackbar.
                showSnackbarWithAction(errorMessage) { retry() }
            }
            // Idle leaves the views as they are.
            CategoriesViewModel.LoadState.Idle ->
                Unit
            CategoriesViewModel.LoadState.Loading -> {
                // currentList holds rows, not categories. After any Success it holds one row, even
                // an empty one, so the spinner shows only before the first Success.
                if (categoriesAdapter.currentList.isEmpty()) {
                    with(binding) {
                        progressBar.setVisible()
                        categoriesList.setGone()
                        categoriesListTitle.setGone()
                    }
                }
            }
            CategoriesViewModel.LoadState.Success -> {
                with(binding) {
                    progressBar.setGone()
                    showCategories(viewState.categories)
                }
            }
        }
    }

    private fun showCategories(categories: List<Category>) {
        // With no categories the title is hidden, but the list is still shown with one empty row.
        binding.categoriesListTitle.isVisible = categories.isNotEmpty()

        // All categories go into a single row
        categoriesAdapter.submitList(listOf(categories))

        // Example: 7 categories become one row whose header shows the seventh and whose inner list
        // shows the first six.
        binding.categoriesList.setVisible()
    }

    private fun createCategoriesAdapter(): CategoryRowAdapter =
        CategoryRowAdapter(this)
}
