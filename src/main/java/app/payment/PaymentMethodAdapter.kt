/*
 * Shows the payment methods in its list as checkable rows, followed by one extra row for adding a
 * method, so the item count is always one more than the list size. The selected row is kept as a
 * position in selectedItemIndex. Clicking a method row sets that position, which rebinds the old
 * and new rows, and then reports the method to the listener. The add row only forwards its click
 * to the listener.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.IconTransformation
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.binding.ViewSingleLineListBinding
import app.ui.binding.ViewSingleListItemBinding
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import com.renrinex.base.models.payment.PaymentType
import kotlin.properties.Delegates

class PaymentMethodAdapter(
    private val interactionListener: PaymentMethodSelectionListener
) : ListAdapter<PaymentMethod, PaymentMethodAdapter.MethodViewHolder>(PaymentMethodDiff()) {

    /**
     * Holds an adapter position, not an item, and starts at NO_POSITION. The observer runs on
     * every assignment, even when the value is unchanged. It asks for both the previous and new
     * positions to be rebound so bind() can move the check mark; for example, moving from 0 to 2
     * refreshes rows 0 and 2.
     */
    var selectedItemIndex: Int by Delegates.observable(RecyclerView.NO_POSITION) { _, old, new ->
        notifyItemChanged(old)
        notifyItemChanged(new)
    }

    /**
     * Both checks use equals, so DiffUtil sees a method whose fields change as a different item
     * and removes and inserts it rather than updating it in place.
     */
    class PaymentMethodDiff : DiffUtil.ItemCallback<PaymentMethod>() {
        override fun areItemsTheSame(
            oldItem: PaymentMethod,
            newItem: PaymentMethod
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: PaymentMethod,
            newItem: PaymentMethod
        ): Boolean = oldItem == newItem
    }

    /**
     * The extra slot is the add row, so an empty list still shows that row alone, with a count of
     * 1.
     */
    override fun getItemCount(): Int = currentList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The add row sits at index currentList.size. With three methods, positions 0 to 2 are
        // methods and 3 is the add row. Layout resource ids serve as the view type values.
        return if (position == currentList.lastIndex + 1) ResourceIds.layoutSingleListItem
        else ResourceIds.singleLineList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder {
        // Matches the view type chosen in getItemViewType to the binding that gets inflated.
        return if (viewType == ResourceIds.layoutSingleListItem) {
            val itemBinding = ViewSingleListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AddViewHolder(itemBinding)
        } else {
            val binding = ViewSingleLineListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PaymentMethodViewHolder(binding)
        }
    }

    /**
     * Only method rows are bound. The add row carries no data, and its position would be out of
     * range for getItem.
     */
    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        when (holder) {
            is PaymentMethodViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Shared base so one adapter type parameter covers both the method rows and the add row.
     */
    abstract class MethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Add
    inner class AddViewHolder(
        binding: ViewSingleListItemBinding
    ) : MethodViewHolder(binding.root) {
        init {
            // The click listener is set once here because this row never changes with the data.
            binding.list.setOnClickListener { interactionListener.onAddPaymentMethodClicked() }
        }
    }

    // Payment
    inner class PaymentMethodViewHolder(
        private val binding: ViewSingleLineListBinding
    ) : MethodViewHolder(binding.root) {

        fun bind(paymentMethod: PaymentMethod) = with(binding) {
            // The row is checked when its current position equals the stored selection, so the
            // check follows the position rather than the method itself.
            listItem.setChecked(selectedItemIndex == adapterPosition)
            bindPaymentType(paymentMethod)
            setClickListener(paymentMethod)
        }

        private fun bindPaymentType(payMethod: PaymentMethod) {
            // replace swaps every .svg occurrence in the URL for .png.
            val icon = payMethod.toPngUrl()

            binding.listItem.loadIcon(icon, IconTransformation())
            // Credit and charge rows get only the icon; no text is set for them here.
            when (PaymentMethod.getPaymentType(payMethod.paymentInstrumentType)) {
                PaymentType.CARD -> bindCard(payMethod)
                PaymentType.PAYPAL -> bindPayPal(payMethod)
                PaymentType.GOOGLE_PAY -> bindGooglePay()
                PaymentType.CREDIT -> Unit
                PaymentType.CHARGE -> Unit
            }
        }

        private fun PaymentMethod.toPngUrl(): String {
            return imageUrl.replace(".svg", ".png")
        }

        private fun bindCard(payMethod: PaymentMethod) {
            // Fills the card title format with the brand and the last four digits as its two
            // arguments.
            val cardText = binding.root.context.getString(
                StringResources.cardTitleFormat,
                payMethod.paymentInstrumentBrand,
                payMethod.cardLast4
            )
            binding.listItem.setText(cardText)
        }

        private fun bindPayPal(payMethod: PaymentMethod) {
            binding.listItem.setText(payMethod.descriptor)
        }

        private fun bindGooglePay() {
            binding.listItem.setText(StringResources.googlePayLabel)
        }

        private fun setClickListener(payMethod: PaymentMethod) {
            // Replaced on every bind, so the click reports the method currently bound to this
            // holder.
            binding.listItem.setOnClickListener {
                // The selection is set from the position at click time, before the listener hears
                // of the choice.
                selectedItemIndex = adapterPosition
                interactionListener.onPaymentMethodSelected(payMethod)
            }
        }
    }
}
