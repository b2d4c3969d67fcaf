/*
 * Carries device identifiers, locale settings and permission states; only id may be left out at
 * construction.
 */
package com.obrovan.data.device.repo.bean

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    var id: String? = null,
    var code_tag: String,
    var language: String,
    var timezone: String,
    var google_id: String?,
    var android_id: String?,
    var sensors_id: String?,
    var adid: String?,
    var permissions: List<PermissionState>
)
