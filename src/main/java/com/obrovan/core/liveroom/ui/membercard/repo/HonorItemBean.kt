/*
 * One medal or gift wall entry: id (default 0), icon, name.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep

@Keep
data class HonorItemBean(
    val id: Int = 0,
    val icon: String? = null,
    val name: String? = null
)
