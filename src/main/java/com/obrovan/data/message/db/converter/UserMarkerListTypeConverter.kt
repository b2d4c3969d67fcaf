/*
 * Converts lists of nullable UserMarkerBean to and from JSON through JsonUtil, so toJson and
 * fromJson must stay symmetric.
 */
package com.obrovan.data.message.db.converter

import com.google.gson.reflect.TypeToken
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.data.bean.UserMarkerBean

/**
 * 系统勋章
 */
class UserMarkerListTypeConverter {
    fun toJson(list: List<UserMarkerBean?>?): String? = JsonUtil.toJson(list)

    fun fromJson(json: String?): List<UserMarkerBean?>? {
        // The anonymous TypeToken subclass keeps UserMarkerBean as the element type despite
        // erasure.
        val type = object : TypeToken<List<UserMarkerBean?>?>() {}.type
        return JsonUtil.fromJson(json, type)
    }
}
