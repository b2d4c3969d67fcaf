/*
 * Pairs a permission name with whether that permission is allowed.
 */
package com.obrovan.data.device.repo.bean

import androidx.annotation.Keep

@Keep
data class PermissionState(
    val name: String,
    val allowed: Boolean)
