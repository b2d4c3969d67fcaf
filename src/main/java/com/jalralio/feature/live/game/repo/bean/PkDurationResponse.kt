/*
 * Plain mutable holder for one PK duration entry: id, length, label and flag.
 */
package com.jalralio.feature.live.game.repo.bean

import androidx.annotation.Keep

@Keep
class PkDurationResponse {
    var id:String? = null
    var duration: Long = 0
    var duration_desc: String? = null
    var default_checked = false
}
