package slots

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemViewHolder
import app.ui.binding.TimeSlotGridBinding
import com.renrinex.base.models.timeslots.Slot

/**
 * The horizontal list of a day's time slots (SlotSelectionFragment): each slot shows its time and price,
 * the selected one is marked, and a tap on an available slot goes to the listener. Rows are the grid's
 * time-slot item.
 */
class SlotsAdapter(private val listener: SlotSelectionListener) : RecyclerView.Adapter<SlotsAdapter.SlotViewHolder>() {

    private var slots: List<Slot> = emptyList()
    private var selectedSlot: Slot? = null

    fun interface SlotSelectionListener {
        fun onSlotSelected(slot: Slot)
    }

    fun submitSlots(slots: List<Slot>) {
        this.slots = slots
        notifyDataSetChanged()
    }

    fun setSelectedSlot(slot: Slot?) {
        selectedSlot = slot
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder =
        SlotViewHolder(TimeSlotGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slot = slots[position]
        holder.bind(slot, slot == selectedSlot)
    }

    inner class SlotViewHolder(private val binding: TimeSlotGridBinding) : ItemViewHolder(binding.root) {

        fun bind(slot: Slot, isSelected: Boolean) {
            binding.timeSlotView.apply {
                bindSlot(slot.localisedTime, slot.price)
                setIsSelected(isSelected)
                setIsAvailable(slot.isAvailable)
            }
            if (slot.isAvailable && !isSelected) {
                itemView.setOnClickListener { listener.onSlotSelected(slot) }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }
}
