/*
 * Reads the blind-box block out of a gift message's JSON extension string into a model of colours
 * plus a linked scene id and type. getGiftBlindBox calls getGiftExt to decode the string into a
 * string-keyed map, then picks the nested "blind_box" object from it. Parse failures are logged
 * and turned into null rather than thrown.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import java.math.BigDecimal
import json.JsonBean
import live.base.LiveBaseFeature

class BlindBoxBean : JsonBean() {

    // 消息字体颜色
    var font_color: String? = null

    // 消息背景色
    var bg_color: String? = null

    // 关联消息的场次id
    var scene_id: String? = null

    // 关联消息类型
    var scene_type: String? = null

    companion object {

        const val TAG = "BlindBoxBean"

        /**
         * Yields null for an empty or unparsable ext, or a non-object blind_box; string fields
         * whose JSON values are not strings, such as a numeric font_color, stay null.
         */
        fun getGiftBlindBox(ext: String?): BlindBoxBean? {
            var blindBox: BlindBoxBean? = null
            val giftExt = getGiftExt(ext) ?: return null
            val boxMap = giftExt["blind_box"]
            // Gson decodes nested JSON objects held as Any into LinkedTreeMap, so an array or
            // scalar blind_box is ignored.
            if (boxMap != null && boxMap is LinkedTreeMap<*, *>) {
                blindBox = BlindBoxBean()
                blindBox.font_color = (boxMap["font_color"] as? String)
                blindBox.bg_color = (boxMap["bg_color"] as? String)
                // Gson reads untyped JSON numbers as Double, so scene_id 123 is written back as
                // "123"; a string-valued scene_id is kept as is.
                val sceneId = boxMap["scene_id"]
                blindBox.scene_id = when (sceneId) {
                    is Double -> BigDecimal.valueOf(sceneId).stripTrailingZeros().toPlainString()
                    is String -> sceneId
                    else -> null
                }
                blindBox.scene_type = (boxMap["scene_type"] as? String)
            }
            return blindBox
        }

        private fun getGiftExt(ext: String?): HashMap<String, Any>? {
            if (TextUtils.isEmpty(ext)) {
                return null
            }
            try {
                // The anonymous TypeToken subclass keeps the generic map type available at runtime
                // for decoding.
                val type = object : TypeToken<HashMap<String, Any>>() {}.type
                return JsonUtil.fromJson(ext, type)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                LiveBaseFeature.feature.debug(TAG, "getGiftExt:: JsonSyntaxException ext = $ext")
            } catch (jsonParseException: JsonParseException) {
                LiveBaseFeature.feature.debug(TAG, "getGiftExt:: JsonParseException ext = $ext")
            } catch (illegalStateException: java.lang.IllegalStateException) {
                LiveBaseFeature.feature.debug(TAG, "getGiftExt:: JsonParseException ext = $ext")
            }
            // Reached only after one of the caught parse errors was logged.
            return null
        }


    }
}
