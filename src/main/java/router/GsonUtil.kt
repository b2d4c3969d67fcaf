/*
 * Shares one default-configured Gson instance.
 */
package router

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtil {
    @JvmField
    val gson: Gson = GsonBuilder().create()

    fun <T> fromJson(json: String?, type: Type): T? {
        try {
            // Null input returns null, and any parse exception is printed and also yields null,
            // while toJson lets its exceptions propagate.
            return json?.let<String, T> { gson.fromJson<T>(json, type) }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun toJson(any: Any): String {
        return gson.toJson(any)
    }
}
