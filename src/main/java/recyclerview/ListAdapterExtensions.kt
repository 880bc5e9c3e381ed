package recyclerview

import androidx.recyclerview.widget.ListAdapter

/**
 * Drops one item from a ListAdapter's list (the list is submitted again without it).
 */
fun <T : Any> ListAdapter<T, *>.removeItem(item: T) {
    submitList(currentList.filter { it != item })
}
