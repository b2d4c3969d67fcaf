/*
 * Contract for a device ID provider that is initialized with a config and answers directly or
 * through listeners.
 */
package app.deviceid

import ads.AdsParam
import android.content.Context

interface DeviceIdSource {
    /**
     * 初始化设备ID数据源
     * @param context 应用上下文实例
     * @param config 设备配置信息
     */
    fun initialize(context: Context, config: DeviceConfig)

    fun getDeviceId(): AdsParam?

    fun registerDeviceIdListener(listener: DeviceIdListener)

    /**
     * An empty default lets sources ignore config updates.
     */
    fun updateConfig(config: DeviceConfig){}
}
