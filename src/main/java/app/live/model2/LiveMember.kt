/*
 * Holds one room participant with their mic details and an open extra map, plus the type for chat
 * bubble display settings.
 */
package app.live.model2

data class LiveMember(
        var member: Member2,
        var mic: Mic=Mic(),//麦相关信息
        var extra:Map<String,Any> = emptyMap()
) {
        /**
         * 聊天气泡。
         */
        data class BubbleDetail(
                val showRules: Boolean = false,
                val isShow: Boolean = false,
                val transparency: Float = 1.0f
        )
}
