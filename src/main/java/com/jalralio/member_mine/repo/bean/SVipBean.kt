/*
 * Carries a status and an icon; isOpen is true only when open_status equals 1.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class SVipBean(
    val open_status: Int = 0,
    val icon: String? = null
) {
    fun isOpen(): Boolean {
        return open_status == 1
    }
}
