/*
 * Lists time slots in a grid and tracks one selected slot. Each bind sets a top margin, then shows
 * the slot's time, price, selection and availability. Only slots that are available and not
 * selected get a click handler, and it reports to the listener. setSelectedSlot redraws the old
 * and new selection and scrolls to the new one. Detaching clears both the RecyclerView reference
 * and the listener.
 */
package com.mivobex.ui.views.datetime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemViewHolder
import app.resources3.DimenIds
import app.ui.binding.TimeSlotGridBinding
import com.renrinex.base.models.timeslots.Slot

/**
 * Displays the slots within a GridTimeView.
 */
class GridSlotAdapter(
    private var listener: GridSlotAdapter.SlotClickListener?,
    context: Context
) : ListAdapter<Slot, GridSlotAdapter.SlotViewHolder>(GridSlotAdapter.SlotDiffCallback) {

    /**
     * onBindViewHolder compares each slot with this by equality, so a slot is highlighted only
     * while an equal item is in the current list.
     */
    private var selectedSlot: Slot? = null
    private var recyclerView: RecyclerView? = null
    private val topMargin = context.resources.getDimensionPixelSize(DimenIds.slotTopMargin)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        this.listener = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val binding = TimeSlotGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SlotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slot = currentList[position]

        applyItemMargins(holder)
        holder.bind(slot, slot == selectedSlot)
    }

    // apply item margins
    private fun applyItemMargins(holder: SlotViewHolder) {
        // If the item view has no layout params yet, new wrap-content params are created.
        // Otherwise the existing ones are reused, so their left, right and bottom margins stay and
        // only the top margin is replaced.
        val params = (holder.itemView.layoutParams
            ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { layoutParams ->
                layoutParams.setMargins(0, topMargin, 0, 0)
            }) as ViewGroup.MarginLayoutParams

        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)

        holder.itemView.layoutParams = params
    }

    /**
     * Update the current state of the adapter with the new selected slot.
     */
    fun setSelectedSlot(slot: Slot?) {
        // Both the old and the new selection are rebound so the highlight and the click handler
        // move between them. notifyItemChanged only queues the rebind, so setting the field last
        // still takes effect before binding.
        selectedSlot?.let {
            notifyItemChanged(currentList.indexOf(it))
        }
        slot?.let {
            notifyItemChanged(currentList.indexOf(it))
        }

        recyclerView?.scrollToPosition(currentList.indexOf(slot))
        selectedSlot = slot
    }

    fun interface SlotClickListener {
        /**
         * Called when a user presses on a slot from the list of Slot.
         */
        fun onSlotClicked(slot: Slot)
    }

    object SlotDiffCallback : DiffUtil.ItemCallback<Slot>() {
        override fun areContentsTheSame(oldItem: Slot, newItem: Slot): Boolean =
            oldItem == newItem

        /**
         * Slots with the same localisedTime count as one item, so a change in price or
         * availability updates that cell in place.
         */
        override fun areItemsTheSame(oldItem: Slot, newItem: Slot): Boolean =
            oldItem.localisedTime == newItem.localisedTime
    }

    inner class SlotViewHolder(private val binding: TimeSlotGridBinding) :
        ItemViewHolder(binding.root) {

        fun bind(slot: Slot, isSelected: Boolean) {
            binding.timeSlotView.apply {
                bindSlot(slot.localisedTime, slot.price)
                setIsSelected(isSelected)
                setIsAvailable(slot.isAvailable)
            }
            // Tapping a selected or unavailable slot does nothing, so the current selection is
            // never reported again.
            if (slot.isAvailable && !isSelected) {
                itemView.setOnClickListener {
                    listener?.onSlotClicked(slot)
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }
}
