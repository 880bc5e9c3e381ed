package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ColorIds
import app.resources3.ResourceIds
import app.resources3.ViewIds2
import com.renrinex.base.models.timeslots.Day

/**
 * The horizontal row of days of the date step (layout day_item_layout): short day name and day of
 * the month, the selected day in the selected colour with its indicator, unavailable days dimmed.
 * A tap tells the listener first and then moves the selection, so the listener still sees the
 * previous selection through getSelectedDay().
 */
class DaySelectionAdapter(private val listener: Listener) : RecyclerView.Adapter<DaySelectionAdapter.DayViewHolder>() {

    interface Listener {
        fun onDaySelected(day: Day)
    }

    private var days: List<Day> = emptyList()
    private var selectedDay: Day? = null

    fun setDays(days: List<Day>) {
        this.days = days
        notifyDataSetChanged()
    }

    fun getSelectedDay(): Day? = selectedDay

    fun setSelectedDay(day: Day?) {
        selectedDay = day
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIds.dayItemLayout, parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]
        val selected = day == selectedDay
        val color = ContextCompat.getColor(holder.itemView.context,
            if (selected) ColorIds.selectedDayColor else ColorIds.unselectedDayColor)

        holder.dayNumber.text = day.localisedDayOfMonth
        holder.dayNumber.setTextColor(color)
        holder.dayName.text = day.localisedDayNameShort
        holder.dayName.setTextColor(color)
        holder.dayName.alpha = if (selected) 1.0f else 0.6f
        holder.container.alpha = if (!day.isAvailable && !selected) 0.3f else 1.0f
        holder.indicator.setBackgroundColor(color)
        holder.indicator.visibility = if (selected) View.VISIBLE else View.GONE

        holder.container.setOnClickListener {
            listener.onDaySelected(day)
            setSelectedDay(day)
        }
    }

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(ViewIds2.dayContainer)
        val dayNumber: TextView = view.findViewById(ViewIds2.dayNumber)
        val dayName: TextView = view.findViewById(ViewIds2.dayName)
        val indicator: View = view.findViewById(ViewIds2.dayIndicator)
    }
}
