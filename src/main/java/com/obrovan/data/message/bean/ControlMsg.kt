/*
 * Holds a control message's id, type, content, status and extra, all of them nullable.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class ControlMsg(val msg_id: String?,
                      val msg_type: String?,
                      val content: String?,
                      val msg_status: Int?,
                      val extra: String?)
