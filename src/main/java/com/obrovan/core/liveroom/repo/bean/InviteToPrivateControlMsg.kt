/*
 * Carries an invite-to-private control message and makes it Parcelable by writing its five
 * constructor fields in a fixed order and reading them back in that same order. writeToParcel does
 * not call into AbsControlMsg, so only these five fields go into the parcel.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable

class InviteToPrivateControlMsg(var roomId: String? =null,
                                var liveId: String? =null,
                                var mode: Int =0,
                                var toMode: Int=0,
                                var content: String? =null): AbsControlMsg(Type.INVITE_TO_PRIVATE, null), Parcelable {



    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: string, string, int, int, string. Swapping or
     * adding a write without the matching read shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(roomId)
            writeString(liveId)
            writeInt(mode)
            writeInt(toMode)
            writeString(content)
        }
    }

    companion object CREATOR : Parcelable.Creator<InviteToPrivateControlMsg> {
        override fun createFromParcel(parcel: Parcel): InviteToPrivateControlMsg {
            parcel.run {
                // The values are read in the order writeToParcel wrote them and passed by
                // position, so roomId, liveId, mode, toMode and content line up again.
                return InviteToPrivateControlMsg(
                    readString(),
                    readString(),
                    readInt(),
                    readInt(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<InviteToPrivateControlMsg?> {
            return arrayOfNulls(size)
        }
    }
}
