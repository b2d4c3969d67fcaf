/*
 * Declares the room input bar's data operations: suspend calls for the gag timestamp, the game
 * list, claiming a free gift, sending a gift and building the bottom button list, plus flows for
 * control messages, the selected single gift and the room member. getInputButtons defaults
 * describe a plain live-room viewer in scene 0 with no more button.
 */
package room.input.repo

import app.inputbutton.InputButtonData
import app.live.model2.LiveMember
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room.input.bean.SingleGift
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import live.game.state.LiveGameState

interface RoomInputRepo {
    suspend fun getLiveTime(roomId: Long, liveId: Long, mode: Int): Long?
    fun observeControlMsg(): Flow<AbsControlMsg>
    /**
     * Exposed as a StateFlow so callers can read the currently selected gift synchronously through
     * value, which sendGiftToUsers in the implementation relies on.
     */
    fun observeSingleGift(): StateFlow<SingleGift?>
    fun observeRoom(): Flow<LiveMember?>
    suspend fun getLiveGames(
        roomId: Long, liveId: Long, mode: Int
    ): LiveGameState

    suspend fun isGagged(content: String): Boolean
    suspend fun getFreeGift(roomId: Long, liveId: Long, mode: Int, type: String): Boolean
    suspend fun sendGiftToUsers(
        targetUserIds: List<String>, bean: ExtBean, giftId: Int, modeName: String?
    ): Boolean

    /**
     * 返回底部输入栏按钮列表
     */
    suspend fun getInputButtons(
        roomId: Long,
        liveId: Long,
        mode: Int = LiveMode.LIVE_ROOM.code,
        modeName: String = LiveMode.LIVE_ROOM.modeName,
        scene: Int = 0,
        isOwner: Boolean = false,
        isGuest: Boolean = false,
        showMore: Boolean = false
    ): List<InputButtonData>
}
