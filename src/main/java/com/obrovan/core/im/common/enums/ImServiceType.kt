package com.obrovan.core.im.common.enums

/**
 * The IM backends a service can run on.
 */
enum class ImServiceType {
    NIM
}
