/*
 * A GAME_CLOSE control message that names the game, its game room and a source, all of them
 * non-null.
 */
package com.obrovan.core.liveroom.repo.bean

class LiveGameClose(val gameId: String , val gameRoomId: String, val source: String): AbsControlMsg(Type.GAME_CLOSE, null) {
}
