/*
 * Carries one target user's details for an apply-to-mic or invite prompt in a live room, and
 * implements Parcelable by hand. writeToParcel and Creator.createFromParcel must handle the same
 * twelve fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.obrovan.data.live.bean.LiveRoom

@Keep
data class ApplyConfig(
    val liveRoom: LiveRoom,
    val targetId: String,
    val nickName: String = "",
    val avatar_url: String = "",
    val age: Int = 0,
    val location: String = "",
    val sex: Int = 0,
    val micId: Int,
    val micType: String,
    val status: Int,
    val showInvite: Boolean = true,
    val duration: Int = 3,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // LiveRoom is written as a Serializable, so the reader casts it back.
        writeSerializable(liveRoom)
        writeString(targetId)
        writeString(nickName)
        writeString(avatar_url)
        writeInt(age)
        writeString(location)
        writeInt(sex)
        writeInt(micId)
        writeString(micType)
        writeInt(status)
        // The Boolean goes in as 1 or 0 and is read back as true for any nonzero value.
        writeInt((if (showInvite) 1 else 0))
        writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApplyConfig> {
        /**
         * The non-null assertions hold because writeToParcel only ever writes non-null strings.
         */
        override fun createFromParcel(source: Parcel): ApplyConfig = ApplyConfig(
            source.readSerializable() as LiveRoom,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt() != 0,
            source.readInt()
        )

        override fun newArray(size: Int): Array<ApplyConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyConfig> = Creator()
    }
}
