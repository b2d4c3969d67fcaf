/*
 * Parcelable menu item whose click listener is kept out of the parcel. equals, hashCode and
 * toString cover only the four parceled fields.
 */
package ui.popupmenu

import android.os.Parcel
import android.os.Parcelable

class BottomMoreItem(
    val itemId: Int,
    val title: String,
    val subTitle: String? = null,
    val contentDescription: String? = null,
) : Parcelable {
    companion object {
        class BottomMoreItemCreator : Parcelable.Creator<BottomMoreItem> {
            /**
             * Reads fields in the same order that writeToParcel writes them. The !! on title means
             * a parcel carrying null in that slot throws.
             */
            override fun createFromParcel(parcel: Parcel) =
                BottomMoreItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<BottomMoreItem?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BottomMoreItem> = BottomMoreItemCreator()
    }

    /**
     * 不写入 Parcel
     */
    var clickListener: (() -> Unit)? = null

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: itemId, title, subTitle, contentDescription.
     * Changing the order on one side corrupts the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(itemId)
            writeString(title)
            writeString(subTitle)
            writeString(contentDescription)
        }
    }

    /**
     * Two items with the same fields but different click listeners compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomMoreItem) return false

        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    /**
     * Uses a 31-multiplier hash over the same fields as equals. A null subTitle or
     * contentDescription contributes 0.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BottomMoreItem(itemId=$itemId, title=$title, " +
                "subTitle=$subTitle, contentDescription=$contentDescription)"
}
