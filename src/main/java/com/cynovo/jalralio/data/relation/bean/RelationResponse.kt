/*
 * Relation request result holding two nullable type strings; say_hello defaults to 0, and toString
 * lists all three fields.
 */
package com.cynovo.jalralio.data.relation.bean

import androidx.annotation.Keep

/**
 * 关系请求返回
 */
@Keep
data class RelationResponse(
    val relation_type: String?,
    val say_hello: Int = 0,
    val friend_type: String?
) {
    override fun toString(): String {
        return "RelationResponse(relation_type=$relation_type, say_hello=$say_hello, friend_type=$friend_type)"
    }
}
