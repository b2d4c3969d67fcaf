/*
 * A Parcelable family profile read from JSON, with snake_case keys mapped by JsonName, that can be
 * passed between Android components. writeToParcel and createFromParcel mirror each other field by
 * field. Adding or reordering a field in only one of them shifts every later read and yields wrong
 * values. The optional badge is nested as a presence int followed by FamilyBadge's own fields.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName

@Keep
data class FamilyInfo(
    val id: Int = 0,
    val name: String? = null,
    @field:JsonName("avatar_url") val avatarUrl: String? = null,
    @field:JsonName("member_count") val memberCount: Int = 0,
    val prestige: String? = null,
    @field:JsonName("background_url") val backgroundUrl: String? = null,
    @field:JsonName("medal_url") val medalUrl: String? = null,
    val announcement: String? = null,
    @field:JsonName("female_percent") val femalePercent: String? = null,
    @field:JsonName("member_avatars") val memberAvatars: List<String>? = null,
    val badge: FamilyBadge? = null,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeInt(memberCount)
        parcel.writeString(prestige)
        parcel.writeString(backgroundUrl)
        parcel.writeString(medalUrl)
        parcel.writeString(announcement)
        parcel.writeString(femalePercent)
        // A null list comes back as null from createStringArrayList, and an empty list comes back
        // empty.
        parcel.writeStringList(memberAvatars)
        // presence flag followed by the badge itself
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badge is written inline rather than through writeParcelable, so no class name is
            // stored and the reader must call FamilyBadge.CREATOR itself.
            badge.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInfo> = object : Parcelable.Creator<FamilyInfo> {

            // Reads run in the write order. The badge is null when the flag is 0, and any other
            // flag reads a FamilyBadge; for example, a null badge writes 0 and reads back as null.
            override fun createFromParcel(parcel: Parcel): FamilyInfo {
                return FamilyInfo(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    avatarUrl = parcel.readString(),
                    memberCount = parcel.readInt(),
                    prestige = parcel.readString(),
                    backgroundUrl = parcel.readString(),
                    medalUrl = parcel.readString(),
                    announcement = parcel.readString(),
                    femalePercent = parcel.readString(),
                    memberAvatars = parcel.createStringArrayList(),
                    badge = if (parcel.readInt() == 0) null else FamilyBadge.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<FamilyInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
