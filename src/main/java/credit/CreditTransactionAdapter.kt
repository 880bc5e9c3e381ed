/*
 * Renders credit transactions plus an optional trailing show-more row. The fragment toggles that
 * row through setShowMoreVisible; getItemCount and getItemViewType then treat position items.size
 * as the extra row. onCreateViewHolder builds a ShowMoreViewHolder for that type and otherwise
 * defers to ItemListAdapter, while bindTransaction dispatches on the holder's class. A tap on
 * show-more swaps the button for a spinner and calls the constructor callback.
 */
package credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragment.ext.formatCurrency
import app.list.ItemListAdapter
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import app.ui.binding.ButtonProgressBinding
import com.renrinex.base.models.credit.CreditTransaction
import java.text.SimpleDateFormat
import java.util.Locale

class CreditTransactionAdapter(private val onShowMoreClicked: () -> Unit) :
    ItemListAdapter<Any?, RecyclerView.ViewHolder>(ResourceIds.itemCreditTransaction) {

    /**
     * Read by getItemCount and getItemViewType. The setter calls no notify method, so a change
     * appears only when the list is next refreshed.
     */
    private var showMoreVisible: Boolean = false

    /**
     * One formatter per adapter, using the device locale: year, short month name, day, then
     * 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("yyyy MMM d, HH:mm", Locale.getDefault())

    override fun bindItem(item: Any?, holder: RecyclerView.ViewHolder) {
        bindTransaction(item as CreditTransaction?, holder)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return TransactionViewHolder(view)
    }

    // The show-more row has no transaction behind it
    protected fun bindTransaction(transaction: CreditTransaction?, holder: RecyclerView.ViewHolder) {
        // Content holders need a non-null transaction. A holder of any other class is left
        // unbound.
        when (holder) {
            is ShowMoreViewHolder -> holder.bindShowMore()
            is TransactionViewHolder -> holder.bind(transaction!!)
        }
    }

    fun setShowMoreVisible(visible: Boolean) {
        showMoreVisible = visible
    }

    // One extra row at the end for the show-more button
    override fun getItemCount(): Int {
        val itemsCount = items.size
        // For example, 20 transactions with the flag set give 21 rows.
        return itemsCount + if (showMoreVisible) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the show-more type is built here; content rows use ItemListAdapter's own creation
        // path.
        return when (viewType) {
            TYPE_SHOW_MORE_VIEW -> {
                val binding = ButtonProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ShowMoreViewHolder(binding)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 items and the flag set, position 20 is the show-more row and positions 0 to 19
        // are content.
        return if (position == items.size && showMoreVisible) {
            TYPE_SHOW_MORE_VIEW
        } else {
            TYPE_CONTENT_VIEW
        }
    }

    inner class ShowMoreViewHolder(private val binding: ButtonProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every bind restores the button and hides the spinner, so a rebind after a failed load
         * lets the user tap again.
         */
        fun bindShowMore() {

            val showMoreButton = binding.showMore
            showMoreButton.visibility = View.VISIBLE

            val showMoreProgressBar = binding.showMoreProgress
            showMoreProgressBar.visibility = View.GONE

            showMoreButton.setOnClickListener {
                // Hiding the button while the page loads stops repeated taps from sending more
                // requests.
                showMoreButton.visibility = View.GONE
                showMoreProgressBar.visibility = View.VISIBLE
                onShowMoreClicked()
            }
        }
    }

    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descriptionText = itemView.findViewById<TextView>(ViewIds2.transactionDescription)
        private val balanceText = itemView.findViewById<TextView>(ViewIds2.transactionBalance)
        private val tvDAboutToExpire = itemView.findViewById<TextView>(ViewIds2.aboutToExpire)
        private val expiryText = itemView.findViewById<TextView>(ViewIds2.transactionExpiry)

        fun bind(creditTransaction: CreditTransaction) {

            val expiresAt = creditTransaction.expiresAt
            // A null expiry shows the no-expiry text; otherwise the date is formatted with
            // dateFormat.
            expiryText.text = if (expiresAt == null) {
                itemView.context.getString(StringResources.creditNoExpiry)
            } else {
                itemView.context.getString(StringResources.creditExpiresAt, dateFormat.format(expiresAt))
            }

            descriptionText.text = creditTransaction.description

            tvDAboutToExpire.visibility =
                if (creditTransaction.isExpiringSoon) View.VISIBLE else View.GONE

            val remainingBalance = creditTransaction.remainingBalance
            // The currency id must be present for every content row, or the non-null assertion
            // throws.
            balanceText.text = formatCurrency(remainingBalance, creditTransaction.getCurrencyId()!!)
        }
    }

    companion object {

        const val TYPE_CONTENT_VIEW = 1

        /**
         * Only this value is intercepted in onCreateViewHolder; it must differ from
         * TYPE_CONTENT_VIEW.
         */
        private const val TYPE_SHOW_MORE_VIEW = 0
    }
}
