package app.sensors.config

/**
 * 神策的 多个功能开关
 */
@Suppress("unused")
data class SensorsFeatureConfig(
    var enableFocus: Boolean = false,
    var enableAutoTrack: Boolean = true,
    var enableH5: Boolean = true,
    var enableCrashTrack: Boolean = false,
    var enableFragmentTrack: Boolean = false,
    var enableEventValidate: Boolean = true
)
