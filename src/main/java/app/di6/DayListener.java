/*
 * Callback that is told when a day is selected or deselected.
 */
package app.di6;

import com.renrinex.base.models.timeslots.Day;

public interface DayListener {
    void onDaySelectionChanged(Day item, boolean selected);
}
