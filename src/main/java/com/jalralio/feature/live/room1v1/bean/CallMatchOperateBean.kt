/*
 * Carries one call-matching operation (operation code, call mode, peer profile, countdown, user
 * role, description) and implements Parcelable by hand. writeToParcel and
 * ParcelCreator.createFromParcel must handle the ten fields in the same order, because Parcel
 * reads are positional. CREATOR publishes the creator under the static name Android looks up.
 */
package com.jalralio.feature.live.room1v1.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CallMatchOperateBean(
    val operate: Int = 0,
    /**
     * 通话模式
     */
    val mode: Int = 0,
    val memberId: String? = null,
    val avatarUrl: String? = null,
    val nickname: String? = null,
    val sex: Int = 0,
    val age: Int = 0,

    /**
     * 匹配倒计时
     */
    val countdown: Int = 0,
    /**
     *  用户角色
     */
    val userRole: Int = 0,
    val actionDescription: String? = null
):Parcelable{
    override fun describeContents() =0

    /**
     * Fields are written in constructor order. A new field needs a write here and a read at the
     * same position in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, i: Int) {

        out.writeInt(operate)
        out.writeInt(mode)
        out.writeString(memberId)
        out.writeString(avatarUrl)
        out.writeString(nickname)
        out.writeInt(sex)
        out.writeInt(age)
        out.writeInt(countdown)
        out.writeInt(userRole)
        out.writeString(actionDescription)
    }
    class ParcelCreator : Parcelable.Creator<CallMatchOperateBean> {
        override fun createFromParcel(parcel: Parcel) =
            CallMatchOperateBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<CallMatchOperateBean?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallMatchOperateBean> = ParcelCreator()
    }
}
