/*
 * Turns a list of points transactions into rows that show a title, a date caption, an amount label
 * and a status badge. Lists reach the adapter through ListAdapter, which compares them with
 * PointsDiffCallback. onCreateViewHolder inflates one QuadTextBinding per row, and
 * onBindViewHolder hands the item at that position to PointViewHolder.bind. bind writes the texts
 * first, then resets the colours, then applies the status branch, so each status overrides the
 * defaults set just before it.
 */
package app.ui.loyalty

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.models.loyalty.PointStatus
import com.renrinex.base.models.loyalty.PointsTransaction
import com.renrinex.base.models.loyalty.PointsTransactionReasonType
import app.ui.binding.QuadTextBinding
import app.extensions.setGone
import app.extensions.setVisible
import java.text.SimpleDateFormat
import java.util.Locale
import app.resources3.ColorIds
import app.resources3.StringResources
import app.booking.support.NumberFormatter

class PointsHistoryAdapter : ListAdapter<PointsTransaction, PointsHistoryAdapter.PointViewHolder>(
    PointsDiffCallback
) {

    /**
     * Defaults to a no-op lambda, so the property is never null.
     */
    private var itemClickListener: (PointsTransaction) -> Unit = {}

    inner class PointViewHolder(
        private val binding: QuadTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are recycled, so every view whose look depends on the item must be set again on
         * each call. That is why the colours are reset and why every status branch sets the
         * visibility of both labelText and statusText.
         */
        fun bind(point: PointsTransaction) {
            val context = binding.root.context
            // The raw reason string is written first and stays as the title whenever fromString
            // returns null, that is, when it does not map to a known type.
            binding.titleText.text = point.reason
            PointsTransactionReasonType.fromString(point.reason)?.let {
                when (it) {
                    PointsTransactionReasonType.MANUAL_ADJUSTMENT -> {
                        binding.titleText.text = context.getString(StringResources.reasonManualAdjustment)
                    }
                    PointsTransactionReasonType.ORDER -> {
                        // The order id is inserted into the reasonOrder format string.
                        binding.titleText.text = context.getString(StringResources.reasonOrder, point.orderId.toString())
                    }
                    PointsTransactionReasonType.ANNIVERSARY_RESET -> {
                        binding.titleText.text = context.getString(StringResources.reasonAnniversaryReset)
                    }
                    PointsTransactionReasonType.ORDER_WORKER_CANCELLATION -> {
                        binding.titleText.text = context.getString(StringResources.reasonWorkerCancellation)
                    }
                    PointsTransactionReasonType.SIGNUP -> {
                        binding.titleText.text = context.getString(StringResources.reasonSignup)
                    }
                }
            }
            // Formats as two-digit day, abbreviated month and four-digit year in the device
            // locale.
            point.createdAt?.apply {
                binding.captionText.text = SimpleDateFormat(
                    "dd MMM yyyy", Locale.getDefault()
                ).format(this)
            }

            // The block runs only when points is non-null. The Int produced by toInt is not used;
            // the original points value is what gets formatted.
            point.points?.toInt()?.apply {
                // RESET_POINTS uses its own amount string; every other status uses pointsAmount.
                binding.labelText.text = if (PointStatus.fromString(point.status) == PointStatus.RESET_POINTS) {
                    context.getString(
                        StringResources.resetPointsAmount,
                        NumberFormatter.formatNumber(point.points)
                    )
                } else {
                    context.getString(
                        StringResources.pointsAmount,
                        NumberFormatter.formatNumber(point.points)
                    )
                }
            }

            // These defaults undo the dimmed pending colours a recycled row may still carry.
            binding.titleText.setTextColor(ContextCompat.getColor(binding.statusText.context, ColorIds.textPrimary))
            binding.captionText.setTextColor(ContextCompat.getColor(binding.statusText.context, ColorIds.textSecondary))
            binding.labelText.setTextColor(ContextCompat.getColor(binding.statusText.context, ColorIds.textPrimary))
            when (PointStatus.fromString(point.status)) {
                // For pending items the caption is rebuilt as the date, a dash and the uppercased
                // pending label. If the label reads Pending, the caption becomes "<date> -
                // PENDING".
                PointStatus.PENDING -> {
                    point.createdAt?.apply {
                        binding.captionText.text = String.format(
                            "%s - %s", SimpleDateFormat(
                                "dd MMM yyyy", Locale.getDefault()
                            ).format(this),
                            context.getString(StringResources.pendingLabel).uppercase(Locale.getDefault())
                        )
                    }

                    // The title and amount are dimmed to the secondary colour, while the caption
                    // gets its own pendingDate colour.
                    val color = ContextCompat.getColor(binding.statusText.context, ColorIds.textSecondary)
                    binding.titleText.setTextColor(color)
                    binding.captionText.setTextColor(
                        ContextCompat.getColor(
                            binding.statusText.context,
                            ColorIds.pendingDate
                        )
                    )
                    binding.labelText.setTextColor(color)
                    binding.labelText.setVisible()
                    binding.statusText.setGone()
                }
                // For expired items a tinted badge replaces the amount label.
                PointStatus.EXPIRED -> {
                    binding.statusText.text = binding.root.context.getString(StringResources.expiredLabel)
                    binding.statusText.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorIds.expiredBadge
                        )
                    )
                    binding.labelText.setGone()
                    binding.statusText.setVisible()
                }
                // Works like the expired branch, with the canceled text and tint.
                PointStatus.CANCELED -> {
                    binding.statusText.text = context.getString(StringResources.canceledLabel)
                    binding.statusText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.canceledBadge))
                    binding.labelText.setGone()
                    binding.statusText.setVisible()
                }
                else -> {
                    // Any other status, including RESET_POINTS, shows the amount and hides the
                    // badge.
                    binding.labelText.setVisible()
                    binding.statusText.setGone()
                }
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = QuadTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object PointsDiffCallback : DiffUtil.ItemCallback<PointsTransaction>() {
        override fun areItemsTheSame(
            oldItem: PointsTransaction,
            newItem: PointsTransaction
        ): Boolean {
            // Items match only when they are the same object. A newly fetched list of equal but
            // new instances is treated as removals and insertions, not as changes.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: PointsTransaction,
            newItem: PointsTransaction
        ): Boolean {
            // Uses equals, so the row is rebound only when some compared field differs.
            return oldItem == newItem
        }
    }
}
