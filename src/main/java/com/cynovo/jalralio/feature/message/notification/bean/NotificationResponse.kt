/*
 * Wraps a page of NotificationInfo entries; the list itself may be null, not just empty.
 */
package com.cynovo.jalralio.feature.message.notification.bean

import androidx.annotation.Keep

@Keep
data class NotificationResponse(
    val list: List<NotificationInfo>?
)
