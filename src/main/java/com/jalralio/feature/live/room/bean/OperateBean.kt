/*
 * Mutable holder of six nullable strings, several mapped to snake_case JSON keys through JsonName,
 * that can also travel through Android Parcels. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order.
 */
package com.jalralio.feature.live.room.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName

@Keep
class OperateBean constructor() : Parcelable {
    @JsonName("img_url")
    var imgUrl: String? = null
    var h5: String? = null
    @JsonName("h5_url")
    var h5Url: String? = null
    @JsonName("schema_url")
    var schemaUrl: String? = null
    var text: String? = null
    @JsonName("mark_tag")
    var markTag: String? = null

    /**
     * Reads must match the write order field for field, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        imgUrl = parcel.readString()
        h5 = parcel.readString()
        h5Url = parcel.readString()
        schemaUrl = parcel.readString()
        text = parcel.readString()
        markTag = parcel.readString()
    }

    // Must write in the same order as the Parcel constructor reads.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(h5)
        parcel.writeString(h5Url)
        parcel.writeString(schemaUrl)
        parcel.writeString(text)
        parcel.writeString(markTag)
    }

    /**
     * Zero, because no contents need special marshalling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static field it looks up when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<OperateBean> {
        override fun createFromParcel(parcel: Parcel): OperateBean {
            return OperateBean(parcel)
        }

        override fun newArray(size: Int): Array<OperateBean?> {
            return arrayOfNulls(size)
        }
    }
}
