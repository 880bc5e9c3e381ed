/*
 * Turns each date filter choice into a start and an end instant, both computed from the device
 * clock and default time zone and cut to midnight, and parcels the choice by constant name.
 */
package com.mivobex.ui.features.booking.therapists.search.dates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import app.resources3.StringResources;

/**
 * Represents the date filter for the therapist search
 */
public enum TherapistSearchDate implements Parcelable {
    TODAY(StringResources.DATE_TODAY),
    TOMORROW(StringResources.DATE_TOMORROW),
    THIS_SATURDAY(StringResources.DATE_THIS_SATURDAY),
    THIS_SUNDAY(StringResources.DATE_THIS_SUNDAY),
    NEXT_WEEK(StringResources.DATE_NEXT_WEEK),
    NEXT_MONTH(StringResources.DATE_NEXT_MONTH);

    private final int labelRes;

    TherapistSearchDate(int labelRes) {
        this.labelRes = labelRes;
    }

    /**
     * For TODAY, TOMORROW and the weekend days the end is the start plus one day, a one-day
     * window. NEXT_WEEK and NEXT_MONTH count from now, so on a Wednesday at 15:30 NEXT_WEEK runs
     * from Wednesday 00:00 to the next Wednesday 00:00.
     */
    public Date getEndDate() {
        Calendar cal = Calendar.getInstance();
        switch (this) {
            case NEXT_WEEK:
                cal.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case NEXT_MONTH:
                // Adding a month clamps to the last valid day, so 31 January becomes the last day
                // of February.
                cal.add(Calendar.MONTH, 1);
                break;
            default:
                cal.setTime(getStartDate());
                cal.add(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        return cal.getTime();
    }

    public Date getStartDate() {
        Calendar cal = Calendar.getInstance();
        switch (this) {
            case TOMORROW:
                cal.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case THIS_SATURDAY:
                // Saturday is resolved within the current week as the default locale defines it.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
            case THIS_SUNDAY:
                // Forcing Monday as the first day puts Sunday at the end of the week, so any day
                // from Monday to Sunday yields that week's Sunday.
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
        }
        // TODAY, NEXT_WEEK and NEXT_MONTH take no shift above and start at today's midnight.
        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getActualMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        return cal.getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<TherapistSearchDate> CREATOR = new Creator<TherapistSearchDate>() {
        @Override
        public TherapistSearchDate createFromParcel(Parcel source) {
            return TherapistSearchDate.valueOf(source.readString());
        }

        @Override
        public TherapistSearchDate[] newArray(int size) {
            return new TherapistSearchDate[size];
        }
    };
}
