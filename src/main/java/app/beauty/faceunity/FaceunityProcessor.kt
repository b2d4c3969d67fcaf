/*
 * Sets up the Faceunity beauty SDK and hands out renderers for it. Construction reads a bundled
 * license, registers it, and then turns on SDK file logging. The registration callbacks log the
 * outcome, report it to the listener and send analytics events. Callers get the instance through
 * the companion factory. getOrCreate then returns a FaceUnityEffectRenderer that shares this
 * instance's listener and config.
 */
package app.beauty.faceunity

import android.content.Context
import app.media3.MediaProcessorFactory
import app.processor.ProcessorListener
import app.processor.ProcessorState
import app.processor.VideoProcessor
import app.util2.DateFormatter
import beauty.config.ProcessorConfig
import beauty2.DownloadCache
import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.core.utils.FULogger
import com.faceunity.wrapper.faceunity
import com.obrovan.base.camera.processor.beauty.BeautyModel
import analytics.Analytics
import java.io.File
import java.util.Date

class FaceunityProcessor private constructor(
    context: Context,
    private val callback: ProcessorListener?,
    private val config: ProcessorConfig
) : MediaProcessorFactory {
    companion object Factory {
        /**
         * A null config is replaced by a fresh ProcessorConfig with its own defaults.
         */
        fun create(context: Context, listener: ProcessorListener?, config: ProcessorConfig?) = FaceunityProcessor(
            context,
            listener,
            config ?: ProcessorConfig()
        )

        /**
         * The default beauty model is set before the configure block runs, so the block can
         * override it.
         */
        inline fun createWith(context: Context, listener: ProcessorListener?, configure: ProcessorConfig.() -> Unit) = create(
            context,
            listener,
            ProcessorConfig(defaultBeautyModel = defaultBeautyModel()).apply(configure)
        )

        fun defaultBeautyModel(): BeautyModel {
            return BeautyModel(
                enableHeavyBlur = false,
                blurLevel = 0.8,
                colorLevel = 0.6,
                sharpen = 0.2,
                cheekThinLevel = 0.1
            )
        }

        fun getModuleName(): String {
            return "faceunity"
        }
    }

    private val tag = FaceunityProcessor::class.java.simpleName

    init {
        // Register the bundled license; the result is logged, reported to the listener and tracked
        val faceunityAuthPack = context.assets.open("faceunity/faceunity_20210513.lic").use { it.readBytes() }
        // The callback reports loading as false with the SDK error code, or true with the success
        // code, wrapped in a ProcessorState tagged "faceunity".
        FURenderManager.registerFURender(context, faceunityAuthPack, object : OperateCallback {
            override fun onFail(errCode: Int, errMsg: String) {
                FaceunityLogger.logger.error(tag, "faceunityOperate :: onFail : code = $errCode, msg = $errMsg", true)
                callback?.onLoadingChanged(false, ProcessorState(Factory.getModuleName(), errCode, errMsg))

                Analytics.getTracker().track("/base/media/faceunity/operate") { put("success", "false"); put("code", "$errCode"); put("msg", errMsg) }
                // Code 10000 maps to the init key, and every other failure code maps to the
                // item-load key. For example, 10001 maps to load_item_code.
                val errorCode = if (errCode == 10000) "effect_init_code" else "load_item_code"
                Analytics.getApmMonitor().trackApmMonitor("faceu_monitor", errorCode, "1") {
                    put("msg", errMsg); put("scene", "fu")
                }
            }

            override fun onSuccess(code: Int, msg: String) {
                FaceunityLogger.logger.info(tag, "faceunityOperate :: onSuccess : code = $code, msg = $msg", true)
                callback?.onLoadingChanged(true, ProcessorState(Factory.getModuleName(), code, msg))

                Analytics.getTracker().track("/base/media/faceunity/operate") { put("success", "true"); put("code", "$code"); put("msg", msg) }
                // For example, 200 maps to effect_init_code and 202 maps to load_item_code. Any
                // other success code gives null.
                val successCode = when (code) {
                    200 -> "effect_init_code"
                    202 -> "load_item_code"
                    else -> null
                }
                Analytics.getApmMonitor().trackApmMonitor("faceu_monitor", successCode ?: "", "0") {
                    put("msg", msg); put("scene", "fu")
                }
            }
        })
        // This runs right after registerFURender returns, whether or not a callback has fired yet.
        enableFileLog(context)
    }

    override fun <T : VideoProcessor?> getOrCreate(type: Class<T?>?, beautyScenario: String, saveModel: Boolean): VideoProcessor? {
        // Matches when the requested type is FaceunityStrategy or one of its supertypes, so a null
        // or unrelated type gets null.
        return if (type?.isAssignableFrom(FaceunityStrategy::class.java) == true) {
            // apply changes the shared config in place, so every renderer created here sees the
            // most recent scenario and saveModel values.
            FaceUnityEffectRenderer(callback, config.apply { this.beautyScenario = beautyScenario; this.saveModel = saveModel })
        } else {
            null
        }
    }

    fun enableFileLog(context: Context) {
        FURenderManager.setKitDebug(FULogger.LogLevel.ERROR)
        FURenderManager.setCoreDebug(FULogger.LogLevel.ERROR)

        val logDir = DownloadCache.getLogFile(context,"faceunity")
        val logFile = File(logDir, "${DateFormatter.format(Date(), "yyyy-MM-dd")}.log")
        // 20 * 1024 * 1024 = 20,971,520.
        val maxSize = 20 * 1024 * 1024
        val maxTime = 3
        faceunity.fuOpenFileLog(logFile.absolutePath, maxSize, maxTime)
        FaceunityLogger.logger.debug(tag, "enableLog :: ${logFile.absolutePath}")
    }
}
