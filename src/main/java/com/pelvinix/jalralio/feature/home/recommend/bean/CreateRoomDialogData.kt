/*
 * Carries an optional list of CreateRoomInfo entries through a Parcel by hand. writeToParcel
 * writes a presence flag, then a count, then each entry, and the creator reads them back in the
 * same order, so the two sides must stay in step.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreateRoomDialogData(val rooms: List<CreateRoomInfo>? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateRoomDialogData> = CreateRoomDialogParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means null; an empty list still writes flag 1 and count 0, so it comes back empty
        // rather than null.
        if (rooms == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(rooms.size)
            rooms.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class CreateRoomDialogParcelCreator : Parcelable.Creator<CreateRoomDialogData> {
        override fun createFromParcel(source: Parcel): CreateRoomDialogData {
            val rooms = if (source.readInt() == 0) null else {
                val num = source.readInt()
                // Each entry is rebuilt through CreateRoomInfo.CREATOR, matching the per-entry
                // writeToParcel above.
                MutableList(num) { CreateRoomInfo.CREATOR.createFromParcel(source) }
            }
            return CreateRoomDialogData(rooms)
        }

        override fun newArray(size: Int): Array<CreateRoomDialogData?> {
            return arrayOfNulls(size)
        }

    }
}
