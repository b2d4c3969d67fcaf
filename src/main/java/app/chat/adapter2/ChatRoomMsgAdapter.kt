/*
 * Shows a list of chat-room messages in a RecyclerView. getItemViewType maps each message's class
 * to an integer code, onCreateViewHolder maps that code to a holder built on an inflated binding,
 * and onBindViewHolder passes the message at the same position to that holder along with the
 * shared MessageCallback. The three methods must agree on this mapping, because binding casts the
 * message to the class implied by the holder. Unlisted message classes fall to code 100 and a
 * NormalMessageHolder.
 */
package app.chat.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding5.AvatarComposeBinding
import app.binding5.AvatarComposeSimpleBinding
import app.binding5.RankingItemBinding
import app.recycler.anim.MessageCallback
import chat.fold.LiveFoldAvatarTextBtnHolder
import chat.fold.LiveFoldFriendEnterHolder
import chat.fold.LiveFoldGiftHolder
import chat.fold.LiveFoldImageHolder
import chat.fold.LiveRankingListViewHolder
import chat.fold.NormalMessageHolder
import chat.fold.TextBtnMessageHolder
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomFriendMsg
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.ImageMsg
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.RankingListMsg
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.obrovan.core.liveroom.ui.chat.bean.LiveInfo

class ChatRoomMsgAdapter(
    msgs: List<AbsChatRoomMsg>,
    private val listener: MessageCallback,
    private val liveInfo: LiveInfo?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = ChatRoomMsgAdapter::class.java.simpleName

    private var mMessages: List<AbsChatRoomMsg> = msgs


    /**
     * Checks run in order and the first match wins, so a message that is an instance of two listed
     * classes gets the earlier code. For example, a GiftChatRoomMsg yields 1, while a
     * NormalChatRoomMsg or any unlisted subclass yields 100.
     */
    override fun getItemViewType(position: Int): Int {
        val chatMsg = mMessages[position]
        return when {
            chatMsg is GiftChatRoomMsg -> {
                1
            }
            chatMsg is TextBtnChatRoomMsg -> {
                3
            }
            chatMsg is AvatarTextBtnChatRoomMsg -> {
                4
            }
            chatMsg is ImageMsg -> {
                5
            }
            chatMsg is EnterRoomFriendMsg -> {
                6
            }
            chatMsg is RankingListMsg -> {
                7
            }
            else -> {
                100
            }
        }
    }

    /**
     * The branch is chosen by the holder's runtime class, not by the view type. Each cast relies
     * on getItemViewType having given this position the matching code, so a message whose class
     * differs from the one used at creation would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextBtnMessageHolder) {
            holder.bind(mMessages[position] as TextBtnChatRoomMsg, this.listener)
        } else if (holder is NormalMessageHolder) {
            // The default holder also receives every unlisted message class, so it binds only when
            // the item really is a NormalChatRoomMsg and is otherwise left untouched.
            mMessages[position].let {
                if (it is NormalChatRoomMsg) {
                    holder.bind(it, this.listener)
                }
            }
        } else if (holder is LiveFoldAvatarTextBtnHolder) {
            holder.bindMsg(mMessages[position] as AvatarTextBtnChatRoomMsg, listener)
        } else if (holder is LiveFoldGiftHolder) {
            holder.bind(mMessages[position] as GiftChatRoomMsg, this.listener)
        } else if (holder is LiveFoldFriendEnterHolder) {
            holder.bindMsg(mMessages[position] as EnterRoomFriendMsg, this.listener)
        } else if (holder is LiveFoldImageHolder) {
            holder.bind(mMessages[position] as ImageMsg, this.listener)
        } else if (holder is LiveRankingListViewHolder) {
            holder.bindMsg(mMessages[position] as RankingListMsg, this.listener)
        }
    }

    override fun getItemCount(): Int {
        return mMessages.size
    }

    /**
     * Codes 3, 4, 5, 6 and the default share the AvatarComposeBinding layout, gifts use
     * AvatarComposeSimpleBinding, and rankings use RankingItemBinding together with the nullable
     * LiveInfo. Inflating with false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> LiveFoldGiftHolder(
                AvatarComposeSimpleBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            3 -> TextBtnMessageHolder(
                AvatarComposeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            4 -> {
                LiveFoldAvatarTextBtnHolder(
                    AvatarComposeBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            5 -> LiveFoldImageHolder(
                AvatarComposeBinding.inflate(layoutInflater, parent, false),
                parent.context
            )
            6 -> LiveFoldFriendEnterHolder(
                AvatarComposeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            7 -> LiveRankingListViewHolder(
                RankingItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), liveInfo
            )
            else -> NormalMessageHolder(
                AvatarComposeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ), parent.context
            )
        }
    }

}
