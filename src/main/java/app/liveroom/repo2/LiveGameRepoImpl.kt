/*
 * Fetches and closes a live room's game through GameApi, reading the current room from
 * LiveRoomRepository's state. getGamingInfo returns null unless the server gives a game id and a
 * compatible code tag, and otherwise maps the game into LiveGameStart. closeGame acts on the
 * current room and reports success along with the server's message.
 */
package app.liveroom.repo2

import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.game2.GameApi
import app.i18n.I18nResources
import app.liveroom.LiveRoomRepository
import app.version.VersionChecker
import com.obrovan.core.liveroom.repo.bean.LiveGameStart
import com.obrovan.data.live.bean.LiveRoom
import live.base.LiveBaseFeature
import res.ChatStringRes
import text.isNullOrEmpty

internal class LiveGameRepoImpl(
    private val serverDataSource: LiveRoomRepository,
    private val liveGameDataSource: GameApi
) : GameRepo {
    private val TAG = LiveGameRepoImpl::class.java.simpleName
    private val liveRoom: LiveRoom? get() = serverDataSource.liveRoom.value

    suspend override fun getGamingInfo(
        roomId: Long,
        liveId: Long,
        roomMode: Int
    ): LiveGameStart? {
        LiveBaseFeature.feature.i(TAG, "getGamingInfo :: roomId = ${liveRoom?.roomId}, liveId = ${liveRoom?.liveId}, mode = ${liveRoom?.mode}")
        // Errors do not show a toast here; a null response ends in a null result below.
        val resp = liveGameDataSource.getGameInfo(roomId, liveId, roomMode).await(showErrorToast = false)
        val game = resp?.body?.game_info
        if (game?.mg_id.isNullOrEmpty()) {
            return null
        }
        // If the code tag is incompatible, tell the user the version is too low and return no
        // game.
        if (!VersionChecker.isVersionCompatible(targetCodeTag = game?.code_tag)) {
            ToastUtils.showText(app.i18n.I18nResources.getString(ActivityUtils.appContext, ChatStringRes.VERSION_TOO_LOW))
            return null
        }
        return LiveGameStart(
            gameId = game?.mg_id.orEmpty(),
            gameRoomId = game?.game_room_id.orEmpty(),
            codeTag = game?.code_tag.orEmpty(),
            gameOwnerId = game?.game_owner_id.orEmpty(),
            source = game?.source.orEmpty(),
            startType = "api",
        )
    }

    suspend override fun closeGame(msgId: Long): Pair<Boolean, String> {
        // When there is no current room, no request is sent.
        return liveRoom?.let { liveRoom ->
            val game =
                liveGameDataSource.closeGame(liveRoom.roomId, liveRoom.liveId, liveRoom.mode, msgId).await()
            // The message is empty when no response came back.
            Pair(game != null && game.isSuccess, if (game == null) "" else game.message.orEmpty())
        } ?: Pair(false, "liveRoom is null")
    }
}
