/*
 * Gson-mapped shape of a class-slots reply: a timezone string, one treatment class service, and a
 * list of workers, each pairing a worker profile with that worker's class slots. If the Gson
 * instance excludes fields without @Expose, every field here is still read, since each carries the
 * annotation.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.Currency
import com.renrinex.base.models.Group
import java.util.Date

data class ClassSlotsResponse(
    @SerializedName("timezone")
    @Expose
    val timeZone: String,
    @SerializedName("service")
    @Expose
    val service: Group.TreatmentClass.TreatmentClassDate.TreatmentClassServiceData.TreatmentClassService,
    @SerializedName("workers")
    @Expose
    val workers: List<ClassWorkerData> = emptyList()
) : BaseResponse() {

    /**
     * Groups one worker with the slots that worker runs; classes defaults to an empty list when
     * built from Kotlin without it.
     */
    data class ClassWorkerData(
        @SerializedName("worker")
        @Expose
        val worker: ClassWorker,
        @SerializedName("classes")
        @Expose
        val classes: List<ClassSlot> = emptyList()
    ) {
        /**
         * Worker profile with a numeric id and both a full and a short bio, all declared non-null.
         */
        data class ClassWorker(
            @SerializedName("id")
            @Expose
            val id: Long,
            @SerializedName("name")
            @Expose
            val name: String,
            @SerializedName("bio")
            @Expose
            val bio: String,
            @SerializedName("bioShort")
            @Expose
            val bioShort: String
        )

        /**
         * One bookable occurrence of the class, identified by a string id unlike the worker's
         * numeric one; the two capacities and the integer price are taken from JSON as they are,
         * with no checks here.
         */
        data class ClassSlot(
            @SerializedName("id")
            @Expose
            val id: String,
            @SerializedName("startsAt")
            @Expose
            val startsAt: Date,
            @SerializedName("endsAt")
            @Expose
            val endsAt: Date,
            @SerializedName("totalCapacity")
            @Expose
            val totalCapacity: Int,
            @SerializedName("availableCapacity")
            @Expose
            val availableCapacity: Int,
            @SerializedName("price")
            @Expose
            val price: Int,
            @SerializedName("currency")
            @Expose
            val currency: Currency,
            @SerializedName("bookUrl")
            @Expose
            val bookUrl: String
        )
    }

}
