/*
 * Holds one family entry for list display and passes it between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order, because
 * the parcel is read back by position. The activity list is written as a count followed by each
 * bean, and the two click callbacks are not carried across. The companion's itemCallback lets a
 * DiffUtil-backed list match entries by id and send a small payload when only the apply status
 * changes.
 */
package family

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.jalralio.feature.message.family.repo.bean.FamilyActivityBean
import java.io.Serializable

/**
 * 公会信息
 **/
data class FamilyInfo2(
    val id: Int,
    val name: String,
    val avatarUrl: String? = null,
    val memberCount: Int,
    val prestige: String = "",
    val announcement: String = "",
    val medalUrl: String = "",
    val sponsorUrl: String = "",
    val sponsorH5Url: String = "",
    val backgroundUrl: String = "",//背景图
    val applyStatus: Int = 0,
    val conversationId: String = "",
    val femalePercent: String = "",//女性百分比
    val avatars: List<String> =
        emptyList(),
    val nationFlags: String? = null,
    val activityList: List<FamilyActivityBean> = emptyList(),//家族活动列表
    val onClick2FamilyDetail: ((familyId: Int) -> Unit)? = null,
    val onClick2ApplyFamily: ((familyId: Int) -> Unit)? = null
) : Parcelable{

    /**
     * Status 1 counts as a pending application; any other value, including the default 0, reads as
     * not pending.
     */
    val isApplyPending get() = applyStatus == 1

    /**
     * Writes fields in constructor order. Any field added, removed or reordered here needs the
     * matching read at the same position in Creator.createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
        parcel.writeInt(memberCount)
        parcel.writeString(prestige)
        parcel.writeString(announcement)
        parcel.writeString(medalUrl)
        parcel.writeString(sponsorUrl)
        parcel.writeString(sponsorH5Url)
        parcel.writeString(backgroundUrl)
        parcel.writeInt(applyStatus)
        parcel.writeString(conversationId)
        parcel.writeString(femalePercent)
        parcel.writeStringList(avatars)
        parcel.writeString(nationFlags)
        // The size goes first so the reader knows how many FamilyActivityBean records follow; an
        // empty list writes 0 and nothing else.
        parcel.writeInt(activityList.size)
        activityList.forEach {
            // Each bean writes itself, and the matching read goes through
            // FamilyActivityBean.CREATOR.
            it.writeToParcel(parcel, flags)
        }
        // Callbacks are not parcelled; each slot is written as null and read back as null.
        parcel.writeSerializable(null as Serializable?)
        parcel.writeSerializable(null as Serializable?)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FamilyInfoBean(id=$id, name=$name, avatarUrl=$avatarUrl, memberCount=$memberCount, prestige=$prestige, announcement=$announcement, medalUrl=$medalUrl, sponsorUrl=$sponsorUrl, sponsorH5Url=$sponsorH5Url, backgroundUrl=$backgroundUrl, applyStatus=$applyStatus, conversationId=$conversationId, femalePercent=$femalePercent, avatars=$avatars, nation_flags=$nationFlags, activityList=$activityList, onClick2FamilyDetail=$onClick2FamilyDetail, onClick2ApplyFamily=$onClick2ApplyFamily)"
    }

    class Creator : Parcelable.Creator<FamilyInfo2> {
        /**
         * Reads back in write order. The non-null String fields use !! because writeToParcel takes
         * them from non-null properties; avatarUrl and nationFlags are the nullable strings and
         * are read without it.
         */
        override fun createFromParcel(parcel: Parcel): FamilyInfo2 {
            return FamilyInfo2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<FamilyActivityBean>(size).apply {
                        // For a size of 3 this reads three consecutive beans; a size of 0 yields
                        // an empty list.
                        for(i in 0 until size){
                            add(FamilyActivityBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                @Suppress("UNCHECKED_CAST")
                parcel.readSerializable() as ((familyId: Int) -> Unit)?,
                @Suppress("UNCHECKED_CAST")
                parcel.readSerializable() as ((familyId: Int) -> Unit)?
            )
        }

        /**
         * Array slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<FamilyInfo2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInfo2> = Creator()

        val itemCallback = object : DiffUtil.ItemCallback<FamilyInfo2>() {
            // Relies on data-class equality over every constructor property, including the two
            // callbacks.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: FamilyInfo2, newItem: FamilyInfo2): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FamilyInfo2, newItem: FamilyInfo2): Boolean {
                // The same id means the same row, so DiffUtil moves or updates it instead of
                // replacing it.
                return oldItem.id == newItem.id
            }

            // DiffUtil calls this only for rows judged the same item with changed contents. For
            // example, an applyStatus change from 0 to 1 returns the marker string, so the row can
            // update its apply state in place. Any other difference returns null, which asks for a
            // full rebind.
            override fun getChangePayload(oldItem: FamilyInfo2, newItem: FamilyInfo2): Any? {
                if (oldItem.applyStatus != newItem.applyStatus){
                    return "applyStatusChanged"
                }
                return null
            }
        }
    }
}
