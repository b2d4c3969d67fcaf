package app.message.cache

import app.chat.model.Conversation
import app.chat.model.Member2
import app.chat.model.Msg
import app.core2.ActivityUtils
import app.db.perf.AppDatabaseProvider
import app.i18n.I18nResources
import app.res.primary.StringIds
import cipher.SuffixCodec
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.message.bean.ControlChat
import com.obrovan.data.message.bean.ControlMsg
import com.obrovan.data.message.bean.Text
import com.obrovan.data.message.bean.response.MsgResponse

/**
 * Turns synced messages into the rows of one batch, keyed by chat id, member id and message id; a later message of
 * the same key replaces an earlier one. Control commands change rows instead of adding a message: ControlCommandChat
 * carries a conversation's unread count, ControlCommandMsg a new state of an earlier message.
 */
object ControlMsgHandler {

    fun handleControlChat(conversations: HashMap<String, Conversation>, users: HashMap<String, Member2>, response: MsgResponse) {
        val control = JsonUtil.fromJson(response.content, ControlChat::class.java)
        val chatId = response.conversation?.chat_id ?: return
        val current = conversations[chatId] ?: storedConversation(chatId)
            ?: toConversation(response, null).copy(preview = null, last_time = null)
        conversations[chatId] = current.copy(unread_count = control?.unreadCount ?: current.unread_count)
        cacheUser(response, users)
    }

    fun handleControlMsg(messages: HashMap<String, Msg>, response: MsgResponse) {
        val control = JsonUtil.fromJson(response.content, ControlMsg::class.java) ?: return
        val msgId = control.msg_id ?: return
        val current = messages[msgId] ?: AppDatabaseProvider.getDatabase()?.memberDao()?.findHistory(msgId) ?: return
        messages[msgId] = current.copy(
            msg_type = control.msg_type ?: current.msg_type,
            content = control.content ?: current.content,
            msg_status = control.msg_status ?: current.msg_status,
            extra = control.extra ?: current.extra
        )
    }

    /**
     * The conversation with this message as its preview; the unread count is kept from the batch or the table.
     */
    fun cacheConversation(response: MsgResponse, conversations: HashMap<String, Conversation>) {
        val chatId = response.conversation?.chat_id ?: return
        val previous = conversations[chatId] ?: storedConversation(chatId)
        conversations[chatId] = toConversation(response, previous)
    }

    fun cacheMsg(response: MsgResponse, messages: HashMap<String, Msg>) {
        val msgId = response.id ?: return
        messages[msgId] = Msg(
            msg_id = msgId,
            member_id = response.member_id,
            conversation_id = response.conversation?.chat_id,
            msg_type = response.msg_type,
            content = response.content,
            encryption_type = response.encryption_type,
            created_at = response.created_at,
            msg_status = response.msg_status,
            extra = response.extra,
            send_id = response.send_id,
            send_status = 0
        )
    }

    /** The conversation's target: the other member, or a group's chat's group (group_info: its id, name and avatar). */
    fun cacheUser(response: MsgResponse, users: HashMap<String, Member2>) {
        val group = response.conversation?.group_info
        if (group?.id != null) {
            users[group.id] = Member2(group.id, null, group.name, 0, 0, group.avatar_url, 0, 0, group.tags, 0, 0, null)
            return
        }
        val user = response.conversation?.user ?: return
        val memberId = user.member_id ?: return
        users[memberId] = Member2(
            memberId = memberId,
            registerAt = user.register_at,
            nickName = user.nickname,
            sex = user.sex,
            age = user.age,
            avatarUrl = user.avatar_url,
            online = user.online,
            status = user.status,
            userTag = user.user_tag,
            faceAuth = user.face_auth,
            type = user.type,
            extra = null
        )
    }

    private fun storedConversation(chatId: String): Conversation? =
        AppDatabaseProvider.getDatabase()?.msgDao()?.findItem(chatId)

    /**
     * The message in one line, as a quoted reply shows it: a text's words (its content, or the content itself when it
     * is no Text), an image as "[Image]", no words for the other types.
     */
    private fun previewOf(response: MsgResponse): String? {
        val content = response.content ?: return null
        return when (response.msg_type) {
            "Text" -> JsonUtil.fromJson(SuffixCodec.decodeWithSuffix(content), Text::class.java)?.content ?: content
            "Image" -> "[${I18nResources.getString(ActivityUtils.appContext, StringIds.image)}]"
            else -> ""
        }
    }

    private fun toConversation(response: MsgResponse, previous: Conversation?): Conversation {
        val conversation = response.conversation
        return Conversation(
            chat_id = conversation?.chat_id ?: "",
            target_id = conversation?.group_info?.id ?: conversation?.user?.member_id ?: previous?.target_id,
            rank = conversation?.rank ?: 0,
            first_level = conversation?.first_level ?: false,
            type = conversation?.conversation_type ?: previous?.type,
            unread_count = previous?.unread_count ?: 0,
            preview = previewOf(response) ?: previous?.preview,
            target_read_at = conversation?.target_read_at,
            member_read_at = conversation?.member_read_at,
            create_timestamp = conversation?.create_timestamp,
            tags = conversation?.tags,
            valid_rounds = conversation?.valid_rounds ?: 0,
            encryption_type = response.encryption_type,
            last_time = response.created_at ?: previous?.last_time,
            parent_conversation_type = conversation?.parent_conversation_type,
            group_type = conversation?.group_type ?: 0
        )
    }
}
