package com.obrovan.core.tallalin.common.bean

/**
 * The pay channels: Google Play billing and the custom (H5) channel.
 */
enum class BasePayEnum {
    GOOGLE,
    CUSTOM
}
