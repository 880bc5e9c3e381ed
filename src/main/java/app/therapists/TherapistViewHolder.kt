/*
 * Binds one therapist card. The name becomes the title, and Glide loads a circle-cropped photo
 * from a URL built from the therapist id. A click anywhere on the card reports the therapist.
 */
package app.therapists

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrinex.base.models.Therapist
import app.booking.support.LocationUrls
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.CardBinding

class TherapistViewHolder(private val binding: CardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(therapist: Therapist, onTherapistSelected: (Therapist) -> Unit, isLast: Boolean) {
        // Hiding the divider on the last row leaves no line under the list's final card.
        if (isLast) {
            binding.divider.setGone()
        } else {
            binding.divider.setVisible()
        }

        binding.titleView.text = therapist.name

        Glide.with(binding.root.context)
            .load(LocationUrls.getDefaultWorkerImageUrl(therapist.id))
            .circleCrop()
            .into(binding.imageView)

        binding.root.setOnClickListener { onTherapistSelected(therapist) }
    }

}
