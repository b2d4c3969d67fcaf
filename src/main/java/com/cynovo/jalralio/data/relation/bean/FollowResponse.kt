/*
 * Carries one nullable relation_type string; @Keep stops shrinking tools from stripping or
 * renaming it.
 */
package com.cynovo.jalralio.data.relation.bean

import androidx.annotation.Keep

@Keep
data class FollowResponse(
    val relation_type: String?
) {
    override fun toString(): String {
        return "FollowResponse(relation_type=$relation_type)"
    }
}
