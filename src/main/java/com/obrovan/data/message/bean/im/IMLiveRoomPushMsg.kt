/*
 * Immutable live-room push payload; mode, status, btnAction, btnText and source fall back to 0 or
 * null when omitted.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
data class IMLiveRoomPushMsg(
    val roomId: String?,
    val liveId: String?,
    val mode: Int = 0,
    val status: Int = 0,
    val avatarUrl: String?,
    val showDuration: Int,
    val content: String?,
    val title: String?,
    val btnText: String? = null,
    val btnAction: Int = 0,
    val source:String? = null,
): AbsIMMsg()
