package app.device

import devicescore.DeviceScoreUtils

/** The device's performance level, 1 (low, also while unrated) to 5, one level for each 20 points of its score. */
object DeviceLevelUtils {
    fun getDeviceLevel(): Int = (DeviceScoreUtils.getDeviceScore().toInt() / 20).coerceIn(1, 5)
}
