/*
 * Bundles the data for a pick screen: a title, the config options, optional callbacks for chosen
 * items and sub items, a default choice, texts and an optional list of EditInfoData. It also moves
 * all of this across a Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order. Each list's size comes before its items, and editInfoList also has a 0/1 null
 * marker before its size.
 */
package com.jalralio.member.profile.ui.edit.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean

import java.io.Serializable

@Keep
data class HobbyPickModel(
    val title: String? = null,
    val configListData: List<MemberEditConfigBean>,
    val multiCb: ((MutableList<MemberEditConfigBean>) -> Unit)? = null,
    val multiSubCb: ((MutableList<MemberEditConfigBean>) -> Unit)? = null,
    val defaultConfig: MemberEditConfigBean? = null,
    val editType: EditType,
    val desc: String? = null,
    val button: String? = null,
    val editInfoList: MutableList<EditInfoData>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The size goes first so the reader knows how many Serializable items to read back.
        parcel.writeInt(configListData.size)
        configListData.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeSerializable(multiCb as Serializable?)
        parcel.writeSerializable(multiSubCb as Serializable?)
        parcel.writeSerializable(defaultConfig)
        // Written by name and restored with EditType.valueOf.
        parcel.writeString(editType.name)
        parcel.writeString(desc)
        parcel.writeString(button)
        // 0 marks a null list, and 1 is followed by the size and then each EditInfoData in its own
        // parcel layout; for example, two entries write 1, 2, then both entries.
        if (editInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(editInfoList.size)
            editInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HobbyPickModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HobbyPickModel {
                return HobbyPickModel(
                    title = parcel.readString(),
                    configListData = ArrayList<MemberEditConfigBean>().apply {
                        val arraySize = parcel.readInt()
                        repeat(arraySize) {
                            // Each item is cast back to MemberEditConfigBean, so it must be of the
                            // same type that was written.
                            add(parcel.readSerializable() as MemberEditConfigBean)
                        }
                    },
                    multiCb = parcel.readSerializable() as ((MutableList<MemberEditConfigBean>) -> Unit)?,
                    multiSubCb = parcel.readSerializable() as ((MutableList<MemberEditConfigBean>) -> Unit)?,
                    defaultConfig = parcel.readSerializable() as MemberEditConfigBean?,
                    editType = EditType.valueOf(parcel.readString()!!),
                    desc = parcel.readString(),
                    button = parcel.readString(),
                    editInfoList = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Each entry is read by EditInfoData's own CREATOR, which consumes exactly
                        // the fields its writeToParcel wrote, keeping the stream aligned for the
                        // next entry.
                        ArrayList<EditInfoData>().apply {
                            val arraySize = parcel.readInt()
                            repeat(arraySize) {
                                add(EditInfoData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<HobbyPickModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
