/*
 * Describes a gift with its price, count, icon and display flags, and flattens it to and from an
 * Android Parcel. writeToParcel and createFromParcel must write and read the fields in exactly the
 * same order, because a Parcel stores no field names and each read takes the next value in
 * sequence.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Gift(
        var id: Int? = null,
        var name: String? = null,
        var price: Int = 1,
        var icon_url: String? = null,
        var count: Int = 1,
        val is_persist: Boolean = false,
        var gift_type: Int = 0,
        val ext: String? = null,
        val face_res: Boolean = false,
        val tag: String? = null,
        val tag_icon: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = this.id
        // A null id writes only 0, while id 5 writes 1 then 5, so the reader's first int decides
        // whether a second int is read.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        out.writeInt(price)
        out.writeString(icon_url)
        out.writeInt(count)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        out.writeInt(if (is_persist) 1 else 0)
        out.writeInt(gift_type)
        out.writeString(ext)
        out.writeInt(if (face_res) 1 else 0)
        out.writeString(tag)
        out.writeString(tag_icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            // The arguments follow the constructor's parameter order, which matches the write
            // order above, so adding a field means changing both places.
            return Gift(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
