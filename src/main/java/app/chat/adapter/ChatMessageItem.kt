/*
 * Binding contract for chat rows: only bind is required, and the other two members default to
 * no-ops.
 */
package app.chat.adapter

import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

interface ChatMessageItem {
    fun bind(bean: MessageUIBean?)

    fun bindPayloads(bean: MessageUIBean?, payloads: List<Any>) {}

    fun setTargetId(targetId: String) {}
}
