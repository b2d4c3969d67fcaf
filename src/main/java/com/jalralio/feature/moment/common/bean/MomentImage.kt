/*
 * Image of a moment with a url and pixel size, compared and hashed by hand on exactly those three
 * values.
 */
package com.jalralio.feature.moment.common.bean

import androidx.annotation.Keep
import json.JsonBean

@Keep
data class MomentImage(
    var url: String? = null,
    var width: Int = 0,
    var height: Int = 0
) : JsonBean() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MomentImage) {
            return false
        }
        if (url != other.url) {
            return false
        }
        // Ints compare by value here, so only the same width gives 0.
        if (width.compareTo(other.width) != 0) {
            return false
        }
        if (height.compareTo(other.height) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null url hashes as 0; e.g. null url, width 2 and height 3 give (0*31+2)*31+3 = 65.
        var result: Int = url?.hashCode() ?: 0
        result = result * 31 + width.hashCode()
        result = result * 31 + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "MomentImage(url:" + url + ",width:" + width + ",height:" + height + ")"
    }

}
