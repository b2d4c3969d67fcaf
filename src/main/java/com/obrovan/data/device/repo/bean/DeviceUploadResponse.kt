/*
 * Wraps the single id in an upload reply, null by default.
 */
package com.obrovan.data.device.repo.bean

import androidx.annotation.Keep

@Keep
data class DeviceUploadResponse(
    var id: String? = null
)
