/*
 * Avatar upload response: a nullable URL and an integer sex that defaults to zero.
 */
package com.jalralio.feature.register.bean

import androidx.annotation.Keep

@Keep
data class UploadAvatarResp(
    val avatar_url: String? = null,
    val avatar_sex: Int = 0
)
