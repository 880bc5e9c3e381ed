/*
 * Shows time slots in a four-column grid, with a shimmer placeholder while loading. The view is
 * the slot adapter's click listener and forwards each click to the lambda set through
 * setOnSlotClickListener. showLoading and setSlots switch visibility between the shimmer and the
 * list.
 */
package com.mivobex.ui.views.datetime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.renrinex.base.models.timeslots.Slot
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.ShimmerListBinding

class GridTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), GridSlotAdapter.SlotClickListener {

    private val binding = ShimmerListBinding.inflate(LayoutInflater.from(context), this)
    private var onSlotClickListener: ((Slot) -> Unit)? = null

    init {
        binding.listView.apply {
            layoutManager = GridLayoutManager(context, 4)
            setHasFixedSize(true)
        }
    }

    override fun onSlotClicked(slot: Slot) {
        onSlotClickListener?.invoke(slot)
    }

    fun setOnSlotClickListener(listener: ((Slot) -> Unit)?) {
        onSlotClickListener = listener
    }

    /**
     * Call this only after setSlots, which installs the GridSlotAdapter this cast expects.
     */
    fun setSelectedSlot(slot: Slot) {
        (binding.listView.adapter as GridSlotAdapter).setSelectedSlot(slot)
    }

    fun setSlots(slots: List<Slot>) {
        // Each call creates a new adapter, so a selection made on the previous adapter is lost.
        val adapter = GridSlotAdapter(this, context)
        binding.listView.adapter = adapter
        adapter.submitList(slots)
        binding.listView.setVisible()
        binding.shimmerLayout.setGone()
    }

    fun showLoading() {
        binding.listView.setGone()
        binding.shimmerLayout.setVisible()
        binding.shimmerLayout.showShimmer(true)
    }
}
