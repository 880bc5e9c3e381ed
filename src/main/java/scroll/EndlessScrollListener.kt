package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within VISIBLE_THRESHOLD rows of its end,
 * and again only after that page has grown the list (as the paged lists that use it expect).
 */
abstract class EndlessScrollListener @JvmOverloads constructor(
    private val layoutManager: RecyclerView.LayoutManager?,
    private var previousTotal: Int = 0
) : RecyclerView.OnScrollListener() {

    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val total = manager.itemCount
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && manager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loading = true
            onLoadMore()
        }
    }

    protected abstract fun onLoadMore()

    companion object {
        private const val VISIBLE_THRESHOLD = 3
    }
}
