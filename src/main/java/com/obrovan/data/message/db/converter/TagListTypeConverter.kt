/*
 * Converts lists of nullable tag strings to and from JSON through JsonUtil.
 */
package com.obrovan.data.message.db.converter

import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil

/**
 * 标签 List 转换器
 */
class TagListTypeConverter {
    fun toJson(list: List<String?>?): String? = JsonUtil.toJson(list)

    fun fromJson(json: String?): List<String?>? {
        // The anonymous TypeToken subclass keeps the full generic type that erasure would
        // otherwise drop.
        val type = object : TypeToken<List<String?>?>() {}.type
        return JsonUtil.fromJson(json, type)
    }
}
