/*
 * Album upload response holding a nullable URL list, null by default.
 */
package com.jalralio.feature.register.bean

import androidx.annotation.Keep

@Keep
data class UploadAlbumResp(val urls: List<String>? = null)
