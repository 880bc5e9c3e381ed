/*
 * Models a group of treatments that Gson parses from JSON through the serialized names, and
 * converts it to and from an Android Parcel. Group writes its scalar fields, a count-prefixed list
 * of treatments and an optional class schedule. TreatmentClass, TreatmentClassDate,
 * TreatmentClassServiceData and TreatmentClassService each write their own fields and nested
 * objects in a fixed sequence. Each Parcel constructor reads values in exactly the order its
 * writeToParcel writes them, so any change to one side must be mirrored on the other.
 */
package com.renrinex.base.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Group(
    @Expose @SerializedName("id") val groupId: String,
    @Expose @SerializedName("specialities") val treatments: List<Treatment>,
    @Expose @SerializedName("tabTitle") val tabTitle: String,
    @Expose @SerializedName("hasArtwork") val hasArtwork: Boolean,
    @Expose @SerializedName("isClassGroup") val isClassGroup: Boolean,
    @Expose @SerializedName("classes") val classes: TreatmentClass?
) : Parcelable {

    /**
     * Rebuilds a Group in writeToParcel's order: id, then the treatment count and treatments, then
     * tabTitle, the two booleans stored as ints, and the classes presence flag. readParcelable
     * returns a nullable Treatment, so the list is built as Treatment? and cast to
     * List<Treatment>; the cast does not check the elements, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<Treatment?>().apply {
            // The count written by writeToParcel drives the loop, so a count of 0 gives an empty
            // list.
            repeat(parcel.readInt()) {
                // Group's class loader resolves the class name that writeParcelable stored ahead
                // of each treatment.
                this.add(parcel.readParcelable<Treatment>(Group::class.java.classLoader))
            }
        } as List<Treatment>,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.run {
            // A flag of 1 means a TreatmentClass follows directly in the parcel; 0 means nothing
            // follows and classes becomes null.
            val hasClasses = readInt() != 0
            if (hasClasses) TreatmentClass.CREATOR.createFromParcel(this) else null
        }
    )

    /**
     * In the parcel, a class schedule is a date count, then each date, then the timezone string;
     * for example, one date with no services is written as 1, the date string, 0, then the
     * timezone.
     */
    data class TreatmentClass(
        @Expose @SerializedName("dates") val dates: List<TreatmentClassDate> = listOf(),
        @Expose @SerializedName("timezone") val timezone: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            mutableListOf<TreatmentClassDate>().apply {
                repeat(parcel.readInt()) {
                    TreatmentClassDate.CREATOR.createFromParcel(parcel).let {
                        this.add(it)
                    }
                }
            },
            parcel.readString()!!
        )

        data class TreatmentClassDate(
            @Expose @SerializedName("date") val date: String,
            @Expose @SerializedName("services") val services: List<TreatmentClassServiceData> = listOf()
        ) : Parcelable {

            // Reads the date string, then the service count, then that many
            // TreatmentClassServiceData records, matching the write order further down.
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                mutableListOf<TreatmentClassServiceData>().apply {
                    repeat(parcel.readInt()) {
                        TreatmentClassServiceData.CREATOR.createFromParcel(parcel).let {
                            this.add(it)
                        }
                    }
                }
            )

            data class TreatmentClassServiceData(
                @Expose @SerializedName("service") val service: TreatmentClassService,
                @Expose @SerializedName("currency") val currency: Currency,
                @Expose @SerializedName("priceFrom") val priceFrom: Int,
                @Expose @SerializedName("priceTo") val priceTo: Int
            ) : Parcelable {

                // Reads the service's three strings, then the currency, then priceFrom and
                // priceTo; neither nested object has a presence flag, so both must be present.
                constructor(parcel: Parcel) : this(
                    TreatmentClassService.CREATOR.createFromParcel(parcel),
                    Currency.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
                )

                data class TreatmentClassService(
                    @Expose @SerializedName("id") val id: String,
                    @Expose @SerializedName("name") val name: String,
                    @Expose @SerializedName("description") val description: String
                ) : Parcelable {

                    // Each readString()!! throws if the parcel holds a null at that position.
                    constructor(parcel: Parcel) : this(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )

                    override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(id)
                        out.writeString(name)
                        out.writeString(description)
                    }

                    override fun describeContents(): Int = 0

                    companion object {
                        @Suppress("unused")
                        @JvmField
                        val CREATOR = object : Parcelable.Creator<TreatmentClassService> {
                            override fun createFromParcel(parcel: Parcel): TreatmentClassService {
                                return TreatmentClassService(parcel)
                            }

                            override fun newArray(size: Int): Array<TreatmentClassService?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                // Nested objects are written inline rather than through writeParcelable, so no
                // class name precedes them and the reader calls their CREATOR directly.
                override fun writeToParcel(out: Parcel, flags: Int) {
                    service.writeToParcel(out, flags)
                    currency.writeToParcel(out, flags)
                    out.writeInt(priceFrom)
                    out.writeInt(priceTo)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @Suppress("unused")
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<TreatmentClassServiceData> {
                        override fun createFromParcel(parcel: Parcel): TreatmentClassServiceData {
                            return TreatmentClassServiceData(parcel)
                        }

                        override fun newArray(size: Int): Array<TreatmentClassServiceData?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(date)
                out.writeInt(services.size)
                services.forEach { it.writeToParcel(out, flags) }
            }

            override fun describeContents(): Int = 0

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR = object : Parcelable.Creator<TreatmentClassDate> {
                    override fun createFromParcel(parcel: Parcel): TreatmentClassDate {
                        return TreatmentClassDate(parcel)
                    }

                    override fun newArray(size: Int): Array<TreatmentClassDate?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        // The count comes first so the reader knows how many dates to read before it reaches the
        // timezone.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(dates.size)
            dates.forEach { it.writeToParcel(out, flags) }
            out.writeString(timezone)
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<TreatmentClass> {
                override fun createFromParcel(parcel: Parcel): TreatmentClass {
                    return TreatmentClass(parcel)
                }

                override fun newArray(size: Int): Array<TreatmentClass?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Example: a Group with two treatments, hasArtwork true, isClassGroup false and no classes
     * writes groupId, 2, two tagged treatments, tabTitle, 1, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeInt(treatments.size)
        // writeParcelable stores each treatment's class name with its data, and readParcelable in
        // the constructor needs that name to recreate the treatment.
        treatments.forEach { out.writeParcelable(it, flags) }
        out.writeString(tabTitle)
        out.writeInt(if (hasArtwork) 1 else 0)
        out.writeInt(if (isClassGroup) 1 else 0)
        // A 0 or 1 marker precedes the optional schedule so the constructor can tell null from a
        // present value.
        classes.let { cls ->
            if (cls == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cls.writeToParcel(out, flags)
            }
        }
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                return Group(parcel)
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }
}
