package push

/**
 * 通知基本信息
 */
data class PushInfo(val messageId: String = "", val taskId: String = "")
