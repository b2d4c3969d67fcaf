/*
 * Parsed effect data for two members with a text and a background URL. The setters are private, so
 * callers can only read the values.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import com.cynovo.jalralio.data.relation.bean.FriendMember

@Keep
class BeFriendEffect {

    var effect: Map<String, MutableList<BeFriendEffectItem>>? = null
        private set
    var left_member: FriendMember? = null
        private set
    var right_member: FriendMember? = null
        private set
    var content: String? = null
        private set
    var content_bg_url: String? = null
        private set

    /**
     * Returns the first item under top_effect. It returns null when the map, the key or the list
     * is missing, or when the list is empty.
     */
    fun getBeFriendEffect(): BeFriendEffectItem? {
        return try {
            this.effect?.get("top_effect")?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

}
