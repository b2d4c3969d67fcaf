package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.flow.StateFlow as K_2
import kotlinx.coroutines.flow.Flow as f_2

/**
 * 聊天消息和信息流
 */
interface ChatMsgRepo {
    /**
     * 处理聊天信息
     */
    suspend fun handleChatMsg(chatRoomMsg: NormalChatRoomMsg, extMap: Map<String, Any?>?, customMsgBean: CustomMsg? = null)

    /**
     * 聊天消息流
     */
    fun getChatMsgFlow(): f_2<AbsChatRoomMsg>

    /**
     * 消息流
     */
    fun getMsgFlow(): f_2<AbsChatRoomMsg>

    /**
     * 显示消息
     */
    fun showMsg(msg: ChatMsgModel)

    /**
     * 用户榜单
     */
    suspend fun getRankList(roomId: Long, liveId: Long, roomMode: Int): List<Pair<String, Int>>?

    /**
     * Current room state, read without suspending, unlike the ranking and medal calls above.
     */
    fun getLiveRoomState(): K_2<LiveRoom?>

}
