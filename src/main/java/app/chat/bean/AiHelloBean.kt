package app.chat.bean

data class AiHelloBean(
    val helloMsg: List<AiHelloUIBean>,
    val isInit: Boolean
)
