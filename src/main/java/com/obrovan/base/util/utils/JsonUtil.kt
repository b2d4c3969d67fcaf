/*
 * Holds one shared Gson, built once, and sends every parse through three core functions: fromJson
 * (by class or by Type), toJsonObject and parseJsonElement. All the other parse and serialize
 * functions only forward to one of these. A change to a core's null, empty or catch handling
 * therefore changes every alias that forwards to it. Nothing in the object changes after it is
 * built.
 */
package com.obrovan.base.util.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.obrovan.base.util.utils.json.JsonBooleanAdapter
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Gson and org.json helpers. Parsing never throws: text that is null, empty or not valid for the
 * target type gives null. Booleans also read from numbers and strings (JsonBooleanAdapter).
 */
object JsonUtil {

    /**
     * The adapter is registered for both the boxed and the primitive Boolean class because Gson
     * matches adapters by exact type. A Kotlin Boolean field maps to the primitive class, and a
     * Boolean? field maps to the boxed one.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.javaObjectType, JsonBooleanAdapter())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, JsonBooleanAdapter())
        .create()

    /**
     * Returns the object itself, since the object has only the one instance.
     */
    val instance: JsonUtil
        get() = this

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun toJsonString(obj: Any?): String = toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        // The catch covers Exception, so malformed text and a value that does not fit the target
        // type both give null instead of throwing.
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJsonWithType(json: String?, type: Type): T? = fromJson(json, type)

    @JvmStatic
    fun <T> fromJsonByType(json: String?, type: Type): T? = fromJson(json, type)

    @JvmStatic
    fun <T> parseJson(json: String?, type: Type): T? = fromJson(json, type)

    @JvmStatic
    fun <T> parse(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    @JvmStatic
    fun <T> toObjectSilent(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)

    @JvmStatic
    fun toJsonObject(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toJSONObject(json: String?): JSONObject? = toJsonObject(json)

    @JvmStatic
    fun toJsonObjectOrNull(json: String?): JSONObject? = toJsonObject(json)

    @JvmStatic
    fun parseJsonObject(json: String?): JSONObject? = toJsonObject(json)

    @JvmStatic
    fun parseJsonElement(json: String?): JsonElement? {
        if (json.isNullOrEmpty()) return null
        return try {
            JsonParser.parseString(json)
        } catch (e: Exception) {
            null
        }
    }
}
