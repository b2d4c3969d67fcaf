package app.chat.bean

data class SwitchAiBean(
    /**
     * 是否显示能否
     */
    val isShow: Boolean = false,
    /**
     * 当前开关状态
     */
    val switchStatus: Boolean = false
)
