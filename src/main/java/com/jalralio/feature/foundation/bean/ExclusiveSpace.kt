/*
 * Both fields required, subscriber_count kept as String; showExclusiveSpace is true only for
 * space_status 1.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class ExclusiveSpace(
    val space_status: Int,
    val subscriber_count: String
) {

    fun showExclusiveSpace(): Boolean {
        return space_status == 1
    }
}
