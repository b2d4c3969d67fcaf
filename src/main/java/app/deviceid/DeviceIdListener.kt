package app.deviceid

import ads.AdsParam

/**
 * success and deviceId are passed separately, and deviceId may be null.
 */
interface DeviceIdListener {
    /**
     * 当设备ID获取结束时回调此方法
     * @param success 是否获取成功
     * @param message 回调消息
     * @param deviceId 获取到的设备ID信息
     */
    fun onDeviceIdReceived(success: Boolean, message: String, deviceId: AdsParam?)
}
