package com.obrovan.core.im.common.enums

/**
 * The app's own session kinds, mapped from the SDK's session types.
 */
enum class ImSessionTypeEnum {
    None,
    P2P,
    Team,
    ChatRoom
}
