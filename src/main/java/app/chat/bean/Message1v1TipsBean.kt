package app.chat.bean

import android.os.Parcel
import android.os.Parcelable

data class Message1v1TipsBean(
    val isFemale: Boolean,
    val contentDes: String
) : Parcelable {

    var callback: (() -> Unit)? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFemale) 1 else 0)
        parcel.writeString(contentDes)
    }

    companion object CREATOR : Parcelable.Creator<Message1v1TipsBean> {
        override fun createFromParcel(parcel: Parcel): Message1v1TipsBean {
            return Message1v1TipsBean(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Message1v1TipsBean?> {
            return arrayOfNulls(size)
        }
    }
}
