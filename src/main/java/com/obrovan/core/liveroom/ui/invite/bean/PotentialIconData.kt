/*
 * Serializable bean that maps the icon_url and h5_url JSON keys; targetMemberId is kept out of
 * serialization and decides equality and hashing on its own.
 */
package com.obrovan.core.liveroom.ui.invite.bean

import androidx.annotation.Keep
import java.io.Serializable
import serialization.JsonName
import kotlin.jvm.Transient

@Keep
class PotentialIconData : Serializable {
    @field:JsonName("icon_url")
    var iconUrl: String? = null

    @field:JsonName("h5_url")
    var h5Url: String? = null

    @Transient
    var targetMemberId: String? = null

    // Two entries are equal when they belong to the same target member.
    override fun equals(other: Any?): Boolean {
        when (other) {
            is PotentialIconData -> {
               if (this.targetMemberId != other.targetMemberId)  return false
            }
            else -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null targetMemberId, and two null ids also
        // compare equal in equals.
        return targetMemberId.hashCode()
    }
}
