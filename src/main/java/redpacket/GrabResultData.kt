/*
 * Describes one member's grab: who grabbed, how many coins, when, and in which position. It is
 * parcelled by hand, and createFromParcel mirrors writeToParcel's order of three strings, an int,
 * a string and an int.
 */
package redpacket

import android.os.Parcel
import android.os.Parcelable

data class GrabResultData(

    val memberId: String, //用户id

    val memberName: String, //用户昵称

    val avatarUrl: String, //用户头像

    val coins: Int, //抢到币数量

    val time: String, //抢到时间

    val number: Int, //第几个抢到
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(memberId)
        out.writeString(memberName)
        out.writeString(avatarUrl)
        out.writeInt(coins)
        out.writeString(time)
        out.writeInt(number)
    }

    class GrabResultDataCreator : Parcelable.Creator<GrabResultData> {

        /**
         * Reading in any other order would assign values to the wrong fields, since int and string
         * slots would be mixed up.
         */
        override fun createFromParcel(parcel: Parcel): GrabResultData {
            return GrabResultData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GrabResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrabResultData> = GrabResultDataCreator()
    }
}
