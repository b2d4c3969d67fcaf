package com.jalralio.feature.live.game.constant

/**
 * The kind of play a room-game list item or a game start stands for, as the server names it in
 * the item's type and the start's source.
 */
enum class PlayType(val value: String) {
    GAME("game"),
    PK("pk"),
    BAISHUN("baishun"),
    BAISHUN_CHAT("baishun_chat"),
}
