/*
 * Converts incoming IM messages into chat-room messages for a wrapped collector. Each value passed
 * to emit is read as an ImMessage. Text and image messages become a NormalChatRoomMsg or an
 * ImageMsg, which the repository's handleChatMsg enriches. At most one result per value is
 * forwarded, and filtered values forward nothing.
 */
package app.liveroom.repo2

import app.account.AccountManager
import analytics.Analytics
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.ImageMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.EnterRoomBtn
import app.im.ImMessage
import app.im.ImageMessage
import app.im.TextMessage
import kotlinx.coroutines.flow.FlowCollector
import live.base.LiveBaseFeature
import text.isNullOrEmpty

@Suppress("NAME_SHADOWING","UNCHECKED_CAST")
internal class ImMsgMapper<T>(
    private val collector: FlowCollector<AbsChatRoomMsg>,
    private val repo: ChatMsgRepoImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        var chatMsg: NormalChatRoomMsg? = null
        (value as ImMessage).let { msg ->
            var action: EnterRoomBtn? = null
            value.run {
                (value as? TextMessage)?.let{
                    action =
                            EnterRoomBtn.toEnterRoomBtn(it.extension?.get("enter_room_button") as? HashMap<String, Any>)
                    // A join-team or sign-in button message is dropped unless this client is the
                    // presenter or the current member is its target_id. Returning from let leaves
                    // chatMsg null, so nothing is emitted.
                    if (action!=null && ((action!!.isJoinTeam)
                                        || action!!.isSignIn) && !repo.isPresenter() && (repo.userRepo.currentUser().member.id
                            !=action?.target_id)
                    ) {
                        return@let
                       }else{

                        // Tracking and logging run before the own-message check, so messages from
                        // AccountManager.uid are still tracked. That check returns from emit
                        // itself and skips the final forward.
                        Analytics.get()
                            .track(
                                "/core/im/receiver/live_room",
                                repo.textMsgTrackParams(value)
                            )
                        LiveBaseFeature.feature.i(
                            repo.TAG,
                            "observeChatRoomMsg :::: ImTextMessage :: fromAccount = ${it.fromAccount}, uid = ${AccountManager.uid}"
                        )
                        // 过滤自己的消息
                        if (!isNullOrEmpty(it.fromAccount) && it.fromAccount == AccountManager.uid) return

                        val normalMsg = NormalChatRoomMsg()
                        normalMsg.content = it.content

                        // Only an extension value equal to the Int 1 enables danmu. A missing key
                        // falls back to -1, which gives false.
                        normalMsg.showDanmu = ((it.extension?.get("is_fee_single_group") ?: -1) == 1)

                        repo.handleChatMsg(normalMsg, it.extension)

                        chatMsg = normalMsg
                    }
                }
            }

            (msg as? ImageMessage)?.let {
                LiveBaseFeature.feature.v(repo.TAG, "observeChatRoomMsg :: image = ${it.imageUrl}")
                val message= ImageMsg().also { msg  ->
                    repo.setBaseInfo(msg,it.extension,null,"ImImageMessage");
                    msg.url = it.imageUrl
                    msg.isEmoji=true
                    repo.handleChatMsg(msg,it.extension)
                }
                chatMsg = message
            }

        }
        // A value that neither branch handled, or that a filter dropped, reaches here with chatMsg
        // null and is not forwarded.
        chatMsg?.let { collector.emit(it) }
    }
}
