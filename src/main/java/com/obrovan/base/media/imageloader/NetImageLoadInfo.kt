/*
 * Records one network image load: url, time, success flag and optional errorMessage, null by
 * default.
 */
package com.obrovan.base.media.imageloader

import androidx.annotation.Keep

@Keep
data class NetImageLoadInfo(
    val url : String,
    val time : Long,
    val success : Boolean,
    val errorMessage : String? = null,
)
