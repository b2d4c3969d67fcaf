/*
 * Paged chat message list that turns each MessageUIBean into one of the TYPE_ constants, builds
 * the holder class for that constant, and binds the data to holders that implement
 * ChatMessageItem. Holders receive conversation, and NewMemberWelcomeCardHolder receives targetId,
 * only when they are created. Other ChatMessageItem holders get targetId again on every bind.
 * Partial updates with payloads go to bindPayloads, and empty payloads fall back to a full bind.
 */
package app.message.ui

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.chat.adapter.*
import app.feature.core.MessageDetailLog.logger
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.data.message.bean.ConversationMsgExt

class ChatMessageAdapter constructor(
    val onClickItemListener: MessageActionCallback
) : PagingDataAdapter<MessageUIBean, RecyclerView.ViewHolder>(MessageDiffCallback) {

    private val TAG = ChatMessageAdapter::class.java.simpleName
    /**
     * Only FriendCardViewHolder and MemberCardViewHolder read this, and only at creation, so
     * reassigning it later does not reach holders that already exist.
     */
    var conversation: ConversationMsgExt? = null
    /**
     * Empty until set. Each ChatMessageItem gets this value on every bind, while
     * NewMemberWelcomeCardHolder keeps the value it had when it was created.
     */
    var targetId: String = ""
    /**
     * View type ids, each distinct, from 0 to 20. TYPE_UNKNOWN has no branch of its own in
     * onCreateViewHolder and ends up in the else case.
     */
    companion object {
        const val TYPE_UNKNOWN = 0x0000
        const val TYPE_TEXT = 0x0001
        const val TYPE_IMAGE = 0x0002
        const val TYPE_AUDIO = 0x0003
        const val TYPE_GIFT = 0x0004
        const val TYPE_MEMBER_CARD = 0x0005
        const val TYPE_SYSTEM_TEXT = 0x0006
        const val TYPE_HINT = 0x0007 //消息尾部提示文案
        const val TYPE_RECALLED = 0x0008 //消息已撤回
        const val TYPE_INVITE_TO_LIVE_ROOM = 0x0009 // 邀请进入直播间
        const val TYPE_FRIEND_REQUEST = 10 // 互相关注
        const val TYPE_MOMENT_SHARE_CARD=11 // 分享动态
        const val TYPE_FAMILY_SHARE_JOIN_CARD=12 // 分享加入家族
        const val TYPE_FAMILY_WELCOME_CARD=13  // 欢迎新人
        const val TYPE_GIFT_LIGHT_CARD=14
        const val TYPE_VIDEO = 15
        const val TYPE_PROMOTE_INVITE_CARD = 16
        const val TYPE_HEART_GUARD_APPLY = 17
        const val TYPE_HEART_GUARD_DISCONNECTION = 18
        const val TYPE_GOLD_BEAN_ORDER = 19 //金豆订单 type=19
        const val TYPE_Flirt_Reward = 20//Flirt奖励 type=20
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Recall status is checked before msgType, so a recalled message always uses
        // TYPE_RECALLED. For example, msgType "Image" with msgStatus 1 gives 8, not 2. A null
        // placeholder item skips this check.
        if (item?.msgStatus == 1) {
            return TYPE_RECALLED
        }
        // The match is exact and case-sensitive. Any string not listed, and a null item or
        // msgType, gives TYPE_UNKNOWN (0), which is shown with NoticeMessageViewHolder.
        return when (item?.msgType) {
            "Text" -> TYPE_TEXT
            "Image" -> TYPE_IMAGE
            "Audio" -> TYPE_AUDIO
            "GiftCard" -> TYPE_GIFT
            "MemberCard" -> TYPE_MEMBER_CARD
            "SystemTemplateText" -> TYPE_SYSTEM_TEXT
            "Hint" -> TYPE_HINT
            "LiveRoomShareCard" -> TYPE_INVITE_TO_LIVE_ROOM
            "FriendRequestCard" -> TYPE_FRIEND_REQUEST
            "MomentShareCard" -> TYPE_MOMENT_SHARE_CARD
            "FamilyShareJoinCard"-> TYPE_FAMILY_SHARE_JOIN_CARD
            "FamilyWelcomeCard"->TYPE_FAMILY_WELCOME_CARD
            "GiftLightCard" -> TYPE_GIFT_LIGHT_CARD
            "Video" -> TYPE_VIDEO
            "PromoteInviteCard" -> TYPE_PROMOTE_INVITE_CARD
            "GuardApplyCard" -> TYPE_HEART_GUARD_APPLY
            "GuardDisconnectionCard" -> TYPE_HEART_GUARD_DISCONNECTION
            "GoldBeanOrderCard" -> TYPE_GOLD_BEAN_ORDER
            "LigarRewardMsg" -> TYPE_Flirt_Reward
            else -> TYPE_UNKNOWN
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logger.d(TAG, "onBindViewHolder :: position = $position, targetId = $targetId")
        // This can be null for a placeholder, and the null bean goes to bind as it is. Holders
        // that do not implement ChatMessageItem are not bound at all.
        val messageUIBean = getItem(position)
        when (holder) {
            is ChatMessageItem -> {
                // targetId is set before bind runs, so bind sees the current value.
                holder.setTargetId(targetId)
                holder.bind(messageUIBean)
            }
        }
    }

    /**
     * Each view type gets one holder class. TYPE_UNKNOWN and any unlisted value go to
     * NoticeMessageViewHolder. Holders given onClickItemListener report their actions to the
     * callback the adapter was built with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_TEXT -> {
                viewHolder = TextMessageViewHolder.create(parent)
            }
            TYPE_IMAGE -> {
                viewHolder = ImageMessageViewHolder.create(parent)
            }
            TYPE_VIDEO -> {
                viewHolder = VideoMessageViewHolder.create(parent)
            }
            TYPE_AUDIO -> {
                viewHolder = AudioMessageViewHolder.create(parent)
            }

            TYPE_SYSTEM_TEXT -> {
                // System text uses TextMessageHolder, a different class from the
                // TextMessageViewHolder used for TYPE_TEXT.
                viewHolder = TextMessageHolder.create(parent)
            }
            TYPE_HINT -> {
                viewHolder = HintViewHolder.create(parent)
            }
            TYPE_INVITE_TO_LIVE_ROOM -> {
                viewHolder = InviteToLiveRoomViewHolder.create(parent, onClickItemListener)
            }
            TYPE_FRIEND_REQUEST -> {
                // 互相关注
                viewHolder = FriendCardViewHolder.create(parent, conversation)
            }
            TYPE_FAMILY_SHARE_JOIN_CARD->{
                // 家族邀请
                viewHolder = InviteToFamilyViewHolder.create(parent)
            }
            TYPE_MOMENT_SHARE_CARD->{
                // 动态分享
                viewHolder = ShareCardHolder.create(parent)
            }
            TYPE_RECALLED -> {
                viewHolder = TextTipHolder.create(parent)
            }
            TYPE_GIFT_LIGHT_CARD->{
                viewHolder = GiftCardViewHolder.create(parent, onClickItemListener)
            }
            TYPE_FAMILY_WELCOME_CARD->{
                viewHolder = NewMemberWelcomeCardHolder.create(parent, this.targetId)
            }
            TYPE_MEMBER_CARD -> {
                viewHolder = MemberCardViewHolder.create(parent, conversation)
            }
            TYPE_GIFT -> {
                viewHolder = GiftReceiveHolder.create(parent)
            }
            TYPE_PROMOTE_INVITE_CARD -> {
                viewHolder = HostInviteViewHolder.create(parent, onClickItemListener)
            }
            TYPE_HEART_GUARD_APPLY -> {
                viewHolder = HeartGuardInviteHolder.create(parent, onClickItemListener)
            }
            TYPE_HEART_GUARD_DISCONNECTION -> {
                viewHolder = HeartGuardInviteViewHolder.create(parent, onClickItemListener)
            }
            TYPE_GOLD_BEAN_ORDER-> {
                viewHolder = GoldBeanTransferHolder.create(parent, onClickItemListener)
            }
            TYPE_Flirt_Reward-> {
                viewHolder = MessageViewHolder.create(parent)
            }

            else -> {
                viewHolder = NoticeMessageViewHolder.create(parent)
            }
        }
        return viewHolder
    }

    /**
     * RecyclerView calls this overload for partial changes. Empty payloads mean a full rebind
     * through the two-argument overload. Otherwise only ChatMessageItem holders get bindPayloads,
     * and other holders stay as they are.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val messageUIBean = getItem(position)
            when (holder) {
                is ChatMessageItem -> {
                    holder.bindPayloads(messageUIBean, payloads)
                }
            }
        }
    }
}
