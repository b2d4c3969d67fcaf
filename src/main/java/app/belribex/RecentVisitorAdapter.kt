/*
 * Binds recent-visitor items into rows and wires each row's three tap targets to routes.
 * RecentVisitorViewHolder.create builds the rows and bind fills them. The adapter then attaches
 * listeners that open either the member detail page or, through sendMessage, the message detail
 * page. When the conversation field is set before binding, every row's detail click shares that
 * one instance.
 */
package app.belribex

import android.view.ViewGroup
import app.message2.MessageManager
import com.obrovan.data.message.bean.ConversationMsgExt
import model.RecentVisitor
import recommend.adapter.DiffRecommendAdapter
import text.isNullOrEmpty
import ui.recom.UiKitRecomBean

class RecentVisitorAdapter :
    DiffRecommendAdapter<UiKitRecomBean<RecentVisitor>, RecentVisitorViewHolder>(RecentVisitorDiffCallback) {
    /**
     * Optional context handed to the member detail page; when it is null, each click builds a
     * fresh ConversationMsgExt instead.
     */
    var conversation: ConversationMsgExt? = null

    override fun onBindViewHolder(holder: RecentVisitorViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = getItem(position).data
        holder.bind(data)
        with(holder.binding) {
            // The position is captured at bind time, so it is the row's index as of its last bind.
            root.setOnClickListener { //进入用户详情页
                buildRecomRoute(position, "/member/member_detail")
                    .addParameter("target_id", data.userId)
                    .addParameter(
                        "conversation_msg_ext",
                        (conversation ?: ConversationMsgExt()).apply {
                            // When conversation is set, this same instance is mutated on every
                            // click, so its conversationId ends up as that of the last clicked
                            // row.
                            if (source.isNullOrEmpty()) {
                                source = "conversation"
                            }
                            conversationId = data.conversationId
                        }
                    )
                    .build()
            }
            // The hello is sent first. Navigation follows only when the callback result is
            // non-null and isJumping returns true, and it uses that result's conversationId rather
            // than the row's.
            layoutHi.setOnClickListener {
                //完成打招呼
                MessageManager.messageService?.sayHello(
                    data.userId,
                    "recent_visitors",
                    scene = "recent_visitors"
                ) { sayHelloBean ->
                    if (sayHelloBean?.isJumping() == true) {
                        //跳转到消息详情页
                        sendMessage(
                            position,
                            sayHelloBean.conversationId,
                            data.userId
                        )
                    }
                }
            }
            // The chat button reuses the row's own conversationId, which bind only shows this
            // button for when the id is non-empty and not "0".
            layoutChat.setOnClickListener {
                sendMessage(
                    position,
                    data.conversationId,
                    data.userId
                )
            }
        }
    }

    /**
     * Opens message detail for the given conversation, flagged to sync and to create the chat,
     * with the source fixed to recent_visitors.
     */
    private fun sendMessage(
        position: Int,
        conversationId: String,
        targetId: String
    ) {
        buildRecomRoute(position, "/message/message_detail")
            .addParameter("key_sync", true)
            .addParameter("key_conversation_id", conversationId)
            .addParameter("key_create_chat", true)
            .addParameter(
                "key_target_id", targetId
            )
            .addParameter("key_source", "recent_visitors")
            .build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVisitorViewHolder {
        return RecentVisitorViewHolder.create(parent)
    }
}
