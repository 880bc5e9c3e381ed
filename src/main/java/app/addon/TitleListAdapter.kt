/*
 * Shows each string of a submitted list as one row by setting it as the title text of an
 * ImageTextBinding. BaseActionDialog fills it from its arguments. ListAdapter diffs new lists with
 * StringDiffCallback before updating rows.
 */
package app.addon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

class TitleListAdapter : ListAdapter<String, TitleListAdapter.TitleViewHolder>(StringDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageTextBinding.inflate(inflater, parent, false)
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) = holder.bindTitle(getItem(position))

    /**
     * The holder is an inner class, so it keeps a reference to its adapter, although bindTitle
     * only touches its own binding.
     */
    inner class TitleViewHolder(val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: String) {
            binding.titleText.text = title
        }
    }
}
