/*
 * Models a chat message as its text plus a sealed category, whose flag marks temporary kinds such
 * as pinned notices and alerts. Equality and hashing both use the text and the category together.
 */
package app.live.model2

class Message2(val msg: String, val type: MessageType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message2) return false

        if (msg != other.msg) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString() ="msg = $msg type = $type"


    /**
     * Plain and notice messages keep the default isTemporary of false, and only the pinned and
     * alert types pass true.
     */
    sealed class MessageType(val isTemporary:Boolean = false){
        // 正常发布的消息
        object MessageTypePlain: MessageType()
        // 系统通知性质的消息（不可以互动，插入列表）
        object MessageTypeNotice: MessageType()
        // 置顶公告
        object MessageTypePinned: MessageType(true)
        // 临时弹窗：弹框
        object MessageTypeAlert: MessageType(true)
    }
}
