/*
 * Gift bag entry listed in GiftBagResponse that also passes between components as a Parcelable.
 * The Parcel constructor reads the seven fields in the same order writeToParcel writes them, so
 * the two must change together.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import serialization.JsonName

import util.TimeUtil

@Keep
class GiftBagBean constructor(): Parcelable {

    @JsonName("prop_id")
    var propId: String? = null
    var name: String? = null
    var icon: String? = null
    var desc: String? = null

    /** 数量 */
    var count: Int = 0
    /** 到期时间 */
    @JsonName("expired_at")
    var expiredAt: Long = 0L
    var price: String? = null

    constructor(parcel: Parcel) : this() {
        propId = parcel.readString()
        name = parcel.readString()
        icon = parcel.readString()
        desc = parcel.readString()
        count = parcel.readInt()
        expiredAt = parcel.readLong()
        price = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the time left before expiry, treating expiredAt as being in the unit of
     * TimeUtil.getCurrentTimeSeconds. For example, expiredAt 1000 at time 940 gives 60, and an
     * expired bag gives a negative value.
     */
    fun remainTime():Long {
        return expiredAt -TimeUtil.getCurrentTimeSeconds()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propId)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(desc)
        parcel.writeInt(count)
        parcel.writeLong(expiredAt)
        parcel.writeString(price)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<GiftBagBean> {
        override fun createFromParcel(parcel: Parcel): GiftBagBean {
            return GiftBagBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftBagBean?> {
            return arrayOfNulls(size)
        }
    }
}
