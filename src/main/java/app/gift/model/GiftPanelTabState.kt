/*
 * Describes one gift panel tab: its name, key, gifts, red dot, colors and display flags. It is
 * Parcelable by hand, so writeToParcel and the Parcel constructor must handle fields in exactly
 * the same order. Booleans go as 1 or 0 ints, and the gift list goes as a presence flag, a size,
 * then each Gift through Gift.CREATOR.
 */
package app.gift.model

import android.os.Parcel
import android.os.Parcelable
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift

data class GiftPanelTabState(
    var name: String,
    var key: String,
    var giftList: List<Gift>? = null,
    val showRedDot: Boolean,  // 是否显示红点
    val updateTime: Long = 0L,
    var unSupportMulti: Boolean = false, // 是否支持一次赠送多个礼物，不支持时当前tab下只可以赠送一个礼物
    var tabTextColor: String? = null,
    var tabTextSelectedColor: String? = null,
    var showBindPackageGift: Boolean = false,   // 默认不展示新包礼物
    var defaultShowTab: Boolean = true,   // tab是否默认展示
    var eventName: String? = null,
    var showWealthLevel: Boolean = false, // 是否展示财富等级
) : Parcelable {
    /**
     * Name and key are asserted non-null, so a parcel holding null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Gift>(size).apply {
                repeat(size) {
                    add(Gift.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        giftList?.let {
            parcel.writeInt(1) // true or false
            parcel.writeInt(it.size) // size
            it.forEach {
                it.writeToParcel(parcel, flags)
            } // list
        } ?: parcel.writeInt(0) // false
        parcel.writeInt(if (showRedDot) 1 else 0)
        parcel.writeLong(updateTime)
        parcel.writeInt(if (unSupportMulti) 1 else 0)
        parcel.writeString(tabTextColor)
        parcel.writeString(tabTextSelectedColor)
        parcel.writeInt(if (showBindPackageGift) 1 else 0)
        parcel.writeInt(if (defaultShowTab) 1 else 0)
        parcel.writeString(eventName)
        parcel.writeInt(if (showWealthLevel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<GiftPanelTabState> {

        override fun createFromParcel(parcel: Parcel): GiftPanelTabState {
            return GiftPanelTabState(parcel)
        }

        override fun newArray(size: Int): Array<GiftPanelTabState?> {
            return arrayOfNulls(size)
        }
    }
}
