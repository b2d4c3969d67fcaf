/*
 * Makes a title wall item Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must
 * handle the five fields in the same order: id first, then the four strings.
 */
package app.community

import android.os.Parcel
import android.os.Parcelable

data class TitleWallItem2(val id: Int, val name: String, val icon: String, val rewardTimes: String, val expireTimes: String): Parcelable{
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order defines the parcel layout, so any new field needs the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(rewardTimes)
        dest.writeString(expireTimes)
    }

    companion object CREATOR : Parcelable.Creator<TitleWallItem2> {
        /**
         * Reads in write order; !! cannot fail on parcels from writeToParcel, whose strings are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): TitleWallItem2 {
            return TitleWallItem2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<TitleWallItem2?> {
            return arrayOfNulls(size)
        }
    }
}
