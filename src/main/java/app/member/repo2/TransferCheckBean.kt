/*
 * Carries transfer-check data for a member across Parcel boundaries. Its fields are written and
 * read by hand, in one fixed order.
 */
package app.member.repo2

import android.os.Parcel
import android.os.Parcelable

data class TransferCheckBean(
    val memberId: String,
    val memberNickname: String,
    val memberAvatar: String,
    val isMale: Boolean,
    val transferCounts: Int,
    val note: String = ""
) : Parcelable {
    override fun describeContents(): Int =  0

    /**
     * The write order must match the read order in createFromParcel, or the fields will shift.
     * isMale is stored as the int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(memberNickname)
        parcel.writeString(memberAvatar)
        parcel.writeInt(if (isMale) 1 else 0)
        parcel.writeInt(transferCounts)
        parcel.writeString(note)
    }


    companion object CREATOR : Parcelable.Creator<TransferCheckBean> {
        /**
         * Fields are read in the same order they were written; any nonzero int becomes isMale
         * true. The !! asserts rely on every String field having been written non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransferCheckBean  = TransferCheckBean(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!
        )


        override fun newArray(size: Int): Array<TransferCheckBean?> = arrayOfNulls(size)
    }
}
