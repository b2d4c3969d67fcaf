/*
 * Gift panel item that passes between Android components as a Parcelable. writeToParcel writes the
 * fields in constructor order, and GiftCreator reads them back in exactly that order, so adding or
 * reordering a field needs matching changes in both places. The six booleans travel as ints, 1 for
 * true and 0 for false.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Gift constructor(
    var id: Int = 0,
    var name: String? = null,
    var price: Int = 0,
    var icon: String? = null,
    var tag: GiftPanelTag? = null,
    var urls: GiftPanelUrl? = null,
    var is_gray: Int = 0,
    var tag_icon: String? = "",
    var is_free:Boolean = false,
    var has_get_free: Boolean = false,
    var default_select: Boolean = false,
    var is_lottery: Boolean = false,
    var is_relation_gift: Boolean = false,
    var is_red_packet: Boolean = false
) :Parcelable{

    class GiftCreator : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // Builds the Gift by position, so each read here must match the write at the same
            // position in writeToParcel.
            return Gift(parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as GiftPanelTag?,
                parcel.readSerializable() as GiftPanelUrl?,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeString(icon)
        parcel.writeSerializable(tag)
        parcel.writeSerializable(urls)
        parcel.writeInt(is_gray)
        parcel.writeString(tag_icon)
        parcel.writeInt(if(is_free) 1 else 0)
        parcel.writeInt(if(has_get_free) 1 else 0)
        parcel.writeInt(if(default_select) 1 else 0)
        parcel.writeInt(if(is_lottery) 1 else 0)
        parcel.writeInt(if(is_relation_gift) 1 else 0)
        parcel.writeInt(if(is_red_packet) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = GiftCreator()
    }
}
