/*
 * Enumerates the two game engines, each with its lowercase string code.
 */
package com.obrovan.core.game.common.constant

enum class GameType(val code: String) {
    ZEGO("zego"),
    SUD("sud")
}
