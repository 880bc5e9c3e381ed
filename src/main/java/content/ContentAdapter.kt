package content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.models.category.SpecialityContent

/**
 * Lists a treatment's content sections (title over body), as TreatmentDetailsFragment hands them
 * over. The row is the platform's two-line list item.
 */
open class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

    private val items = mutableListOf<SpecialityContent>()

    fun setItems(items: List<SpecialityContent>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) = holder.bind(items[position])

    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val body: TextView = view.findViewById(android.R.id.text2)

        fun bind(content: SpecialityContent) {
            title.text = content.title
            body.text = content.body
        }
    }
}

/**
 * The sections shown above the options list (type TOP_SECTION); same rows as ContentAdapter.
 */
class TopSectionAdapter : ContentAdapter()
