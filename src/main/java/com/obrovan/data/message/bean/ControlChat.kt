/*
 * Wraps an optional unread count, which stays null when not supplied.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class ControlChat(val unreadCount: Int? = null) {
}
