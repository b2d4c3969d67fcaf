/*
 * Parcels a room choice as two strings (name, then iconUrl) and then an int mode; the creator
 * reads them back in that exact order, so reordering either side shifts every later field.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreateRoomInfo(
    val name: String? = null,
    val iconUrl: String? = null,
    val mode: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateRoomInfo> = CreateRoomInfoParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeInt(mode)
    }

    class CreateRoomInfoParcelCreator : Parcelable.Creator<CreateRoomInfo> {
        /**
         * The arguments are positional: the first string read becomes name, the second iconUrl.
         */
        override fun createFromParcel(source: Parcel): CreateRoomInfo {
            return CreateRoomInfo(
                source.readString(),
                source.readString(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
