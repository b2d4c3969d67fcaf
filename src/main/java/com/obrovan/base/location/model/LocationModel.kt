/*
 * Holds a location's coordinates, address parts, nearby POIs, an accuracy value and a
 * real-location flag, and passes them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel are a strict pair that write and read the same fields in the same
 * order, so adding or reordering a field needs matching edits in both. The POI list is framed by a
 * presence flag and a count, and each entry goes through LocationPoi's own parcel code.
 */
package com.obrovan.base.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import location2.LocationPoi

@Keep
data class LocationModel(
    var province: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var country: String? = null,
    var city: String? = null,
    var district: String? = null,
    var street: String? = null,
    var poiList: List<LocationPoi>? = emptyList(),
    @Transient var realLocation: Boolean = false,

    var accuracy: Int = 0 // 定位精度
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class default text; realLocation is left out of the output.
     */
    override fun toString(): String {
        return "LocationModel(province=$province,latitude=$latitude,longitude=$longitude,accuracy=$accuracy,country=$country,city=$city,district=$district,street=$street,poiList=$poiList)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(province)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(country)
            writeString(city)
            writeString(district)
            writeString(street)
            // A leading 0/1 flag tells null from present, so an empty list writes 1 then size 0
            // and reads back as an empty list rather than null.
            if (poiList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(poiList!!.size)
                for (poi in poiList!!) {
                    poi.writeToParcel(out, flags)
                }
            }
            writeInt(if (realLocation) 1 else 0)
            writeInt(accuracy)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationModel> {
            override fun createFromParcel(parcel: Parcel): LocationModel {
                parcel.run {
                    val province = readString()
                    val latitude = readDouble()
                    val longitude = readDouble()
                    val country = readString()
                    val city = readString()
                    val district = readString()
                    val street = readString()
                    // Mirrors the flag written above: 0 gives null, otherwise a count followed by
                    // that many POIs, each read through LocationPoi.CREATOR from the current
                    // parcel position.
                    val poiList = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val poi = ArrayList<LocationPoi>(size)
                        for (i in 0 until size) {
                            poi.add(LocationPoi.CREATOR.createFromParcel(this))
                        }
                        poi
                    }
                    val realLocation = readInt() != 0
                    val accuracy = readInt()
                    return LocationModel(
                        province,
                        latitude,
                        longitude,
                        country,
                        city,
                        district,
                        street,
                        poiList,
                        realLocation,
                        accuracy
                    )
                }
            }

            override fun newArray(size: Int): Array<LocationModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
