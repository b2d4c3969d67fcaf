/*
 * Read-only holder for a notice's icon code and text.
 */
package com.jalralio.feature.live.room1v1.repo.datasource.resp

import androidx.annotation.Keep

@Keep
class CallNoticeBean {
    val msg_icon: Int = 0
    val notice: String? = null
}
