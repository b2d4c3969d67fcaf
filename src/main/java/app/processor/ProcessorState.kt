/*
 * Status record passed to listeners; only type is required, the rest default to zero or empty.
 */
package app.processor

data class ProcessorState(
    val type: String,                     // 事件类型
    val code: Int = 0,                     // 状态码
    val message: String = "",             // 描述信息
    val extras: Map<String, String> = emptyMap(), // 其他扩展数据
    val giftUuid: String = ""
)
