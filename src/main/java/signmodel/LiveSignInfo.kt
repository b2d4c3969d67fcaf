package signmodel

import android.os.Parcel
import android.os.Parcelable
import app.live.rank.SurpriseBox

/**
 * The daily sign-in state, as task/v1/sign_in/index gives it: whether there is a page to open and
 * its url, the last day signed, whether today is signed, the seconds until the next reward, the
 * day boxes and the surprise rewards. The live stage's sign dialog and the Mine page's banner show it.
 */
data class LiveSignInfo(
    val hasJumpUrl: Boolean = false,
    val lastDay: Int = 0,
    val hasSign: Boolean = false,
    val jumpUrl: String = "",
    val count_down: Int = 0,
    val boxSet: List<GiftItem> = emptyList(),
    val surpriseBox: List<SurpriseBox> = emptyList(),
) : Parcelable {
    /** The names the live stage's sign dialog reads. */
    val signedDays: Int get() = lastDay
    val boxes: List<GiftItem> get() = boxSet
    val rewards: List<SurpriseBox> get() = surpriseBox
    val canSign: Boolean get() = !hasSign
    val isOpen: Boolean get() = hasJumpUrl
    val countdownSeconds: Int get() = count_down
    /** The names the Mine page's sign-in banner reads. */
    val show: Boolean get() = hasJumpUrl
    val pageUrl: String get() = jumpUrl
    val items: List<GiftItem> get() = boxSet

    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createTypedArrayList(GiftItem) ?: emptyList(),
        parcel.createTypedArrayList(SurpriseBox) ?: emptyList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasJumpUrl) 1 else 0)
        parcel.writeInt(lastDay)
        parcel.writeInt(if (hasSign) 1 else 0)
        parcel.writeString(jumpUrl)
        parcel.writeInt(count_down)
        parcel.writeTypedList(boxSet)
        parcel.writeTypedList(surpriseBox)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveSignInfo> {
        override fun createFromParcel(parcel: Parcel): LiveSignInfo = LiveSignInfo(parcel)
        override fun newArray(size: Int): Array<LiveSignInfo?> = arrayOfNulls(size)
    }
}

/**
 * One day box of the sign-in: its day, status (1 can be opened today, 2 is opened), image and title.
 */
data class GiftItem(
    val day: Int = 0,
    val getStatus: Int = 0,
    val imageUrl: String = "",
    val title: String = "",
) : Parcelable {
    /** The names the live stage's sign dialog reads. */
    val status: Int get() = getStatus
    val text: String get() = title
    /** The name the Mine page's sign-in banner reads. */
    val type: Int get() = getStatus

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(getStatus)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftItem> {
        override fun createFromParcel(parcel: Parcel): GiftItem = GiftItem(parcel)
        override fun newArray(size: Int): Array<GiftItem?> = arrayOfNulls(size)
    }
}
