/*
 * Configures the real-time communication service from the app's live-module config. init reads
 * rtc_config and beauty_config, turns off pre-processing for device models on the beauty
 * blacklist, and sets the encoder flags from config with fixed defaults. login passes the uid and
 * then requests a service instance through ThreadUtils.execute. preInit forwards the application
 * to RtcService.preInitialize.
 */
package app.bootstrap

import android.app.Application
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.core.rtc.RtcService
import com.obrovan.core.rtc.constant.RtcServiceType
import app.concurrent.ThreadUtils
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.log4.LogFacade
import app.module4.AppConfig

object RtcInitializer {
    private val TAG = RtcInitializer::class.java.simpleName

    fun init(application: Application) {
        LogFacade.info(TAG, "initialize :: isTestEnv = ${ActivityUtils.isTestEnvironment()}")

        // rtc_config
        val rtcConfig = AppRuntime.store.config.modules?.live?.rtc_config
        // beauty_config
        val beautyConfig = AppRuntime.store.config.modules?.live?.beauty_config

        RtcService.initialize(application) {
            debug = false
            agoraAppId = AppConfig.getAppKey()

            val model = DeviceUtil.getModel()
            this.rtcConfig.apply {
                // Both sides are trimmed before comparison. For example, model "X1 " matches list
                // entry " X1", so hasBlack is true and enablePreProcessor becomes false. A null
                // list or config gives false through == true.
                val hasBlack = beautyConfig?.device_black_list?.any { model.trim() == it.trim() } == true
                enablePreProcessor = !hasBlack

                enableQuickVideo = rtcConfig?.enable_quick_video ?: false

                enableProcessorMirror = true

                videoEncoderConfig.apply {
                    rotateAndFlipBeforeProcess = rtcConfig?.enable_agora_beauty_optimize_v2 ?: false

                    enableHwEncode = rtcConfig?.enable_hw_encode ?: false

                    // Unlike the other flags, this one defaults to true when rtc_config or the
                    // field is null, because only an explicit false disables it.
                    enableCameraCaptureConfig = rtcConfig?.enable_camera_capture_config != false
                }
            }

            memberKey = AppConfig.getMemberKey()
            memberIv = AppConfig.getMemberIv()
        }
    }

    fun login(uid: String) {
        RtcService.login(uid)
        // The instance is requested after login, inside ThreadUtils.execute, using the app context
        // and the RtcServiceType.AGORA code.
        ThreadUtils.execute { RtcService.getInstance(ActivityUtils.getAppContext(), RtcServiceType.AGORA.getCode()) }
    }

    fun preInit(application: Application) {
        RtcService.preInitialize(application)
    }
}
