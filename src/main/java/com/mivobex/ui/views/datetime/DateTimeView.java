/*
 * Presenter-to-picker callbacks delivering loaded days, slots or error messages.
 */
package com.mivobex.ui.views.datetime;

import java.util.List;

interface DateTimeView {
    void showSlotsError(String error);
    void showSlots(List slots, boolean canRequestToBook);
    void showDays(List days);
    void showDaysError(String error);
}
