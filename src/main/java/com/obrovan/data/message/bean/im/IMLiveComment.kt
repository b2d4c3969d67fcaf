/*
 * Immutable message payload carrying display texts, live and record ids, and a comment JSON
 * string.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
data class IMLiveComment(
    val topTitle: String?,
    val title: String?,
    val bottomText: String?,
    val buttonText: String?,
    val liveId: String?,
    val micRecordId: String?,
    val commentJson: String?
):AbsIMMsg()
