/*
 * Describes one moment's media, with snake-case JsonName keys on camel-case properties.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep
import serialization.JsonName

@Keep
class MomentBean {

    @JsonName("media_type")
    var mediaType: String? = null

    @JsonName("media_url")
    var mediaUrl: String? = null

    @JsonName("moment_id")
    var momentId: String? = null

    /**
     * Exact, case-sensitive match, so a null or any other mediaType returns false.
     */
    fun image(): Boolean {
        return mediaType == "image"
    }

}
