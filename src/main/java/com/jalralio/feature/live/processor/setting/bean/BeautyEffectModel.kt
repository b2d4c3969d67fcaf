/*
 * Holds one beauty-effect entry as six mutable fields, all nullable and null by default; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.jalralio.feature.live.processor.setting.bean

import androidx.annotation.Keep

@Keep
class BeautyEffectModel(
    var normal_resId: Int? = null,
    var checked_resId: Int? = null,
    var title: String? = null,
    var second_title: String? = null,
    var type: String? = null,
    var name: String? = null
) {

    override fun toString(): String {
        return "BeautyEffectModel(normal_resId=$normal_resId, checked_resId=$checked_resId, title=$title, second_title=$second_title, type=$type, name=$name)"
    }

    /**
     * These are plain vals, not const, so callers read them through the companion instance.
     */
    companion object {
        val OPEN_BEAUYTY = "open_beauty"
        val CLOSE_BEAUYTY = "close_beauty"
        val BEAUTY_NONE: String = "NONE"
    }
}
