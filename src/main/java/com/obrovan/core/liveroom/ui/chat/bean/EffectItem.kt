/*
 * Describes one effect entry whose payload lives in a loosely typed extra map, and offers typed
 * readers over it. The opt helpers cast a single value and fall back to a default when the key is
 * absent or holds another type. getMedalsFromExtra turns the medals entry back into text and
 * parses it with SideMedalListType, and optIdsFromExtMedals builds on that result. optElements
 * converts the elements list into Element beans through toElement.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep
import com.obrovan.base.util.utils.JsonUtil
import json.JsonBean
import live.base.LiveBaseFeature

class EffectItem : JsonBean() {
    var id = 0
    var extra: Map<String, Any> = mapOf()//额外数据绑定,扩展字段

    /**
     * 获取勋章数据
     */
    fun getMedalsFromExtra(): List<SideMedal>? {
        // Any parse or cast failure is caught and printed, so callers get null rather than an
        // exception.
        return try {
            val extMedals = extra?.get("medals")
            LiveBaseFeature.feature.i(
                "CustomMsg",
                "getMedalsFromExtra :: extMedals = $extMedals"
            )
            // If the key is missing, Kotlin's toString on null yields the text null, and that text
            // is what gets parsed.
            val medals: List<SideMedal>? = JsonUtil.fromJson(
                extMedals.toString(),
                SideMedalListType().type
            ) as List<SideMedal>?
            medals
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     *  从extra中获取medals的ids数据
     */
    fun optIdsFromExtMedals(): List<Int>? {
        val medals = getMedalsFromExtra()
        // Null when the medals could not be read; an empty medal list gives an empty id list.
        val ids = medals?.map { it.id }
        LiveBaseFeature.feature.i(
            "CustomMsg",
            "getMedalsFromExtra :: medals = $medals, ids = $ids"
        )
        return ids
    }

    /**
     * 勋章数据
     */
    @Keep
    data class SideMedal(
        val id: Int = 0
    )


    fun optAny(key: String): Any? {
        return extra?.get(key)
    }

    fun optInt(key: String, defaultValue: Int = 0): Int {
        // A safe cast does no numeric conversion, so a number boxed as another type, such as
        // Double, returns defaultValue instead.
        return (extra?.get(key) as? Int) ?: defaultValue
    }

    fun optBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return (extra?.get(key) as? Boolean) ?: defaultValue
    }

    fun optString(key: String, default: String = ""): String {
        return (extra?.get(key) as? String) ?: default
    }

    fun optDouble(key: String, defaultValue: Double = 0.0): Double {
        return (extra?.get(key) as? Double) ?: defaultValue
    }

    fun optLong(key: String, defaultValue: Long = 0L): Long {
        // An Int value is not widened here; only a boxed Long is returned, and anything else gives
        // defaultValue.
        return (extra?.get(key) as? Long) ?: defaultValue
    }

    /**
     * 获取内容数组
     */
    fun optElements(): List<Element> {
        // Each entry is turned into an Element; entries that are neither an Element nor a map are
        // skipped. A missing key or a non-list value gives an empty list.
        return try {
            (extra?.get("elements") as? List<*>)?.mapNotNull { toElement(it) } ?: emptyList()
        } catch (e: Exception) {
            LiveBaseFeature.feature.e("optElements", e.message)
            return emptyList()
        }
    }

    private fun toElement(item: Any?): Element? = when (item) {
        is Element -> item
        is Map<*, *> -> Element().apply {
            key = item["key"] as? String
            textAlign = item["textAlign"] as? String
            textColor = item["textColor"] as? String
            // Any Number is accepted and truncated to Int, so 14.0 becomes 14; a missing or
            // non-numeric value gives 0, and the string fields become null.
            textSize = (item["textSize"] as? Number)?.toInt() ?: 0
            type = item["type"] as? String
            value = item["value"] as? String
        }
        else -> null
    }

    class Element : JsonBean() {
        var key: String? = null
        var textAlign: String? = null
        var textColor: String? = null
        var textSize: Int = 0
        var type: String? = null
        var value: String? = null

        companion object {
            const val IMG_TYPE = "image" // 图片

            const val TEXT_TYPE = "text" // 文字
        }
    }

    companion object {
        const val FULL_SCREEN_TYPE = "full_screen" // 全屏

        const val SIDE_EFFECT_TYPE = "side_effect"

        const val CAR_EFFECT_TYPE = "room_car"

        const val MIC_EFFECT_TYPE = "mic_effect"

        const val MEDALS_TYPE = "medals" // 勋章

        const val AVATAR_TYPE = "avatar"  //头像

        const val TOP_EFFECT_TYPE = "top_effect"
    }
}
