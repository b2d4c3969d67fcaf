/*
 * Holds one grabbable red packet's id, sender details and countdown, and makes it Parcelable by
 * hand. writeToParcel and the creator must walk the same five fields in the same order.
 */
package redpacket

import android.os.Parcel
import android.os.Parcelable

data class GrabRedPacketData(

    val redPacketId: Int, //红包Id

    val memberId: String, //用户id

    val memberNickname: String, //用户昵称

    val memberAvatar: String, //用户头像

    val countdownTime: Int, //红包倒计时
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(redPacketId)
        out.writeString(memberId)
        out.writeString(memberNickname)
        out.writeString(memberAvatar)
        out.writeInt(countdownTime)
    }

    class GrabRedPacketDataCreator : Parcelable.Creator<GrabRedPacketData> {

        override fun createFromParcel(parcel: Parcel): GrabRedPacketData {
            return GrabRedPacketData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GrabRedPacketData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrabRedPacketData> = GrabRedPacketDataCreator()
    }
}
