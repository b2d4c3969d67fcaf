package app.chat.bean

sealed class AiHelloResult {

    data object Success : AiHelloResult()

    data class Fail(val error: String) : AiHelloResult()
}
