/*
 * Collects Sensors SDK settings as mutable data with defaults, and the configure methods let
 * callers fill the nested server, props and feature sections through a builder lambda.
 */
package app.sensors.config

import com.obrovan.base.analysis.constant.SdkMode

@Suppress("unused")
data class SensorsConfig(
    var server: SensorsServerConfig = SensorsServerConfig(),
    var sdkMode: SdkMode = SdkMode.FULL,
    var enableEventLog: Boolean = false,
    var enableMultiProcess: Boolean = false,
    var enableAndroidId: Boolean = false,
    var features: SensorsFeatureConfig = SensorsFeatureConfig(),
    var props: SensorsProps = SensorsProps(),
) {

    // 服务地址、Url
    fun configureServer(init: SensorsServerConfig.() -> Unit) {
        // Starts from a fresh default object, so values set by an earlier configureServer call are
        // dropped rather than merged.
        server = SensorsServerConfig().apply(init)
    }

    // 属性配置
    fun configureProps(init: SensorsProps.() -> Unit) {
        props = SensorsProps().apply(init)
    }

    // 各功能开关
    fun configureFeatures(init: SensorsFeatureConfig.() -> Unit) {
        features = SensorsFeatureConfig().apply(init)
    }
}
