/*
 * Gives CameraX its process-wide configuration: the Camera2 default config rebuilt so that CameraX
 * only logs at ERROR level or above. The Keep annotation stops code shrinking from removing this
 * provider.
 */
package com.obrovan.base.camera.camera.camera

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

@Keep
class MlConfigProvider : CameraXConfig.Provider {

    /**
     * Camera2-based default config that only logs errors
     */
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig()).setMinimumLoggingLevel(Log.ERROR).build()
    }
}
