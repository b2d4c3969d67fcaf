/*
 * Immutable record of a status integer defaulting to zero and two optional SpaceDesc entries.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class ExclusiveSpace(
    val dorvelio_status : Int = 0,
    val my_space : SpaceDesc? = null,
    val my_subscription : SpaceDesc? = null
)
