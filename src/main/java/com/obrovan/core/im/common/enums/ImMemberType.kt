package com.obrovan.core.im.common.enums

/**
 * Chat-room member roles, mapped from the SDK's member types.
 */
enum class ImMemberType {
    UNKNOWN,
    GUEST,
    NORMAL,
    CREATOR,
    ADMIN
}
