/*
 * Carries one live banner's image, link, tag and name strings, and makes it Parcelable so it can
 * pass through Android bundles and intents. writeToParcel and the creator must keep the same field
 * order.
 */
package live.banner

import android.os.Parcel
import android.os.Parcelable

data class LiveBannerBean(val imgUrl: String, val h5: String, val h5Url: String, val schemaUrl: String, val markTag: String?, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LiveBannerBean(imgUrl='$imgUrl', h5='$h5', h5Url='$h5Url', schemaUrl='$schemaUrl', markTag=$markTag, name='$name')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(h5)
        parcel.writeString(h5Url)
        parcel.writeString(schemaUrl)
        // markTag is the only nullable field and may be written as null.
        parcel.writeString(markTag)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveBannerBean> = BannerBeanCreator()
    }

    class BannerBeanCreator : Parcelable.Creator<LiveBannerBean> {
        override fun createFromParcel(parcel: Parcel): LiveBannerBean {
            // Fields are read back in the exact order they were written. A null in any field other
            // than markTag throws on the !! operator.
            return LiveBannerBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
