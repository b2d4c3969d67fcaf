/*
 * Holds a medal's display size, icon URL, id, click-through link and chat id, with width and
 * height defaulting to 42.
 */
package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

import serialization.JsonName

@Keep
class UserMarker {
    /** 勋章的宽 */
    var width: Int = 42

    /** 勋章的高 */
    var height: Int = 42

    //勋章URL
    @JsonName("icon_url")
    var iconUrl: String? = null

    //勋章Id
    var medalId: String? = null

    //点击进入URL
    var schema: String? = null

    var chatId: String? = null

    /**
     * Lists every field except chatId.
     */
    override fun toString(): String {
        return "UserMarker(width=$width, height=$height, iconUrl=$iconUrl, medalId=$medalId, schema=$schema)"
    }
}
