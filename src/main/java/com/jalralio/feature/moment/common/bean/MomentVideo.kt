/*
 * Video of a moment, holding its url, cover image url and pixel size. equals checks all four
 * properties in declaration order, and hashCode folds the same four with multiplier 31, so equal
 * videos always hash alike.
 */
package com.jalralio.feature.moment.common.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
data class MomentVideo(
    var url: String? = null,
    var image_url: String? = null,
    var width: Int = 0,
    var height: Int = 0
) : JsonBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MomentVideo) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (image_url != other.image_url) {
            return false
        }
        if (width.compareTo(other.width) != 0) {
            return false
        }
        if (height.compareTo(other.height) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = url?.hashCode() ?: 0
        // image_url is folded in second, so swapping the url and image_url values changes the
        // hash.
        result = result * 31 + (image_url?.hashCode() ?: 0)
        result = result * 31 + width.hashCode()
        result = result * 31 + height.hashCode()
        return result
    }

    override fun toString(): String {
        // Null urls print as the text null.
        return "MomentVideo(url:" + url + ",image_url:" + image_url + ",width:" + width + ",height:" + height + ")"
    }
}
