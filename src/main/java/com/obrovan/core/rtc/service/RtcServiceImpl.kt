package com.obrovan.core.rtc.service

import android.graphics.Bitmap
import rtc.config.ChannelConfig
import com.obrovan.core.rtc.RtcService
import com.obrovan.core.rtc.constant.AgoraRole
import engine.RtcEngineWrapper
import app.image.ImageLoader
import io.agora.rtc2.video.WatermarkOptions
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtc.RtcLog

internal class RtcServiceImpl: IRtcService {
    private val TAG = RtcServiceImpl::class.java.simpleName

    /**
     * 当前RTC服务类型
     */
    var rtcServiceType: RtcType = RtcType.NONE

    val isAgoraRtc: Boolean
        get() = rtcServiceType == RtcType.AGORA

    /**
     * 通用角色类型
     */
    var agoraRole: AgoraRole = AgoraRole.NONE

    /**
     * 远端视频UID
     */
    var remoteRtcUid: Long = 0

    /**
     * 是否静音本地麦克风
     */
    var isMuted: Boolean = false

    /**
     * 是否把音频流输出到扬声器
     */
    var isSpeakerEnabled: Boolean = true

    /**
     * 本地RTC UID
     */
    private var mRtcUid: Int = 0

    @Volatile
    private var mChannelConfig: ChannelConfig? = null

    /**
     * 完整的拉取配置接口
     */
    var mPullConfigUrl: String? = null

    @Volatile
    var isExitChannel = false

    @Volatile
    var isEngineLoading = false

    internal var rtcEngine: RtcEngineWrapper? = null

    /**
     * Counts as loaded only once an engine exists and no load is in progress.
     */
    internal val isEngineLoaded: Boolean
        get() = rtcEngine != null && !isEngineLoading

    /**
     * False when no helper listener is set.
     */
    private val isVideoEnabled: Boolean
        get() = mHelperListener?.enableVideo() ?: false

    private var mHelperListener:RtcHelper.HelperListener? = null

    private suspend fun applyWaterMarkAsset(path: String, watermarkOptions: WatermarkOptions) {
        val bitmap = ImageLoader.customLoadUrlSync(RtcService.context, path)
        RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: bitmap is null = ${bitmap == null}")
        // When the image cannot be loaded as a bitmap, the original path is handed to the engine
        // unchanged.
        if (bitmap == null) {
            withContext(Dispatchers.Main){
                rtcEngine?.addVideoWatermark(path, watermarkOptions)
            }
        } else {
            var outputStream: FileOutputStream? = null;
            try {
                val file = File(RtcService.context?.filesDir, "download")
                if (!file.exists()) {
                    file.mkdirs()
                }
                // One fixed file name, so each call overwrites the previous watermark image; this
                // local shadows the path parameter.
                val path = File(file, "video_watermark.png")
                if (!path.exists()) {
                    path.createNewFile()
                }

                RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: file exists = ${path.exists()}")
                outputStream = FileOutputStream(path)
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: absolutePath = ${path.absolutePath}")
                // The engine call runs on the main thread in both branches.
                withContext(Dispatchers.Main){
                    rtcEngine?.addVideoWatermark(path.absolutePath, watermarkOptions)
                }
            } catch (e: java.lang.Exception) {
                RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: message = ${e.message}")
                e.printStackTrace()
            } finally {
                outputStream?.close()
            }
        }
    }

    /**
     * 保存bitmap为png文件
     */
    private suspend fun saveBitmap(bitmap: Bitmap, file: File): Boolean {
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))
    }

}
