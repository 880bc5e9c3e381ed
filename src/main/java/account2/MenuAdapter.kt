/*
 * Binds account menu entries to rows showing a title, an icon and, for the wallet entry alone, an
 * optional balance subtitle. The host sets one click listener and a balance string. Each click
 * passes only the row's view to the listener, which must work out the item itself. Each balance
 * change rebinds every row.
 */
package account2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.resources3.R

class MenuAdapter : ItemListAdapter<AccountMenuItem, MenuAdapter.ViewHolder>(R.layout.item_account_menu) {

    private var listener: OnItemClickListener? = null
    private var walletBalance: String? = null

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindItem(item: AccountMenuItem, holder: ViewHolder) {
        holder.title.setText(item.titleRes)
        holder.icon.setImageResource(item.iconRes)

        // The subtitle shows only for WALLET with a non-null balance. Every other case hides it,
        // which also clears a recycled row that earlier showed the wallet balance.
        if (item == AccountMenuItem.WALLET && walletBalance != null) {
            holder.subtitle.setText(this.walletBalance)
            holder.subtitle.visibility = View.VISIBLE
        } else {
            holder.subtitle.visibility = View.GONE
        }

        holder.itemView.setOnClickListener(this::onItemClicked)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setWalletBalance(walletBalance: String?) {
        this.walletBalance = walletBalance
        // This adapter does not track the wallet row's position, so all rows are rebound to pick
        // up the new subtitle.
        notifyDataSetChanged()
    }

    private fun onItemClicked(view: View) {
        listener?.onItemClick(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iconView)
        val title: TextView = itemView.findViewById(R.id.titleView)
        val subtitle: TextView = itemView.findViewById(R.id.subtitleView)
    }
}
