/*
 * Marker icon data whose size defaults to 42 by 42; iconUrl reads the JSON key icon_url.
 */
package com.jalralio.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class UserMarkerBean {
    var chatId: String? = null
    @c_2("icon_url")
    var iconUrl: String? = null
    var medalId: String? = null
    var schema: String? = null
    var width: Int = 42
    var height: Int = 42

    /**
     * Only width, height and iconUrl decide equality; chatId, medalId and schema are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is UserMarkerBean) return false
        return other.width == width && other.height == height && other.iconUrl == iconUrl
    }

    /**
     * Sums the hashes of the same fields equals checks, so equal markers hash alike.
     */
    override fun hashCode(): Int {
        return width.hashCode() + height.hashCode() + (iconUrl?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "UserMarkerBean(medalId=$medalId chatId=$chatId iconUrl=$iconUrl width=$width height=$height)"
    }
}
