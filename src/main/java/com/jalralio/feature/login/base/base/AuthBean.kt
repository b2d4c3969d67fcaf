/*
 * Carries an authentication result between screens: fields filled from JSON are written to a
 * Parcel one by one and rebuilt by CREATOR through the Parcel constructor, so both sides must keep
 * the same field order.
 */
package com.jalralio.feature.login.base.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName

@Keep
class AuthBean() : Parcelable {
    /**
     * Starts at -1, so isRegister stays false until a status of 1 is set.
     */
    var status: Int = -1
    var code: String? = null
    var token: String? = null
    @JsonName("member_id")
    var memberId: String? = null
    @JsonName("auth_id")
    var authId: String? = null
    @JsonName("im_token")
    var imToken: String? = null

    val isRegister: Boolean
        get() = status == 1

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must go at the same position
     * in both.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readInt()
        code = parcel.readString()
        token = parcel.readString()
        memberId = parcel.readString()
        authId = parcel.readString()
        imToken = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(code)
        parcel.writeString(token)
        parcel.writeString(memberId)
        parcel.writeString(authId)
        parcel.writeString(imToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthBean> {
        override fun createFromParcel(source: Parcel): AuthBean {
            return AuthBean(source)
        }

        override fun newArray(size: Int): Array<AuthBean?> {
            return arrayOfNulls(size)
        }
    }
}
