/*
 * Describes one honor by its id, which defaults to 0, its icon and its name.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class HonorResponse(
        val id: Int = 0,
        val icon: String? = null,
        val name: String? = null
)
