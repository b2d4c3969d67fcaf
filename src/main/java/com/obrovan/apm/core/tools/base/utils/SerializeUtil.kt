/*
 * Wraps a lazily built Gson and org.json so that parse and serialize failures become logged errors
 * with fallback values instead of thrown exceptions.
 */
package com.obrovan.apm.core.tools.base.utils

import apm.AnalyticsLogger
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * SerializeUtil
 */
object SerializeUtil {
    private val TAG = SerializeUtil::class.java.simpleName

    /**
     * Created on first use, with Gson's default settings.
     */
    private val mapper by lazy {
        val gb = GsonBuilder()
        gb.create()
    }

    /**
     * A null or blank string returns null without parsing; a parse failure is logged and also
     * returns null.
     */
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        var ret: T? = null
        if (json.isNullOrBlank()) {
            return ret
        }
        try {
            ret = mapper.fromJson(json, type)
        } catch (e: Exception) {
            AnalyticsLogger.get()
                .e(TAG, "fromJson error, json = $json ,type = ${type.name} ,exp = ${e.message}")
        }
        return ret
    }

    /**
     * Returns "" when Gson throws.
     */
    fun toJson(data: Any): String {
        var ret = ""
        try {
            val json = mapper.toJson(data)
            ret = json ?: ""
        } catch (e: Exception) {
            AnalyticsLogger.get().e(TAG, "toJson :: toJson error, data = $data, exp = ${e.message}")
        }
        return ret
    }

    /**
     * names() is null for an empty object, which yields an empty map. Values stay as opt returns
     * them, so nested JSONObject or JSONArray values are not converted.
     */
    fun jsonToMap(jsonObject: JSONObject): Map<String, Any?> {
        return jsonObject.names()?.let { nameList ->
            List(nameList.length()) {
                val key = nameList[it]?.toString()
                key?.let { key -> key to jsonObject.opt(key) }
            }.filterNotNull().toMap()
        } ?: emptyMap()
    }

    /**
     * Never throws: blank or unparsable input gives a new empty JSONObject.
     */
    fun newJson(json: String?): JSONObject {
        return if (!json.isNullOrBlank()) {
            try {
                JSONObject(json)
            } catch (e: JSONException) {
                AnalyticsLogger.get()
                    .e(TAG, "newJson :: parse JSONObject error, json = $json, exp = ${e.message}")
                e.printStackTrace()
                JSONObject()
            }
        } else {
            JSONObject()
        }
    }
}
