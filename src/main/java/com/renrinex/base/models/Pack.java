/*
 * Immutable description of a pack: its id, name, session count, total price and per-session price.
 * Values arrive through Gson field mapping or through the Parcel constructor, and writeToParcel
 * emits them in the same order as that constructor reads them.
 */
package com.renrinex.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pack implements Parcelable {

	@Expose
	@SerializedName("id")
	private final long id;

	@Expose
	@SerializedName("name")
	private final String name;

	@Expose
	@SerializedName("packItemCount")
	private final int packItemCount;

	@Expose
	@SerializedName("total")
	private final double total;

	@Expose
	@SerializedName("totalPerSession")
	private final double totalPerSession;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPackItemCount() {
		return packItemCount;
	}

	public double getTotal() {
		return total;
	}

	public double getTotalPerSession() {
		return totalPerSession;
	}

	// Parcelable

	public static final Parcelable.Creator<Pack> CREATOR = new Parcelable.Creator<Pack>() {
		@Override
		public Pack createFromParcel(Parcel in) {
			return new Pack(in);
		}

		@Override
		public Pack[] newArray(int size) {
			return new Pack[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The sequence long, String, int, double, double must match the private constructor's reads
	 * exactly; otherwise fields land in the wrong slots.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.packItemCount);
		dest.writeDouble(this.total);
		dest.writeDouble(this.totalPerSession);
	}

	/**
	 * Assigns the final fields only from the parcel, in writeToParcel order.
	 */
	private Pack(Parcel in) {
		this.id = in.readLong();
		this.name = in.readString();
		this.packItemCount = in.readInt();
		this.total = in.readDouble();
		this.totalPerSession = in.readDouble();
	}
}
