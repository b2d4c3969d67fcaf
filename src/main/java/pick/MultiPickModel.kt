/*
 * Carries the setup of a multi-choice picker and flattens it into a Parcel by hand. The setup
 * covers the options, preselected options, a selection cap, an edit type and optional texts and
 * edit records. writeToParcel and CREATOR.createFromParcel must touch the fields in exactly the
 * same order. Option beans travel through Java serialization and edit records through
 * EditInfoData's own parcel code.
 */
package pick

import android.os.Parcel
import android.os.Parcelable
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.jalralio.member.profile.ui.edit.bean.EditInfoData
import com.jalralio.member.profile.ui.edit.bean.EditType

data class MultiPickModel(
    val title: String? = null,
    val list: List<MemberEditConfigBean> = listOf(),
    val defaultSelectList: List<MemberEditConfigBean>? = null,
    val maxSelectedCount: Int = 0,
    val editType: EditType,
    val desc: String? = null,
    val button: String? = null,
    val editInfoList: MutableList<EditInfoData>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count tells the reader how many serialized beans follow; an empty list writes 0 and
        // no items.
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeSerializable(it)
        }

        // A null list writes only the 0 flag, so the reader gives back null rather than an empty
        // list. A list [a, b] writes 1, then 2, then two beans.
        defaultSelectList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { cfg ->
                parcel.writeSerializable(cfg)
            }
        } ?: parcel.writeInt(0)

        parcel.writeInt(maxSelectedCount)
        // Stored by enum name, so renaming an EditType constant breaks reading parcels written
        // with the old name.
        parcel.writeString(editType.name)
        parcel.writeString(desc)
        parcel.writeString(button)
        // Same 1/0 presence flag and size prefix as the default list, but each record writes
        // itself inline through its own writeToParcel.
        editInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { cfg ->
                cfg.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiPickModel> =
            object : Parcelable.Creator<MultiPickModel> {
                override fun createFromParcel(parcel: Parcel): MultiPickModel {

                    val title = parcel.readString()
                    val size = parcel.readInt()
                    val list = mutableListOf<MemberEditConfigBean>()
                    // For size 0 the range 1..0 is empty, so no bean is read.
                    for (i in 1..size) {
                        list += parcel.readSerializable() as MemberEditConfigBean
                    }

                    val defaultList: List<MemberEditConfigBean>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val listSize = parcel.readInt()
                        val list = mutableListOf<MemberEditConfigBean>()
                        for (i in 1..listSize) {
                            list += parcel.readSerializable() as MemberEditConfigBean
                        }
                        list
                    }

                    val maxSelectCount = parcel.readInt()

                    // This throws if the string is null or names no EditType constant.
                    val editType = EditType.valueOf(parcel.readString()!!)

                    val desc = parcel.readString()
                    val button = parcel.readString()

                    val editInfoList = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val listSize = parcel.readInt()
                        val list = mutableListOf<EditInfoData>()
                        for (i in 1..listSize) {
                            // Each record reads its own fields from the current parcel position,
                            // which only lines up if every earlier field was read in write order.
                            val item = EditInfoData.CREATOR.createFromParcel(parcel)
                            list += item
                        }
                        list
                    }

                    return MultiPickModel(
                        title,
                        list,
                        defaultList,
                        maxSelectCount,
                        editType,
                        desc,
                        button,
                        editInfoList
                    )
                }

                // Used by the Parcelable framework to build arrays of this type; every slot starts
                // as null.
                override fun newArray(size: Int): Array<MultiPickModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
