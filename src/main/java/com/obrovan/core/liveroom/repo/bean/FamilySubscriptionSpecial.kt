/*
 * Holds one optional video_row string, declared as a val with a null default.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
class FamilySubscriptionSpecial {
    val video_row: String? = null
}
