// Stand-in for FaceUnity's render manager (the FaceUnity beauty SDK, a renderer with native libraries, is not served):
// registration checks no licence and always answers onFail, so nothing is ever licensed; the log levels are kept.
package com.faceunity.core.faceunity

import android.content.Context
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.utils.FULogger

object FURenderManager {
    var kitLogLevel = FULogger.LogLevel.OFF
    var coreLogLevel = FULogger.LogLevel.OFF

    @JvmStatic
    fun registerFURender(context: Context, auth: ByteArray, callback: OperateCallback) {
        callback.onFail(10000, "no FaceUnity renderer here")
    }

    @JvmStatic
    fun setKitDebug(level: FULogger.LogLevel) { kitLogLevel = level }

    @JvmStatic
    fun setCoreDebug(level: FULogger.LogLevel) { coreLogLevel = level }
}
