/*
 * Sets up the face beauty processor by seeding per-mode beauty models, then, on a background task,
 * adding or replacing models from the remote config and registering a provider built from them.
 * The provider gets the shared event reporter, so its callbacks become analytics events. Init also
 * sends a separate initialization event with the device level and score.
 */
package app.bootstrap

import analytics.Analytics
import android.content.Context
import com.obrovan.base.camera.processor.beauty.BeautyModel
import com.obrovan.base.camera.processor.constant.ExtraResourceType
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.live.constant.LiveMode
import app.concurrent.ThreadUtils
import app.device.DeviceLevelUtils
import devicescore.DeviceScoreUtils
import app.beauty.faceunity.FaceunityProcessor
import app.log4.LogFacade
import app.media3.MediaProcessorFactory
import app.processor.ProcessorListener
import app.media2.ProcessorRegistry
import app.config3.AppRuntime
import beauty.config.BeautyScenario

/**
 * 美颜美型处理器
 */
internal object FaceProcessorManager {
    /**
     * Keyed by scenario string; written in init both before and inside the background task, and
     * read when the provider is built.
     */
    private var beautyModels = java.util.HashMap<String, BeautyModel>()
    private var eventListener: ProcessorListener = BundleEventReporter()

    /**
     * One shared instance serves as the fallback for both the live-room and one-on-one video modes
     * until config entries replace them.
     */
    val defaultBeautyModel = BeautyModel(
        "", 0.0, false, 0.5, 0.0, 1.0, 4, 1.0, 0.6, 0.64, 0.64, 0.2,
        false, 0.0, 0.0, 0.7, 0.0, 0.5, 0.2, 0.0, 1.0, 0.5, 0.5, true
    )

    /**
     *  加载美颜美型等资源
     */
    private fun createFaceuProvider(
        context: Context, listener: ProcessorListener
    ): MediaProcessorFactory {
        LogFacade.v(TAG, "createFaceuntiyProvider ::")
        return FaceunityProcessor.createWith(context, listener) {
            this.extraResources = mapOf(
                ExtraResourceType.AI_FACE_PROCESSOR to "faceunity/ai_face_processor.bundle"
            )
            this.aiFaceBundleMd5 = null
            // The list is built from the map's contents at this moment, so models put into
            // beautyModels afterwards do not reach this provider.
            this.beautyScenariosConfig = beautyModels.map { (scenario, model) ->
                BeautyScenario(model, scenario)
            }
            val cfg = AppRuntime.instance.store.config
            // Only an explicit true enables it; a null module, section or flag anywhere in the
            // chain yields false.
            var enableDeviceLevelOptimize = cfg.modules?.live?.beauty_config?.enable_device_level_based_optimize == true
            this.enableDeviceLevelOptimize = enableDeviceLevelOptimize
        }
    }

    fun init(context: Context) {
        LogFacade.v(TAG, "init ::")
        ProcessorRegistry.init(context)
        // 准备缓存
        beautyModels[LiveMode.LIVE_ROOM.coreInt.toString()] = defaultBeautyModel
        beautyModels[LiveMode.LIVE_1V1_VIDEO.coreInt.toString()] = defaultBeautyModel
        // 注册美颜美型
        ThreadUtils.execute {
            val cfg = AppRuntime.instance.store.config
            cfg.modules?.live?.beauty_config?.beauty_models?.forEach { (key, value) ->
                val jsonUtil = JsonUtil
                // A round trip through JSON converts the config value into a BeautyModel; entries
                // that come back null are skipped and leave any existing model in place.
                val model =
                    jsonUtil.fromJson(jsonUtil.toJson(value), BeautyModel::class.java)
                if (model != null) {
                    beautyModels[key] = model
                }
            }
            // Registration follows the config loop so that the provider's scenario list includes
            // the configured models.
            ProcessorRegistry.registerProvider(
                createFaceuProvider(
                    context,
                    eventListener
                )
            )
        }
        ThreadUtils.execute {
            try {
                Analytics.getTracker().track("/base/processors/initialize") {
                    put("device_level", DeviceLevelUtils.getDeviceLevel())
                    put("device_score", DeviceScoreUtils.getDeviceScore().toInt())
                }
            } catch (e: Exception) {
            }
        }
    }

}
