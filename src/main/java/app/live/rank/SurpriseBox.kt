/*
 * Carries the two strings of the reward through a Parcel.
 */
package app.live.rank

import android.os.Parcel
import android.os.Parcelable

/**
 * A surprise reward of the daily sign-in: its image and title.
 */
data class SurpriseBox(
    val imageUrl: String = "",
    val title: String = "",
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, imageUrl then title; a null string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the creator by the name CREATOR, so the companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<SurpriseBox> {
        override fun createFromParcel(parcel: Parcel): SurpriseBox = SurpriseBox(parcel)
        override fun newArray(size: Int): Array<SurpriseBox?> = arrayOfNulls(size)
    }
}
