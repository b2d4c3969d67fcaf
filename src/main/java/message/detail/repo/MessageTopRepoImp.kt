/*
 * Backs the chat's top bar: mute state goes through the message service's callback, turned into a
 * suspend result, and the AI switch state is read from the member API.
 */
package message.detail.repo

import app.chat.bean.SwitchAiBean
import messagedata.MemberApiService
import app.message2.MessageManager
import kotlinx.coroutines.CompletableDeferred

// 聊天顶部栏的数据仓库
class MessageTopRepoImp(val api: MemberApiService):RoomRepo {

    override suspend fun setMuted(targetId: String, userId: String, status: Boolean): Boolean {
        // The callback completes this deferred, so the caller stays suspended until the service
        // replies.
        val deferred = CompletableDeferred<Boolean>()
        val service = MessageManager.messageService ?: return false
        service.updateMuteState(targetId, userId, status) { result ->
            deferred.complete(result)
        }
        return deferred.await()
    }

    /** 拉取云端设置的AI开关状态 */
    override suspend fun getRoomInfo(type: String, targetId: String?): SwitchAiBean? {
        val apiResult = api.switchAiChat(type, targetId).await()
        if (apiResult?.isSuccess == true) {
            val value = apiResult.data
            if (value != null) {
                // The switch counts as on only when switch_status equals "open"; a failed call or
                // null data gives null.
                return SwitchAiBean(value.is_show, value.switch_status == "open")
            }
        }
        return null
    }
}
