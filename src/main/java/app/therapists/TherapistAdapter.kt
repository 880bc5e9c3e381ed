/*
 * Shows therapists in a RecyclerView as inflated cards, each bound by TherapistViewHolder. The
 * holder gets the click callback and a flag for the last row so it can hide that row's divider.
 * DiffUtil compares list updates: rows match by id and are redrawn when the objects are not equal.
 */
package app.therapists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renrinex.base.models.Therapist
import app.ui.binding.CardBinding

class TherapistAdapter(
    private val onTherapistSelected: (Therapist) -> Unit
) : ListAdapter<Therapist, TherapistViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TherapistViewHolder =
        TherapistViewHolder(
            binding = CardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: TherapistViewHolder, position: Int) {
        val therapist = getItem(position)
        holder.bind(
            therapist = therapist,
            onTherapistSelected = onTherapistSelected,
            isLast = itemCount - 1 == position
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Therapist>() {

            override fun areContentsTheSame(oldItem: Therapist, newItem: Therapist): Boolean =
                oldItem == newItem

            // Matching by id lets DiffUtil update a row in place when a therapist's other fields
            // change, instead of removing it and inserting it again.
            override fun areItemsTheSame(oldItem: Therapist, newItem: Therapist): Boolean =
                oldItem.id == newItem.id
        }
    }
}
