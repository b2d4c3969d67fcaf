/*
 * Serializable gift record whose fields all have defaults, so it can be built with no arguments;
 * toString prints every field.
 */
package com.cynovo.jalralio.data.relation.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FriendGift(
    val id: String = "",
    val price: Int = 0,
    val icon: String = "",
    val name: String = ""
) : Serializable {
    override fun toString(): String {
        return "FriendGift{id:$id,price:$price ,icon:$icon,name:$name}"
    }
}
