/*
 * A GAME_START control message with the game and game room ids, code tag, owner and source.
 * startType defaults to "IM".
 */
package com.obrovan.core.liveroom.repo.bean

class LiveGameStart (
    val gameId: String ,
    val gameRoomId: String,
    val codeTag: String,
    val gameOwnerId: String,
    val source:String,
    val startType:String="IM"
): AbsControlMsg(Type.GAME_START, null) {
    /**
     * startType is not included in this text, so two messages that differ only in startType print
     * the same.
     */
    override fun toString(): String {
        return "gameId = $gameId  gameRoomId = $gameRoomId  codeTag = $codeTag  gameOwnerId = $gameOwnerId  source = $source"
    }
}
