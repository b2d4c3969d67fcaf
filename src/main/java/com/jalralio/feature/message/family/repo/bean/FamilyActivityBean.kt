/*
 * Holds a family activity's theme, time format and list page URL, and passes them through an
 * Android Parcel: writeToParcel writes the three strings in a fixed order and CREATOR reads them
 * back in that same order.
 */
package com.jalralio.feature.message.family.repo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FamilyActivityBean(
        var theme: String? = null,
        var time_format: String? = null,
        var list_h5_url: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyActivityBean> = object : Parcelable.Creator<FamilyActivityBean> {
            override fun createFromParcel(parcel: Parcel): FamilyActivityBean {
                // Reads must follow the order of writeToParcel, or fields are silently swapped; a
                // null string written there reads back as null.
                return FamilyActivityBean(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<FamilyActivityBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(theme)
        parcel.writeString(time_format)
        parcel.writeString(list_h5_url)
    }
}
