/*
 * Holds one member label as plain data; every field except type has a default, so a label can be
 * built from type alone.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class MemberLabel(
    val type: String?,
    val value: String? = null,
    val highlight: Boolean = false,
    val resUrlId: String = "",
    val resUrl: String = "",
    val schema: String? = null,
) {

    /**
     * String values that type can be compared against.
     */
    companion object {
        const val TYPE_HIGH = "high"
        const val TYPE_MEDAL = "medal"
        const val TYPE_OCCUPATION = "occupation"
        const val TYPE_LOCAL = "local_desc"
        const val TYPE_AGE = "age"
    }
}
