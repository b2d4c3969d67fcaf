/*
 * Carries an optional title and description, each null when absent.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class SubscribeResponse(
        val title: String? = null,
        val desc: String? = null
)
