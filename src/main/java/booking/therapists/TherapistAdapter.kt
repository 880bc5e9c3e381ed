/*
 * Lists therapist summaries in a RecyclerView and appends one footer row after them while a
 * therapist is selected and the list is not empty. Each row shows the name, rating, a new marker,
 * a selected marker, a favourite icon and an image, and reports taps to the Listener. Selection is
 * kept in the adapter and redrawn with manual notify calls. Favourite ids change by submitting a
 * copied list, so DiffUtil compares rows by id and content.
 */
package booking.therapists

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.models.therapists.TherapistSummary
import app.ui.binding.FormScreenBinding
import app.ui.binding.SimpleFrameBinding
import app.extensions.loadImage
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.StringResources
import app.resources3.StyleIds
import app.booking.support.LocationUrls
import app.booking.support.ResourceMapper

class TherapistAdapter(private val listener: Listener) :
  ListAdapter<TherapistSummary, RecyclerView.ViewHolder>(DiffCallback) {

  fun setSelected(therapist: TherapistSummary?) {
    if (selectedTherapist != null && therapist == null) {
      // The footer is only part of the list while a therapist is selected
      // and is always the last item.
      notifyItemRemoved(itemCount - 1)
    }

    // Update view elements
    selectedTherapist?.let { old -> notifyItemChanged(currentList.indexOf(old)) }
    // Both the old and the new row are rebound so the selected marker moves; moving from row 2 to
    // row 5 notifies both positions.
    therapist?.let { new -> notifyItemChanged(currentList.indexOf(new)) }

    // Assigned last, so the itemCount read above still counts the footer when it is being removed.
    selectedTherapist = therapist
  }

  /**
   * An empty list never gets a footer, even when a therapist is selected.
   */
  private fun hasFooter(): Boolean = currentList.isNotEmpty() && selectedTherapist != null

  /**
   * Only meaningful when hasFooter is true; getItemViewType checks both.
   */
  private fun isFooterPosition(position: Int): Boolean = position == itemCount - 1

  /**
   * The currently selected therapist, shown with the selected marker.
   */
  private var selectedTherapist: TherapistSummary? = null

  /**
   * Rows are matched by id and redrawn only when the summaries are not equal.
   */
  object DiffCallback : DiffUtil.ItemCallback<TherapistSummary>() {
    override fun areItemsTheSame(oldItem: TherapistSummary, newItem: TherapistSummary): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TherapistSummary, newItem: TherapistSummary): Boolean =
        oldItem == newItem
  }

  /**
   * For example, 10 therapists with a selection give 11 items with the footer at position 10;
   * without a selection there are 10.
   */
  override fun getItemCount() = if (hasFooter()) super.getItemCount() + 1 else super.getItemCount()

  /**
   * The view type is a layout id, so the footer binding is used only when it equals the footer
   * layout id.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return LayoutInflater.from(parent.context).let { inflater ->
      if (viewType == LayoutIds.therapistFooter) {
        FooterViewHolder(SimpleFrameBinding.inflate(inflater, parent, false))
      } else {
        TherapistViewHolder(FormScreenBinding.inflate(inflater, parent, false))
      }
    }
  }

  override fun getItemViewType(position: Int) =
    if (hasFooter() && isFooterPosition(position)) LayoutIds.therapistFooter else LayoutIds.therapistRow

  /**
   * getItem is reached only for therapist rows, whose positions are below the footer position, so
   * it stays within currentList.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
      if (holder is FooterViewHolder) {
        holder.bind()
      } else if (holder is TherapistViewHolder) {
        val therapist = getItem(position)
        holder.bind(therapist, therapist == selectedTherapist)
      } else {
        // Do nothing, expected types are exhausted
      }

  inner class FooterViewHolder(private val binding: SimpleFrameBinding) :
      RecyclerView.ViewHolder(binding.root) {
    fun bind() = binding.root.setOnClickListener { listener.onFooterClick() }
  }

  inner class TherapistViewHolder(private val binding: FormScreenBinding) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(therapist: TherapistSummary, selected: Boolean) {
      binding.actionText.text = therapist.name
      binding.footerText.text = therapist.rating
      binding.valueText.visibility = if (therapist.isNew) View.VISIBLE else View.GONE
      // The selected marker is shown only for the row equal to selectedTherapist.
      binding.subtitleText.visibility = if (selected) View.VISIBLE else View.GONE

      bindFavouriteIcon(therapist)
      bindImage(therapist.id)
      bindRatingText(therapist)

      itemView.setOnClickListener { listener.onTherapistClick(therapist) }
    }

    private fun bindFavouriteIcon(therapist: TherapistSummary) {
      if (therapist.isFavourite) {
        binding.backButton.setImageResource(DrawableIds.ic_favourite_filled)
      } else {
        binding.backButton.setImageResource(DrawableIds.ic_favourite_outline)
      }
      // Haptic feedback ignores the view's own setting because of FLAG_IGNORE_VIEW_SETTING, and it
      // runs before the listener is called.
      binding.backButton.setOnClickListener {
        binding.backButton.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
        )
        listener.onFavouriteClick(therapist)
      }
    }

    private fun bindRatingText(therapist: TherapistSummary) {
      // With no ratings, experience text is shown instead of a count. Otherwise the count picks
      // the plural form and is also the format argument, so 3 selects the form for 3 and inserts
      // 3.
      if (therapist.ratingCount == 0) {
        binding.titleText.text = itemView.context.getString(StringResources.experienceDescription,
                ResourceMapper.getPluralQuantityText(itemView.context, therapist.experience)
        )
      } else {
        binding.titleText.text = itemView.resources.getQuantityString(
                StyleIds.ratingCount,
                therapist.ratingCount,
                therapist.ratingCount
        )
      }
    }

    private fun bindImage(therapistId: Long) {
      // Show the image of the therapist
      binding.iconImage.transitionName = therapistId.toString()
      val therapistImageUrl = LocationUrls.getDefaultWorkerImageUrl(therapistId)
      binding.iconImage.loadImage(true, therapistImageUrl)
    }
  }

  interface Listener {
    /**
     * Called when the favourite button is tapped.
     */
    fun onFavouriteClick(therapist: TherapistSummary)

    /**
     * Called when a therapist row is clicked.
     */
    fun onTherapistClick(therapist: TherapistSummary)

    /**
     * Called when the footer is clicked
     */
    fun onFooterClick()
  }

  /**
   * Returns without a change when no therapist has the id. The list is copied rather than edited
   * in place, so submitList receives a new list and DiffUtil finds the row whose content changed.
   */
  fun updateFavouriteId(therapistId: Long, favouriteId: String?) {
    val index = currentList.withIndex().firstOrNull { it.value.id == therapistId }
        ?: return
    val newList = currentList.toMutableList()
    newList[index.index] = index.value.copy(favouriteId = favouriteId)
    submitList(newList)
  }
}
