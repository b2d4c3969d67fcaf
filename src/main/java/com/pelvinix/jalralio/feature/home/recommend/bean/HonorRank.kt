/*
 * Carries an is_open flag, false by default, and an optional h5_url.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class HonorRank(
    val is_open: Boolean = false,
    val h5_url: String? = null
)
