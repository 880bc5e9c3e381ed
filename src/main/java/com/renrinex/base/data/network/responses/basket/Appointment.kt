/*
 * Models the basket's appointment as decoded from JSON and flattens it into an Android Parcel and
 * back. writeToParcel and CREATOR.createFromParcel visit the fields in the same fixed order.
 * Nested objects (the context, each service, each validation failure and the worker) are written
 * and read inline in the same parcel by their own Parcelable code. Every reader must therefore
 * consume exactly what its writer produced.
 */
package com.renrinex.base.data.network.responses.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.ValidationFailure

data class Appointment(
    @Expose
    @SerializedName("canAddAdditionalServices")
    val canAddAdditionalServices: Boolean,
    @Expose
    @SerializedName("canCheckout")
    val canCheckout: Boolean,
    @Expose
    @SerializedName("context")
    val context: AppointmentContext,
    @Expose
    @SerializedName("formattedAddress")
    val formattedAddress: String?,
    @Expose
    @SerializedName("formattedDuration")
    val formattedDuration: String?,
    @Expose
    @SerializedName("localisedStartsAt")
    val localisedStartsAt: String?,
    @Expose
    @SerializedName("services")
    val services: List<ServiceItem>,
    @Expose
    @SerializedName("validationFailures")
    val validationFailures: List<ValidationFailure>,
    @Expose
    @SerializedName("worker")
    val worker: WorkerItem,
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (canAddAdditionalServices) 1 else 0)
        parcel.writeInt(if (canCheckout) 1 else 0)
        context.writeToParcel(parcel, flags)
        parcel.writeString(formattedAddress)
        parcel.writeString(formattedDuration)
        parcel.writeString(localisedStartsAt)
        // Lists are written as their size followed by each element
        parcel.writeInt(services.size)
        for (item in services) {
            item.writeToParcel(parcel, flags)
        }
        // With two services and no failures, the parcel holds 2, then both service records, then
        // 0, then the worker straight away; a count that disagrees with the elements written would
        // shift every later read.
        parcel.writeInt(validationFailures.size)
        for (failure in validationFailures) {
            failure.writeToParcel(parcel, flags)
        }
        worker.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<Appointment>{
        override fun createFromParcel(parcel: Parcel): Appointment{
            // Reads must mirror writeToParcel step for step, because a Parcel carries only
            // positions and no field names.
            val canAddAdditionalServices = parcel.readInt() != 0
            val canCheckout = parcel.readInt() != 0
            val context = AppointmentContext.CREATOR.createFromParcel(parcel)
            val formattedAddress = parcel.readString()
            val formattedDuration = parcel.readString()
            val localisedStartsAt = parcel.readString()
            val serviceCount = parcel.readInt()
            // The count read just before sizes the list; an empty list is written as a bare 0 and
            // reads back as an empty ArrayList, with the loop never running.
            val services = ArrayList<ServiceItem>(serviceCount)
            for (index in 0 until serviceCount) {
                services.add(ServiceItem.CREATOR.createFromParcel(parcel))
            }
            val failureCount = parcel.readInt()
            val validationFailures = ArrayList<ValidationFailure>(failureCount)
            for (index in 0 until failureCount) {
                validationFailures.add(ValidationFailure.CREATOR.createFromParcel(parcel))
            }
            val worker = WorkerItem.CREATOR.createFromParcel(parcel)
            return Appointment(canAddAdditionalServices, canCheckout, context, formattedAddress, formattedDuration,
                    localisedStartsAt, services, validationFailures, worker)

        }

        override fun newArray(size: Int): Array<Appointment?>{
            return arrayOfNulls(size)

        }

    }

}
