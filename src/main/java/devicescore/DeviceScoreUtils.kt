package devicescore

import com.obrovan.core.rtc.RtcService

/** The device's performance score (0-100) as the RTC engine rates it; 0 before an engine is created. */
object DeviceScoreUtils {
    fun getDeviceScore(): Float = (RtcService.getSharedInstance()?.getDeviceScore() ?: 0).toFloat()
}
