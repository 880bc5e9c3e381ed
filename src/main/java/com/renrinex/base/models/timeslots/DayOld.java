/*
 * Represents one calendar day from JSON, its instant plus whether it can be booked, and formats
 * that instant into a day name and day of month for display. It is passed between components as a
 * Parcelable that stores the date as epoch milliseconds.
 */
package com.renrinex.base.models.timeslots;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DayOld implements Parcelable
{
    @SerializedName("iso")
    @Expose
    private final Date date;

    @SerializedName("available")
    @Expose
    private final boolean available;

    public Date getValue()
    {
        return date;
    }

    public String getDayName(SimpleDateFormat dayNameDf)
    {
        // Strips every dot from the formatted name, so an abbreviated name that ends in a period
        // loses it.
        return dayNameDf.format(date).replace(".", "");
    }

    public int getDayNumber(TimeZone timeZone)
    {
        // The result depends on the zone passed in, because the same instant can fall on different
        // days of the month in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isAvailable()
    {
        return available;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null date is written as 0, so it comes back as a Date at 0 ms rather than as null.
        dest.writeLong(this.date != null ? this.date.getTime() : 0);
        dest.writeInt(this.available ? 1 : 0);
    }

    private DayOld(Parcel in)
    {
        long tmpDate = in.readLong();
        this.date = new Date(tmpDate);
        this.available = in.readInt() == 1;
    }

    public static final Creator<DayOld> CREATOR = new Creator<DayOld>()
    {
        @Override
        public DayOld createFromParcel(Parcel source)
        {
            return new DayOld(source);
        }

        @Override
        public DayOld[] newArray(int size)
        {
            return new DayOld[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
