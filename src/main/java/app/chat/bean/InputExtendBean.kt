package app.chat.bean

data class InputExtendBean(
    val resId: Int = 0,
    val textName: String? = null,
    val tag: Int = 0
) {
    companion object
}
