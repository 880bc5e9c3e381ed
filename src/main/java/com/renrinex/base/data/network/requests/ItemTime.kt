/*
 * Holds an id, a worker id and start and end Dates, written in whatever date format the Gson
 * instance uses. startsAt can be reassigned, while endsAt is private and read-only. Gson can still
 * read endsAt by reflection.
 */
package com.renrinex.base.data.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class ItemTime(

        @Expose
        @SerializedName("id")
        val id: Long,

        @Expose
        @SerializedName("worker_id")
        val workerId: Long,


        @Expose
        @SerializedName("startsAt")
        var startsAt: Date,


        @Expose
        @SerializedName("endsAt")
        private val endsAt: Date
)
