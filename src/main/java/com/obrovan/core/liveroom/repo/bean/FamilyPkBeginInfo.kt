/*
 * Parcelable payload holding content text, two FamilyInfo entries and further string fields, three
 * of them optional. writeToParcel writes the fields in declaration order and lets each FamilyInfo
 * write itself inline. Creator reads them back in exactly that order through FamilyInfo.CREATOR.
 */
package com.obrovan.core.liveroom.repo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FamilyPkBeginInfo(
        val content: String,
        val mine_family: FamilyInfo,
        val target_family: FamilyInfo,
        val context: String,
        val entrance_icon: String,
        val roomId: String? = null,
        val scene_type: String? = null,
        val box_category: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        // Each FamilyInfo adds two strings, so the parcel holds ten strings in all: content, the
        // four family strings, then context, entrance_icon, roomId, scene_type and box_category.
        mine_family.writeToParcel(out, flags)
        target_family.writeToParcel(out, flags)
        out.writeString(context)
        out.writeString(entrance_icon)
        out.writeString(roomId)
        out.writeString(scene_type)
        out.writeString(box_category)
    }

    class Creator : Parcelable.Creator<FamilyPkBeginInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyPkBeginInfo {
            return FamilyPkBeginInfo(
                    parcel.readString()!!,
                    FamilyInfo.CREATOR.createFromParcel(parcel),
                    FamilyInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FamilyPkBeginInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyPkBeginInfo> = Creator()
    }
}
