/*
 * Carries one profile edit entry (category, title, description, button text) together with its
 * EditType. It maps the category string to an EditType and writes and reads itself through an
 * Android Parcel. CREATOR must read fields in the same order writeToParcel writes them: four
 * nullable strings, then the EditType name.
 */
package com.jalralio.member.profile.ui.edit.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EditInfoData(
    val category: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val button: String? = null,
    var editType: EditType
) : Parcelable {

    /**
     * Overwrites editType in place and returns the same instance so the call can be chained; any
     * category not listed, including null, gives EditType.Default.
     */
    fun transCategoryToEditType(): EditInfoData {
        editType = when (category) {
            "avatar" -> EditType.Avatar
            "height" -> EditType.Height
            "weight" -> EditType.Weight
            "hometown" -> EditType.HomeTown
            "bio" -> EditType.Intro
            "hobby" -> EditType.Hobby
            "character" -> EditType.Character
            "socialize_target" -> EditType.SocialGoals
            else -> EditType.Default
        }
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(button)
        // The enum is stored by its name, and CREATOR turns it back with EditType.valueOf.
        parcel.writeString(editType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditInfoData> {
            override fun createFromParcel(parcel: Parcel): EditInfoData {
                return EditInfoData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    EditType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EditInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
