/*
 * Describes one bookable time slot from JSON, with its availability and a nested Price. It works
 * out the slot's start from an epoch-seconds timestamp, or, when that is absent, by applying an
 * hour and minute to a chosen day. SlotOld and Price both implement Parcelable, and SlotOld writes
 * its Price inside its own parcel. Both read paths must therefore stay in step with their write
 * paths.
 */
package com.renrinex.base.models.timeslots;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SlotOld implements Parcelable
{
    /**
     * Start instant in seconds since the epoch; 0 or below means the slot is given by startHour
     * and startMinute instead.
     */
    @SerializedName("start")
    @Expose
    private final long startUnix;

    @SerializedName("name")
    @Expose
    private final String name;

    @SerializedName("start_hour")
    @Expose
    private final int startHour;

    @SerializedName("start_minute")
    @Expose
    private final int startMinute;

    @SerializedName("available")
    @Expose
    private final boolean available;

    @SerializedName("price")
    @Expose
    private final Price price;

    public String getName(SimpleDateFormat timeNameDf)
    {
        // prefer the formatted start time over the name from the response
        return startUnix > 0 ? timeNameDf.format(new Date(startUnix * 1000)) : name;
    }

    /**
     * A positive startUnix wins, so 3600 seconds becomes 3600000 ms. Otherwise the hour and minute
     * are placed on pickedDate's day in the default time zone, so 14 and 30 give 14:30:00.000 on
     * that day.
     */
    public Date getStart(Date pickedDate)
    {
        if (startUnix > 0)
        {
            // startUnix is a long, so the product stays a long and seconds convert to milliseconds
            // without int overflow.
            return new Date(startUnix * 1000);
        }

        Calendar slotTimeCal = Calendar.getInstance();
        slotTimeCal.setTime(pickedDate);
        slotTimeCal.set(Calendar.HOUR_OF_DAY, startHour);
        slotTimeCal.set(Calendar.MINUTE, startMinute);
        // Seconds and milliseconds are cleared so that two slots with the same hour and minute
        // give equal times, whatever time of day pickedDate held.
        slotTimeCal.set(Calendar.SECOND, 0);
        slotTimeCal.set(Calendar.MILLISECOND, 0);
        return slotTimeCal.getTime();
    }

    public boolean isAvailable()
    {
        return available;
    }

    public Price getPrice()
    {
        return price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.name);
        // Writes name, startUnix, available, startHour, startMinute and price; the Parcel
        // constructor reads them in this same sequence.
        dest.writeLong(this.startUnix);
        dest.writeInt(this.available ? 1 : 0);
        dest.writeInt(this.startHour);
        dest.writeInt(this.startMinute);
        dest.writeParcelable(this.price, 0);
    }

    private SlotOld(Parcel in)
    {
        this.name = in.readString();
        this.startUnix = in.readLong();
        this.available = in.readInt() == 1;
        this.startHour = in.readInt();
        this.startMinute = in.readInt();
        // Price's own class loader is passed so the nested Parcelable can be rebuilt.
        this.price = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Creator<SlotOld> CREATOR = new Creator<SlotOld>()
    {
        @Override
        public SlotOld createFromParcel(Parcel source)
        {
            return new SlotOld(source);
        }

        @Override
        public SlotOld[] newArray(int size)
        {
            return new SlotOld[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static class Price implements Parcelable
    {
        @SerializedName("total")
        @Expose
        private final double total;

        @SerializedName("feeAmount")
        @Expose
        private final double feeAmount;

        @SerializedName("type")
        @Expose
        private final String type;

        @SerializedName("matrixItem")
        @Expose
        private final double matrixItem;

        @SerializedName("combined")
        @Expose
        private final double combined;


        /**
         * Falls back to combined whenever total is zero or negative. Total 0 with combined 45.5
         * returns 45.5, and total 30 returns 30 whatever combined holds.
         */
        public double getTotal()
        {
            return total > 0 ? total : combined;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeDouble(this.total);
            dest.writeDouble(this.feeAmount);
            dest.writeString(this.type);
            dest.writeDouble(this.matrixItem);
            dest.writeDouble(this.combined);
        }

        private Price(Parcel in)
        {
            this.total = in.readDouble();
            this.feeAmount = in.readDouble();
            this.type = in.readString();
            this.matrixItem = in.readDouble();
            this.combined = in.readDouble();
        }

        public static final Creator<Price> CREATOR = new Creator<Price>()
        {
            @Override
            public Price createFromParcel(Parcel source)
            {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size)
            {
                return new Price[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }
    }
}
