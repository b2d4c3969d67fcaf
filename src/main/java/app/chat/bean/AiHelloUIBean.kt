package app.chat.bean

internal data class AiHelloUIBean(
    val content: String? = null,
    val isAi: Boolean = false
)
