/*
 * Describes an invitation to a mic in a live room and makes it Parcelable. writeToParcel and
 * createFromParcel share one fixed field order, and the two booleans travel as ints, 1 for true
 * and 0 for false.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable

import com.obrovan.data.live.bean.LiveRoom

/**
 * 邀请格式实体
 */
data class InviteConfig(
    val liveRoom: LiveRoom,
    val targetId: String,
    val micId: Int,
    val micType: String,
    val status: Int,
    var free: Boolean,
    val content: String?=null,
    val card: Int=0,
    val discount: Int=0,
    var simplify: Int = 0,
    var isAutoInvite: Boolean = false
):Parcelable{
    override fun describeContents()=0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Uses Java serialization, so LiveRoom must implement Serializable, and createFromParcel
        // casts the result of readSerializable back to LiveRoom.
        out.writeSerializable(liveRoom)
        out.writeString(targetId)
        out.writeInt(micId)
        out.writeString(micType)
        out.writeInt(status)
        out.writeInt(if(free)1 else 0)
        out.writeString(content)
        out.writeInt(card)
        out.writeInt(discount)
        out.writeInt(simplify)
        out.writeInt(if(isAutoInvite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InviteConfig?> {
        override fun createFromParcel(parcel: Parcel): InviteConfig? {
            // Reads must follow the write order exactly; a new field has to go in at the same
            // position in both methods, or every later value lands in the wrong slot.
            return InviteConfig(
                parcel.readSerializable() as LiveRoom,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<InviteConfig?>? {
            return arrayOfNulls(size)
        }
    }

}
