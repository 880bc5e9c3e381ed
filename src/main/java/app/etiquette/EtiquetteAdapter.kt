/*
 * Shows a list of HTML-formatted strings, one per row. The ListAdapter diffs each submitted list
 * with StringDiffCallback. onCreateViewHolder inflates a LabelBinding2 for each row, and
 * onBindViewHolder hands that row's string to EtiquetteViewHolder, which renders it as styled
 * text.
 */
package app.etiquette

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding2

class EtiquetteAdapter : ListAdapter<String, RecyclerView.ViewHolder>(StringDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LabelBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return EtiquetteViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates EtiquetteViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EtiquetteViewHolder).bindEtiquette(getItem(position))
    }

    /**
     * simple DiffUtil implementation for a list of Strings.
     */
    class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A plain string has no separate identity, so equal text counts as both the same item and
         * unchanged content.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class EtiquetteViewHolder(private val binding: LabelBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindEtiquette(etiquetteSubstring: String) {

            // Markup in the string is parsed into styled text, so tags show as formatting rather
            // than as literal characters.
            binding.labelView.text = Html.fromHtml(
                etiquetteSubstring
            )
        }
    }
}
