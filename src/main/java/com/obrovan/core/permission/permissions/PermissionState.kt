package com.obrovan.core.permission.permissions

import androidx.annotation.Keep

// 权限状态数据类
@Keep
data class PermissionState(
    val name: String,
    val allowed: Boolean
)
