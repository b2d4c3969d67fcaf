package app.chat.bean

data class AiHelloUIBean(
    val content: String? = null,
    val isAi: Boolean = false
)
