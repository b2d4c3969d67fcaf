/*
 * Snake_case variant: level_img may be null, and the content fields default to empty strings.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
class CpInfoResp {
    var level_img: String? = null
    var content: String = ""
    var content_color: String = ""
}
