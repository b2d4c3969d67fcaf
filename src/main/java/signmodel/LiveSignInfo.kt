package signmodel

import android.os.Parcel
import android.os.Parcelable
import app.live.rank.SurpriseBox

/**
 * The daily sign-in state the live stage shows in its sign dialog: the days signed so far, the
 * seven day boxes, the surprise rewards and whether today can still be signed.
 */
data class LiveSignInfo(
    val signedDays: Int = 0,
    val boxes: List<GiftItem>? = null,
    val rewards: List<SurpriseBox>? = null,
    val canSign: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(GiftItem),
        parcel.createTypedArrayList(SurpriseBox),
        parcel.readInt() == 1,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(signedDays)
        parcel.writeTypedList(boxes)
        parcel.writeTypedList(rewards)
        parcel.writeInt(if (canSign) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveSignInfo> {
        override fun createFromParcel(parcel: Parcel): LiveSignInfo = LiveSignInfo(parcel)
        override fun newArray(size: Int): Array<LiveSignInfo?> = arrayOfNulls(size)
    }
}

/**
 * One day box of the sign-in: status 1 can be opened today, 2 is opened; its image and text.
 */
data class GiftItem(
    val status: Int = 0,
    val imageUrl: String? = null,
    val text: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(imageUrl)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftItem> {
        override fun createFromParcel(parcel: Parcel): GiftItem = GiftItem(parcel)
        override fun newArray(size: Int): Array<GiftItem?> = arrayOfNulls(size)
    }
}
