package app.sensors.config

/**
 * 神策 公共属性配置
 */
data class SensorsProps(
    var userType: String = "",
    var codeTag: String = "",
    var channelId: String = "",
    var memberId: String = ""
)
