package com.renrinex.base.models.loyalty

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Keeps data for when a level is reached
 * @param id id of the object
 * @param title name of the reward
 * @param description description of the reward
 * @param usageInstructions how to use the reward
 * @param type type of the reward
 * @param value how much to apply
 * @param valueType how to apply the [value]
 * @param triggerPoints how many points the customer needs to reach for unlocking
 * @param expireAt date when the offers expires
 * @param createdAt date of when the object was created
 * @param tier [Tier]
 */
data class Reward(
        @SerializedName("id") @Expose val id: Int?,
        @SerializedName("title") @Expose val title: String?,
        @SerializedName("description") @Expose val description: String?,
        @SerializedName("usageInstructions") @Expose val usageInstructions: String?,
        @SerializedName("type") @Expose val type: String?,
        @SerializedName("value") @Expose val value: String?,
        @SerializedName("valueType") @Expose val valueType: String?,
        @SerializedName("triggerPoints") @Expose val triggerPoints: Int?,
        @SerializedName("expireAt") @Expose val expireAt: Date?,
        @SerializedName("createdAt") @Expose val createdAt: Date?,
        @SerializedName("tier") @Expose val tier: Tier?
) : Parcelable {
        /**
         * Fields are written in a fixed order that createFromParcel must read back exactly;
         * reordering either side shifts every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        // nullable values are preceded by a 0/1 presence flag
                        if (id == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(id)
                        }
                        writeString(title)
                        writeString(description)
                        writeString(usageInstructions)
                        writeString(type)
                        writeString(value)
                        writeString(valueType)
                        if (triggerPoints == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                writeInt(triggerPoints)
                        }
                        // Dates go through Java serialization and are cast back to Date? on read;
                        // a null date round-trips as null.
                        writeSerializable(expireAt)
                        writeSerializable(createdAt)
                        if (tier == null) {
                                writeInt(0)
                        } else {
                                writeInt(1)
                                // Tier is written inline rather than through writeParcelable, so
                                // it carries no class name and is read back directly with
                                // Tier.CREATOR.
                                tier.writeToParcel(this, flags)
                        }
                }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Reward> {
                override fun createFromParcel(parcel: Parcel): Reward = with(parcel) {
                        // Arguments are evaluated left to right, so each presence flag is read
                        // before its value, matching the write order.
                        Reward(
                                id = if (readInt() == 0) null else readInt(),
                                title = readString(),
                                description = readString(),
                                usageInstructions = readString(),
                                type = readString(),
                                value = readString(),
                                valueType = readString(),
                                triggerPoints = if (readInt() == 0) null else readInt(),
                                expireAt = readSerializable() as Date?,
                                createdAt = readSerializable() as Date?,
                                tier = if (readInt() != 0) Tier.CREATOR.createFromParcel(this) else null
                        )
                }

                /**
                 * Slots start as null and are filled by the caller.
                 */
                override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
        }
}
