/*
 * Kept from shrinking, it holds an optional umid that defaults to null.
 */
package com.obrovan.rs.device.repo.bean.resp

import androidx.annotation.Keep

@Keep
data class DeviceTokenResp(
    val umid: String? = null
)
