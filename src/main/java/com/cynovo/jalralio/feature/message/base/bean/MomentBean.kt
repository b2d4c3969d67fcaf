/*
 * Gson-mapped moment media entry; the aliased SerializedName annotation binds each property to its
 * snake_case JSON key.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class MomentBean() {
    @c_2("data_url")
    var dataUrl: String? = null

    @c_2("media_type")
    var mediaType: String? = null

    @c_2("media_url")
    var mediaUrl: String? = null

    @c_2("moment_id")
    var momentId: String? = null

    /**
     * Exact, case-sensitive match, so a null type gives false.
     */
    fun image(): Boolean {
        return mediaType == "image"
    }

}
