/*
 * Immutable holder of three nullable text fields, all null unless supplied.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class RewardsResponse(
        val name: String? = null,
        val icon: String? = null,
        val period: String? = null
)
