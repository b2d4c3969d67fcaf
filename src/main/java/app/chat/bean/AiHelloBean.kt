package app.chat.bean

internal data class AiHelloBean(
    val helloMsg: List<AiHelloUIBean>,
    val isInit: Boolean
)
