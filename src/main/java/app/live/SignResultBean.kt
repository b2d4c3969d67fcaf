/*
 * Holds a sign-in result and makes it Parcelable by hand. writeToParcel writes the four strings,
 * then hasWon and needPlay as ints 1 or 0; SignResultCreator reads them back in that same order.
 * CREATOR exposes the creator as a static Java field so Android can rebuild instances from a
 * Parcel.
 */
package app.live

import android.os.Parcel
import android.os.Parcelable

/**
 * 签到结果
 *
 * @param imageUrl 签到图片Url
 * @param title 标题
 * @param getContent 内容
 * @param hasWon 是否赢得游戏机会
 * @param needPlay 是否需要去玩游戏赢取
 */
data class SignResultBean(
    val imageUrl: String,
    val title: String,
    val getContent: String,
    val signContent: String,
    val hasWon: Boolean,
    val needPlay: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(getContent)
        out.writeString(signContent)
        out.writeInt(if (hasWon) 1 else 0)
        out.writeInt(if (needPlay) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignResultBean> = SignResultCreator()
    }

    class SignResultCreator : Parcelable.Creator<SignResultBean> {
        /**
         * Reads must follow the write order exactly; any non-zero int becomes true, and the !!
         * makes a null string throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SignResultBean = SignResultBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SignResultBean?> = arrayOfNulls(size)

    }
}
