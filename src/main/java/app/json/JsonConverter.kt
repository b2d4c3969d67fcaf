/*
 * Converts a MemberExtra to and from JSON through JsonUtil, and turns a null object into an empty
 * string.
 */
package app.json

import app.chat.model.MemberExtra
import com.obrovan.base.util.utils.JsonUtil

class JsonConverter {
    fun toJson(extra: MemberExtra?): String {
        return extra?.let { JsonUtil.toJson(it) } ?: ""
    }

    fun fromJson(json: String): MemberExtra? {
        return JsonUtil.fromJson(json, MemberExtra::class.java)
    }
}
