/*
 * A mutable point-of-interest record that can travel through a Parcel. writeToParcel writes id,
 * tags, name, android and rank in that order, and LocationPoiCreator reads them back in the same
 * order through the five-argument constructor. CREATOR is the static field Android looks up to
 * rebuild instances.
 */
package location2

import android.os.Parcel
import android.os.Parcelable

class LocationPoi() : Parcelable {

    var id: String? = null
    var tags: String? = null
    var name: String? = null
    var android: String? = null
    var rank: Double = 0.0

    /**
     * Used by the creator; the no-argument constructor leaves every string null and rank at 0.0.
     */
    constructor(
        id: String?,
        tags: String?,
        name: String?,
        android: String?,
        rank: Double
    ) : this() {
        this.id = id
        this.tags = tags
        this.name = name
        this.android = android
        this.rank = rank
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {

        return "LocationPoi(id=$id," +
                "tags=$tags," +
                "name=$name," +
                "android=$android," +
                "rank=$rank)"
    }

    /**
     * The order here must match createFromParcel exactly, because the Parcel stores no field names
     * and swapped reads would mix the strings silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.run {
            writeString(id)
            writeString(tags)
            writeString(name)
            writeString(android)
            writeDouble(rank)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<LocationPoi> = LocationPoiCreator()
    }

    class LocationPoiCreator : Parcelable.Creator<LocationPoi> {

        override fun createFromParcel(parcel: Parcel): LocationPoi {
            return parcel.run {
                LocationPoi(
                    id = readString(),
                    tags = readString(),
                    name = readString(),
                    android = readString(),
                    rank = readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<out LocationPoi?> {
            return arrayOfNulls(size)
        }
    }
}
