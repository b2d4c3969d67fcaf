/*
 * A Keep-annotated notice holder with optional notice text and avatar, and an integer msg_icon
 * that defaults to 0.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class LiveNoticeResponse(val notice: String? = null, val avatar: String? = null,
                              var msg_icon: Int = 0)
