/*
 * Bundles room, live and conversation ids with flirt-gift display settings so they can be passed
 * through a Parcel. writeToParcel emits each field in constructor order, and CREATOR reads them
 * back by position, so the two lists must stay aligned.
 */
package com.obrovan.data.message.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConversationMsgExt(
    val roomId: Long = 0,
    val liveId: Long = 0,
    val mode: Int = 0,
    // 来源
    var source: String? = null,
    // 会话 Id
    var conversationId: String? = null,
    // 目标 id
    var targetId: String? = null,
    // 是否显示桃花礼物
    var showFlirtGift: Boolean = false,
    // 桃花礼物 icon
    var flirtGiftIcon: String? = null,
    // 桃花礼物 id
    var flirtGiftId: Int = 0,
    // 桃花礼物价格
    var flirtGiftPrice: Int = 0
) : Parcelable {
    /**
     * This order defines the parcel layout. A new field must be written here and read at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeLong(liveId)
        parcel.writeInt(mode)
        parcel.writeString(source)
        parcel.writeString(conversationId)
        parcel.writeString(targetId)
        // Stored as 1 or 0, and createFromParcel maps any nonzero value back to true.
        parcel.writeInt(if (showFlirtGift) 1 else 0)
        parcel.writeString(flirtGiftIcon)
        parcel.writeInt(flirtGiftId)
        parcel.writeInt(flirtGiftPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which is why the companion
     * has that name.
     */
    companion object CREATOR : Parcelable.Creator<ConversationMsgExt> {
        override fun createFromParcel(parcel: Parcel): ConversationMsgExt {
            return ConversationMsgExt(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ConversationMsgExt?> {
            return arrayOfNulls(size)
        }
    }
}
