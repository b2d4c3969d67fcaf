/*
 * Holds a gift member's id, nickname and optional avatar URL, and packs them into an Android
 * Parcel as three strings whose order writeToParcel and createFromParcel must share.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GiftMember(val id: String, val nickname: String, val avatarUrl: String? = null): Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(nickname)
        out.writeString(avatarUrl)
    }

    companion object CREATOR : Parcelable.Creator<GiftMember?> {
        /**
         * Rebuilds the member by reading back in write order: id, then nickname, then the nullable
         * avatar URL.
         */
        override fun createFromParcel(parcel: Parcel): GiftMember? {
            return GiftMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftMember?>? {
            return arrayOfNulls(size)
        }
    }

}
