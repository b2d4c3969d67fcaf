/*
 * Holds level image, content and its colour as nullable, mutable strings.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class CpInfoBean(
    var levelImg: String?,
    var content: String?,
    var contentColor: String?,
)
