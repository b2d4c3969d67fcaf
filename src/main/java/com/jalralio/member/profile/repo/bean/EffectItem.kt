/*
 * Holds one effect entry: an integer id plus a free-form map of extra attributes, read through
 * typed accessors.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
class EffectItem {
    var id = 0

    var extra = mapOf<String, Any>()

    fun optAny(key: String): Any? {
        return extra[key]
    }

    /**
     * Each opt accessor uses a safe cast, so a missing key or a value of another type returns the
     * default. For example, a String "3" stored under a key gives 0 from optInt.
     */
    fun optString(key: String, default: String = ""): String {
        return extra[key] as? String ?: default
    }

    fun optInt(key: String, default: Int = 0): Int {
        return extra[key] as? Int ?: default
    }

    fun optBoolean(key: String, default: Boolean = false): Boolean {
        return extra[key] as? Boolean ?: default
    }

    fun optLong(key: String, default: Long = 0L): Long {
        return extra[key] as? Long ?: default
    }

    companion object {
        const val AVATAR_TYPE = "avatar"
        const val SIDE_EFFECT_TYPE = "side_effect"
        const val MIC_EFFECT_TYPE = "mic_effect"
        const val FULL_SCREEN_TYPE = "full_screen"
        const val MEDALS_TYPE = "medals"
    }
}
