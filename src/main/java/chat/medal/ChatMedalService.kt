/*
 * Declares a contract for medal handling on chat messages. Every method except applyMedals is
 * suspending, so callers must be in a coroutine to use them. applyMedals can be called from plain
 * code.
 */
package chat.medal

import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.CustomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EffectItem
import com.obrovan.core.liveroom.ui.chat.bean.ImageMedalBean

interface ChatMedalService {
    suspend fun addMedalsToNormalMsg(msg: NormalChatRoomMsg, from: Map<String, Any?>?, chatRoomMsg: CustomMsg?)

    suspend fun addMedalsToAbsMsg(msg: AbsChatRoomMsg, from: Map<String, Any?>?, chatRoomMsg: CustomMsg?)

    suspend fun getImageMedal(level: Int): ImageMedalBean?

    fun applyMedals(msg: ChatMsgModel)

    /**
     * All three parameters default to null, so callers can pass any subset by name. The nullable
     * result is a separate outcome from an empty list.
     */
    suspend fun addImageMedals(
        supportedMedals: Map<String, List<EffectItem>>? = null,
        userLevel: Int? = null,
        streamerLevel: Int? = null,
    ): List<ImageMedalBean>?
}
