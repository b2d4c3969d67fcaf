/*
 * Describes one gift wall item and implements Parcelable by hand so it can travel in Android
 * parcels. writeToParcel and the creator must handle the same nine fields in the same order, since
 * a Parcel stores values without names.
 */
package app.community

import android.os.Parcel
import android.os.Parcelable

data class GiftWallItemData(
    val id: Int,
    val icon: String,
    val name: String,
    val status: Int,
    val current: Int,
    val price: Int,
    val levelIcon: String,
    val backgroundUrl: String,
    val backgroundBackUrl: String,
): Parcelable {
    /**
     * Kotlin exposes this companion as the static CREATOR field Android looks for when
     * unparceling.
     */
    companion object CREATOR: GiftWallItemCreator()

    open class GiftWallItemCreator : Parcelable.Creator<GiftWallItemData> {
        override fun createFromParcel(parcel: Parcel): GiftWallItemData {
            // Reads fields in writeToParcel's order; each !! throws if a string comes back null.
            return GiftWallItemData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GiftWallItemData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(icon)
        out.writeString(name)
        out.writeInt(status)
        out.writeInt(current)
        out.writeInt(price)
        out.writeString(levelIcon)
        out.writeString(backgroundUrl)
        out.writeString(backgroundBackUrl)
    }
}
