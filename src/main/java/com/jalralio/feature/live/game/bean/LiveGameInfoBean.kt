/*
 * Carries one live-room game's descriptive fields and its permission flag between Android
 * components as a Parcelable. writeToParcel writes the fourteen constructor values in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order. Parcel data is
 * positional, so the write and read sequences must always be changed together.
 */
package com.jalralio.feature.live.game.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LiveGameInfoBean(
    val name: String? = null,
    val icon: String? = null,
    val gameId: String? = null,
    val gameVersion: String? = null,
    val downloadUrl: String? = null,
    val gameRoomId: String? = null,
    val iconUrl: String? = null,
    val codeTag: String? = null,
    var gameType: Int = 0,
    var gameOwnerId: String? = null, //游戏拥有者id
    var source: String? = null,
    val type: String? = null, //游戏类型
    val isPermission: Boolean = true,//true有可使用权限，false无
    val noPermissionTips: String? = null //如果无权限的提示语
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveGameInfoBean> =
            object : Parcelable.Creator<LiveGameInfoBean> {
                override fun createFromParcel(`in`: Parcel): LiveGameInfoBean {
                    // Arguments follow the constructor order. Each read must line up with its
                    // matching write, or every later field is shifted. The thirteenth value is
                    // turned back into a Boolean, where any non-zero int means true.
                    return LiveGameInfoBean(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readInt() != 0,
                        `in`.readString()
                    )
                }

                override fun newArray(size: Int): Array<LiveGameInfoBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because every field is a String, Int or Boolean, and none of them is a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Leaves out type, isPermission and noPermissionTips
    override fun toString(): String {
        return "LiveGameInfoBean(name=" + name + ", icon=" + icon + ", gameId=" + gameId + ", gameVersion=" +
                gameVersion + ", downloadUrl=" + downloadUrl + ", gameRoomId=" + gameRoomId + ", iconUrl=" + iconUrl +
                ", codeTag=" + codeTag + ", gameType=" + gameType + ", gameOwnerId=" + gameOwnerId + ", source=" +
                source + ")"
    }

    /**
     * The order of these writes is the wire format read by createFromParcel. Adding a field means
     * inserting it at the same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(icon)
        out.writeString(gameId)
        out.writeString(gameVersion)
        out.writeString(downloadUrl)
        out.writeString(gameRoomId)
        out.writeString(iconUrl)
        out.writeString(codeTag)
        out.writeInt(gameType)
        out.writeString(gameOwnerId)
        out.writeString(source)
        out.writeString(type)
        // Parcel has no Boolean write here, so the flag is stored as 1 or 0 and decoded with != 0.
        out.writeInt(if (isPermission) 1 else 0)
        out.writeString(noPermissionTips)
    }
}
