/*
 * Holds a device's coordinates as strings; only device_id, lat and lng must be supplied.
 */
package com.obrovan.data.device.repo.bean

import androidx.annotation.Keep

@Keep
data class LocationInfo(
    val device_id: String,
    val lat: String,
    val lng: String,
    val ip: String? = null,
    val country: String? = null,
    val city: String? = null,
    val last_lat: String? = null,
    val last_lng: String? = null
)
