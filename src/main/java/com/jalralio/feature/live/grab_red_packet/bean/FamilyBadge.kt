/*
 * A Parcelable badge with nullable background color, content text and icon, where backgroundColor
 * is read from the JSON key "background_color". writeToParcel and CREATOR must keep the same field
 * order: background color, content, then icon.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName

@Keep
data class FamilyBadge(
    @field:JsonName("background_color") val backgroundColor: String? = null,
    val content: String? = null,
    val icon: String? = null,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nulls are allowed for every field because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(content)
        parcel.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyBadge> = object : Parcelable.Creator<FamilyBadge> {
            // FamilyInfo also calls this directly after its own presence flag, so the read order
            // must match writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel): FamilyBadge {
                return FamilyBadge(
                    backgroundColor = parcel.readString(),
                    content = parcel.readString(),
                    icon = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FamilyBadge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
