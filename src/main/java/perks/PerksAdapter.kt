/*
 * Shows a list of perk rows, one PerkViewHolder per PerkItem; setItems replaces the whole list and
 * redraws it.
 */
package perks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import com.mivobex.R

/**
 * Lists a membership plan's perks: icon, title and subtitle; a perk that is not active is shown
 * dimmed. MembershipPaymentFragment builds the PerkItems.
 */
class PerksAdapter : RecyclerView.Adapter<PerksAdapter.PerkViewHolder>() {

    data class PerkItem(
        val iconUrl: String?,
        val title: String,
        val subtitle: String,
        val isActive: Boolean,
    )

    /**
     * A copy, so later changes to the caller's list show only after another setItems.
     */
    private val items = mutableListOf<PerkItem>()

    fun setItems(items: List<PerkItem>) {
        this.items.clear()
        this.items.addAll(items)
        /**
         * Redraws every row, with no per-item change animations.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerkViewHolder =
        PerkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_perk, parent, false))

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) = holder.bind(items[position])

    class PerkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.perkIcon)
        private val title: TextView = view.findViewById(R.id.perkTitle)
        private val subtitle: TextView = view.findViewById(R.id.perkSubtitle)

        fun bind(item: PerkItem) {
            // The icon is cleared when there is no url, since a recycled row would otherwise keep
            // the last perk's icon.
            if (item.iconUrl != null) icon.loadImage(false, item.iconUrl) else icon.setImageDrawable(null)
            title.text = item.title
            subtitle.text = item.subtitle
            // Set in both cases for the same reason: a reused row would otherwise keep a dimmed
            // alpha.
            itemView.alpha = if (item.isActive) 1f else 0.5f
        }
    }
}
