/*
 * Wraps a nullable mutable list of OperateBean entries.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
class OperateResponse {
    var list: MutableList<OperateBean>? = null
}
