package app.sensors.config

/**
 * 神策的 url
 */
@Suppress("unused")
data class SensorsServerConfig(
    var analysisUrl: String = "",
    var focusUrl: String = ""
)
