/*
 * Supplies the advertising ID as the device ID through AdvertisingIdUtil. initialize starts the
 * lookup and passes its result, with its validity flag and message, to the inherited
 * onReceiveDeviceId. getDeviceId reads the current value on demand and returns null while no
 * non-blank ID is available.
 */
package com.obrovan.base.utils.device.google

import ads.AdsParam
import app.device2.AdvertisingIdUtil
import android.content.Context
import androidx.annotation.Keep
import app.deviceid.DeviceConfig
import app.deviceid.DeviceIdListener
import app.deviceid.DeviceIdManager

@Keep
class GoogleDeviceService: DeviceIdManager() {

    override fun getDeviceId(): AdsParam? {
        // A blank ID yields null rather than an AdsParam built from an empty value.
        return if (AdvertisingIdUtil.fetchAdvertisingId().isNotBlank()) {
                    AdsParam.FACTORY.create(
                        AdvertisingIdUtil.fetchAdvertisingId()
                    )
        } else {
            null
        }
    }

    override fun initialize(context: Context, config: DeviceConfig) {
        AdvertisingIdUtil.initAdvertisingId(
            context, object : DeviceIdListener {
                override fun onDeviceIdReceived(
                    valid: Boolean,
                    message: String,
                    deviceId: AdsParam?
                ) {
                    onReceiveDeviceId(valid, message, deviceId)
                }
            })
    }

}
