/*
 * Parcelable pair of a family name and avatar, serialised by hand: writeToParcel writes name then
 * avatar, and Creator reads them back in the same order, so the two must change together.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FamilyInfo(
        val name: String,
        val avatar: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(avatar)
    }

    class Creator : Parcelable.Creator<FamilyInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyInfo {
            // The !! makes a null string in the parcel throw rather than build an instance.
            return FamilyInfo(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FamilyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInfo> = Creator()
    }
}
