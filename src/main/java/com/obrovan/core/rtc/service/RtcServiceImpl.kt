/*
 * Wraps an RtcEngineApi engine, created in the constructor, behind the IRtcService interface and
 * keeps per-channel state in fields. That state covers channel config, role, CDN push flag, mute
 * state and break-rule timing; joinChannel sets it up and leaveChannel resets it. Most interface
 * methods forward to the engine through rtcEngine?, so after destroy they do nothing and return
 * their fallback values. joinChannel, joinChannelEx and leaveChannelEx use mRtcUid, so setUid or
 * setNumId must run before a join for the right uid to be used. Watermark helpers build and place
 * overlay images for break-rule bans, the NoNameAuth avatar and the background placeholder. Most
 * actions also send analytics events, and apmTrack fills in the common channel fields.
 */
package com.obrovan.core.rtc.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.text.TextUtils
import android.view.TextureView
import apm.Analytics
import app.agora.AgoraRtcWrapper
import app.beauty.faceunity.FaceunityStrategy
import app.concurrent.ThreadUtils
import app.image.ImageLoader
import app.lifecycle.BreakRuleListener
import app.media2.ProcessorRegistry
import app.service.AppService
import app.util2.AesCrypto
import app.util2.AppUtils
import app.util2.DateFormatter
import app.util2.FileMd5Calculator
import app.util2.FilePathUtils
import com.obrovan.core.rtc.RtcService
import com.obrovan.core.rtc.bean.SuspendInfo
import com.obrovan.core.rtc.config.VideoEncoderConfig
import com.obrovan.core.rtc.constant.AgoraRole
import com.obrovan.core.rtc.constant.RtcServiceType
import com.obrovan.core.rtc.constant.VideoMode
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.live.LiveTranscoding
import io.agora.rtc2.video.AgoraImage
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.ChannelMediaInfo
import io.agora.rtc2.video.ChannelMediaRelayConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.WatermarkOptions
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rtc.RtcLog
import rtc.d
import rtc.debugReport
import rtc.errorWithThrowable
import rtc.errorWithThrowableReport
import rtc.infoReport
import rtc.verboseReport
import rtc.config.ChannelConfig
import rtc.config.RtcConfig
import rtc.engine.DefaultEventLogger
import rtc.engine.RtcEngineApi
import rtc.engine.RtcEventDispatcher
import rtc.engine.RtcEventListener
import rtc.engine.RtcEventListener2
import app.camera2.VideoFrame2
import rtc.preproc.ProcessorSize
import rtc.preproc.RtcVideoFrameProcessor
import text.isNullOrEmpty

/**
 * 基于 RtcEngine 的 Rtc 服务实现
 */
internal class RtcServiceImpl(
    private val context: Context,
    private val eventHandler: RtcEventDispatcher,
    private val rtcServiceType: RtcServiceType,
    private val rtcConfig: RtcConfig
) : IRtcService {
    private val TAG = RtcServiceImpl::class.java.simpleName

    /**
     * Channel配置 [ChannelConfig]
     */
    @Volatile
    internal var mChannelConfig: ChannelConfig? = null

    /**
     * 当前用户id
     */
    private var mUserId: String = ""
    /**
     * Numeric RTC uid used for joining, rendering and analytics. It is 0 until setUid or setNumId
     * gives it a value.
     */
    private var mRtcUid: Int = 0

    /**
     * rtcEngine 实例
     */
    private var rtcEngine: RtcEngineApi? = null

    /**
     * 标记用户是否加入司频道
     */
    private var mIsJoinChannelInvoked = false

    /**
     * 标记是否推流成功
     */
    private var pushSuccess = false

    /**
     * 声网背景视频Mask路径
     */
    private var mBackgroundMask: String? = null

    /**
     * 当前角色
     */
    private var agoraRole: AgoraRole = AgoraRole.AUDIENCE

    /**
     * 违规时间，用于计算封禁时长
     */
    private var breakRuleTime: Long = 0L
    /**
     * Default ban length of 30000 ms. setChannelBreakTheRule(context, msg) replaces it with the
     * message's period, and leaveChannel does not reset it, so the last received period carries
     * over to later channels.
     */
    private var breakRuleBanPeriod: Long = TimeUnit.SECONDS.toMillis(30) // 违规封禁时长
    private var breakRuleImageUrl: String? = null
    private var breakRuleWaterAdded = false

    /**
     * 当前加入的频道id
     */
    private var joinedChannelId: String? = null

    /**
     * 静音模块 1:静音 2:开麦 触发时调节混音仪录音音量
     */
    private var isLocalAudioMute = 0
    /**
     * Last requested recording volume. It is applied at once only while the mic is open; otherwise
     * muteLocalAudioStream(false) applies it later. leaveChannel resets it to 100.
     */
    internal var recordSignalVolume = 100

    /**
     * 本地视频是否开启
     */
    private var isLocalVideoEnabled = false

    /**
     * 频道协程作用域
     */
    private var channelScope: CoroutineScope? = null

    /**
     * 视频处理器
     */
    private var mVideoProcessor: RtcVideoFrameProcessor? = null

    val isAgoraRtc: Boolean
        get() = rtcServiceType == RtcServiceType.AGORA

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
     * 完整的拉取配置接口
     */
    var mPullConfigUrl: String? = null

    @Volatile
    var isExitChannel = false

    @Volatile
    var isEngineLoading = false

    /**
     * True only when an engine exists and isEngineLoading is false; it becomes false after destroy
     * nulls rtcEngine.
     */
    internal val isEngineLoaded: Boolean
        get() = rtcEngine != null && !isEngineLoading

    private var mHelperListener:RtcHelper.HelperListener? = null

    /**
     * Runs before breakRuleListeners below is initialised, because property initialisers and init
     * blocks run in declaration order, so nothing reached from initRtcEngine may touch that list.
     */
    init {
        initRtcEngine(context, eventHandler, rtcServiceType)
    }

    /**
     * Holds at most one listener when filled only through registerBreakRuleListener, which drops
     * the oldest entry before adding.
     */
    private val breakRuleListeners = arrayListOf<BreakRuleListener>()

    /**
     * The caller's params block runs first and the common fields are added afterwards with
     * putWhenNotPresent, so a key the caller sets, such as channel_id in enableLocalVideo, keeps
     * the caller's value.
     */
    private fun apmTrack(eventId: String, params: HashMap<String, Any>.() -> Unit = {}) {
        Analytics.tracker().track(eventId) {
            params()
            // 补充通用的 rtc 参数
            putWhenNotPresent(this, "rtc_type", rtcServiceType.getCode())
            putWhenNotPresent(this, "channel_id", mChannelConfig?.channelId.orEmpty())
            putWhenNotPresent(this, "uid", "$mRtcUid")
            putWhenNotPresent(this, "role", "${agoraRole.value}")
            putWhenNotPresent(this, "enable_video", "${isVideoEnabled()}")
        }
    }

    /**
     * Clean up sdk log
     */
    private fun cleanUpLog() {
        val logger = RtcLog.logger
        val innerLogFiles: MutableList<File> = ArrayList()
        try {
            // Builds the set of log directories to keep: i = 0..6 gives today and the six days
            // before, seven in all. The default lenient Calendar rolls a day of 0 or less back
            // into the previous month. getLogDirBy also creates each of these directories as a
            // side effect.
            for (i in 0..6) {
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // 当前日期的前几天
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] - i
                val date = calendar.time
                val logDir = getLogDirBy(date)
                innerLogFiles.add(logDir)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // Deletes every entry under the log root, file or directory, that is not one of the
            // seven kept day directories. Failures are swallowed so logging setup never stops
            // engine creation.
            val listFiles = getMLogRootDir().listFiles()
            if (listFiles != null) {
                for (log in listFiles) {
                    //保留最近7天的日志
                    if (!innerLogFiles.contains(log)) {
                        log.deleteRecursively()
                        logger.v(TAG, "cleanUpLoad :: log = $log")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 创建RtcEngine实例
     *
     * @param listener [RtcEventListener2]
     * @param type [RtcServiceType]
     * @return RtcEngine
     */
    @Synchronized
    private fun createRtcEngineInstance(listener: RtcEventListener2, type: RtcServiceType): RtcEngineApi {
        val logger = RtcLog.logger
        // Only RtcServiceType.AGORA is supported. Any other type throws, and initRtcEngine
        // rethrows that, so constructing the service fails.
        when (type) {
            RtcServiceType.AGORA -> {
                val wrapper = AgoraRtcWrapper(context, RtcService.config.agoraAppId, listener)
                logger.d(TAG, "createRtcEngineInstance :: type = $type, version = ${wrapper.sdkVersionName}")
                return wrapper
            }
            else -> {
                logger.e(TAG, "createRtcEngineInstance :: unSupport rtc service, type = $type")
                throw RuntimeException("UnSupport rtc type $type")
            }
        }
    }

    private fun getAgoraVideoEncoderConfiguration(inputConfig: VideoEncoderConfig?): VideoEncoderConfiguration {
        // A config with positive width and height is written back into mChannelConfig.video, so
        // later reads of the channel config (watermark sizes, pauseVideo mask size) see the new
        // encoder values. Without a channel config the write is skipped and only the defaults
        // below apply.
        if (inputConfig != null && inputConfig.width > 0 && inputConfig.height > 0) {
            mChannelConfig?.video?.width = inputConfig.width
            mChannelConfig?.video?.height = inputConfig.height
            mChannelConfig?.video?.bitrate = inputConfig.bitrate
            mChannelConfig?.video?.frameRate = inputConfig.frame_rate
        }
        val logger = RtcLog.logger
        logger.infoReport(TAG, "getAgoraVideoEncoderConfiguration :: config = $inputConfig", true)
        // Each value is range-checked and replaced by a default when out of range. For example,
        // frameRate 60 becomes 15, bitrate 2000 becomes 450, width 100 becomes 360 and height 1800
        // stays 1800. A null config or null video uses 15 fps, 450 bitrate and 360x480.
        val outputFps = when (mChannelConfig?.video?.frameRate ?: 15) {
            in 10..30 -> mChannelConfig?.video?.frameRate ?: 15
            else ->
                15
        }
        val outputBitRate = when (mChannelConfig?.video?.bitrate ?: 450) {
            in 100..1500 -> mChannelConfig?.video?.bitrate ?: 450
            else ->
                450
        }
        val outputWidth = when (mChannelConfig?.video?.width ?: 360) {
            in 120..1280 -> mChannelConfig?.video?.width ?: 360
            else ->
                360
        }
        val outputHeight = when (mChannelConfig?.video?.height ?: 480) {
            in 120..1800 -> mChannelConfig?.video?.height ?: 480
            else ->
                480
        }
        // Orientation is fixed to portrait and mirroring is disabled, whatever the input config.
        return VideoEncoderConfiguration().apply {
            orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            dimensions = VideoEncoderConfiguration.VideoDimensions(outputWidth, outputHeight)
            bitrate = outputBitRate
            frameRate = outputFps
            mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED
        }
    }

    /**
     * 获取背景视频mask
     */
    private suspend fun getBackgroundVideoMask(videoUrl: String): String {
        val logger = RtcLog.logger
        // The first resolved path, including the asset fallback, is cached in mBackgroundMask and
        // returned for every later call whatever videoUrl is passed. Nothing in this class clears
        // it.
        val maskPath = mBackgroundMask
        if (maskPath != null) {
            logger.v(TAG, "getBackgroundVideoMask :: use cached mask")
            return maskPath
        }

        val maskFileName = videoUrl.substringAfterLast(".").takeIf { it.isNotBlank() }
            ?: "png"
        // The mask file is named by the MD5 of the URL plus the URL's extension, under
        // filesDir/service/agora. A file saved by an earlier process is therefore reused without
        // downloading again.
        val maskFile = File(context.filesDir, "service/agora/${FileMd5Calculator.md5(videoUrl)}.$maskFileName")
        maskFile.parentFile?.apply {
            if (!exists()) {
                mkdirs()
            }
        }

        // A missing file means downloading. A download that does not finish within 3000 ms yields
        // an empty string, and ifBlank then swaps in the bundled asset path. Whichever path
        // results is stored in mBackgroundMask by the trailing apply.
        return (if (maskFile.exists()) {
            maskFile.absolutePath
        } else {
            // On success the bitmap is written as PNG on Dispatchers.IO and its path is returned.
            // The PNG format is used even when the file name carries another extension.
            val downloadBitmap =
                withTimeoutOrNull(3000) { ImageLoader.customLoadUrlSync(context, videoUrl) }
            if (downloadBitmap == null) {
                logger.e(TAG, "getBackgroundVideoMask :: download mask timeout")
                ""
            } else {
                withContext(Dispatchers.IO) {
                    maskFile.outputStream().buffered().use {
                        downloadBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
                maskFile.absolutePath
            }
        }).ifBlank {
            logger.w(TAG, "getBackgroundVideoMask :: fallback to assets")
            "/assets/" + "rtc_default_background_mask.png"
        }.apply {
            mBackgroundMask = this
        }
    }

    private fun getLogDirBy(date: Date): File {
        // One directory per day, named by the yyyy-MM-dd pattern, under the log root. It is
        // created on demand, and creation errors are ignored.
        val logDir = File(getMLogRootDir(), DateFormatter.format(date, "yyyy-MM-dd"))
        try {
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
        } catch (e: Exception) {
            // ignore
        }

        return logDir
    }

    private fun getLogFile(date: Date): File {
        // The file name uses the month-day-hour pattern, so an engine started in a different hour
        // writes to a new file inside the same day directory.
        val extension = DateFormatter.format(date, "MM-dd-HH") + ".log"
        return File(getLogDirBy(date), extension)
    }

    private fun getMLogRootDir(): File {
        val logRoot: File
        try {
            // The root is filesDir/service/<lower-cased service type>. The cleanUpLog pass deletes
            // everything in this directory except the seven newest day folders.
            val logBaseDir = FilePathUtils.join(
                context.filesDir.absolutePath,
                "service",
                rtcServiceType.toString().lowercase()
            )
            logRoot = File(logBaseDir)
            if (!logRoot.exists()) {
                logRoot.mkdirs()
            }
            return logRoot
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building the root throws. The fallback directory is returned without
        // being created.
        return File(context.filesDir, "agora")
    }

    private fun getOption(width: Int, height: Int): WatermarkOptions {
        // Places the watermark at the top-left corner with the given size in portrait mode, and it
        // also shows in the local preview.
        val options = WatermarkOptions()
        options.visibleInPreview = true
        options.positionInPortraitMode = WatermarkOptions.Rectangle().apply {
            x = 0
            y = 0
            this.width = width
            this.height = height
        }
        return options
    }

    /**
     * 初始化RtcEngine
     *
     * @param context Context
     * @param listener RtcEventHandler
     * @param type RtcServiceType
     */
    private fun initRtcEngine(context: Context, listener: DefaultEventLogger, type: RtcServiceType) {
        val logger = RtcLog.logger
        try {
            logger.debugReport(TAG, "initRtcEngine :: rtc type = $type", true)
            // The engine is assigned to rtcEngine before log setup runs, so a failure in the log
            // block below still leaves a usable engine.
            val engine = createRtcEngineInstance(listener, type).also {
                this.rtcEngine = it
                it.setLogFilter(Constants.LOG_FILTER_INFO)
            }

            // 日志文件
            try {
                // Old logs are pruned before the new log file is set, so the current day's
                // directory is always one of those kept.
                cleanUpLog()
                val logFile = getLogFile(Date())
                engine.setLogFile(logFile.absolutePath)
                logger.d(TAG, "initRtcEngine :: setLogFile = $logFile")
            } catch (e: Exception) {
                logger.errorWithThrowable(TAG, e, "initRtcEngine :: setLogFile error")
                e.printStackTrace()
            }
            Analytics.tracker().track("/core/rtc/create_engine") {
                this["device_score"] = getDeviceScore()
            }
        } catch (e: Exception) {
            logger.errorWithThrowableReport(TAG, e, "initRtcEngine :: create rtcEngine fail", true)
            throw e
        }
    }

    /**
     * With breakRuleTime 0, the difference is the current epoch millis, far above any ban period,
     * so the result is false. After setChannelBreakTheRule at time t with a 30000 ms period, it
     * stays true until t + 30000.
     */
    private fun isChannelBreakTheRule(): Boolean =
        System.currentTimeMillis() - breakRuleTime < breakRuleBanPeriod

    private fun pushToCDN(liveTranscoding: LiveTranscoding) {
        val logger = RtcLog.logger
        // Pushes only as host (PRESENT) and only while no earlier push succeeded. pushSuccess
        // becomes true only on result 0, so a failed attempt leaves it false and the next call
        // tries again. A null rtcEngine gives a null result and counts as a failure.
        val pushUrl = mChannelConfig?.pushUrl
        var result: Int? = null
        // 主持人加入直播间并未推流的时候才推流
        if ((AgoraRole.PRESENT == agoraRole) && !pushSuccess) {
            result = rtcEngine?.startRtmpStreamWithTranscoding(pushUrl, liveTranscoding)
            pushSuccess = (result != null && result == 0)
            logger.infoReport(TAG, "pushToCDN :: pushing : pushUrl = $pushUrl, result = $result", true)
        } else {
            logger.d(
                TAG,
                "pushToCDN :: no need push : pushUrl = $pushUrl, agoraRole = $agoraRole, pushSuccess = $pushSuccess"
            )
        }
        // old_push_success is read after the attempt above, so it already reflects this call's
        // result.
        apmTrack("/core/rtc/add_publish_stream") {
            put("push_url", "$pushUrl")
            put("old_push_success", "$pushSuccess")
            putWhenNotPresent(this, "agora_role", agoraRole)
        }
    }

    private fun putWhenNotPresent(map: HashMap<String, Any>, key: String, value: Any) {
        // A key mapped to null is treated as absent and overwritten. Any non-null value already
        // present is kept.
        if (map[key] == null) {
            map[key] = value
        }
    }

    private fun resetBreakRuleWaterMask() {
        val logger = RtcLog.logger
        val breakRule = isChannelBreakTheRule()
        logger.d(TAG, "resetBreakRuleWaterMask breakRule  = $breakRule  breakRuleWaterAdded = $breakRuleWaterAdded")
        // Three cases: ban over but watermark still shown, so it is cleared and the state reset;
        // no ban and no watermark, so nothing happens; ban active, so the watermark is added for
        // host and guest roles only. The watermark is cleared only when this method runs again
        // after the ban ends.
        when {
            !breakRule && breakRuleWaterAdded -> {
                logger.w(TAG, "resetBreakRuleWaterMask :: break rule time up, clear waterMark")
                clearWatermark("resetBreakRuleWaterMask")
                breakRuleWaterAdded = false
                breakRuleImageUrl = null
            }
            !breakRule -> {
                logger.d(TAG, "resetBreakRuleWaterMask :: no break rule, skipped")
            }
            else -> {
                logger.d(TAG, "resetBreakRuleWaterMask :: add break rule mask")
                // 主持人和嘉宾添加违规水印
                if (agoraRole == AgoraRole.PRESENT || agoraRole == AgoraRole.MIC_SPEAKER) {
                    // The watermark covers the whole encoded frame, taking the channel's video
                    // size or 360x480 when no size is set.
                    val width = mChannelConfig?.video?.width ?: 360
                    val height = mChannelConfig?.video?.height ?: 480
                    val watermarkOptions = getOption(width, height)
                    logger.d(TAG, "resetBreakRuleWaterMask  o $watermarkOptions")
                    // Uses the image URL from the SuspendInfo when one was given, otherwise the
                    // bundled asset. setWaterMarkAsset downloads http URLs before adding them.
                    setWaterMarkAsset(breakRuleImageUrl ?: "live_water_video3_break_rule_v3.png", watermarkOptions)
                    breakRuleWaterAdded = true
                }
            }
        }
    }

    private fun setAudioTranscoding(vararg uidArray: Int) {
        val logger = RtcLog.logger
        logger.verboseReport(TAG, "setAudioTranscoding :: uidArray = ${uidArray.contentToString()}", true)
        if (uidArray.isEmpty()) {
            return
        }
        mChannelConfig?.audio?.cdnConfig
        // Audio-only push: a 16x16 black canvas at bitrate 1 and 15 fps, so the CDN stream carries
        // almost no video.
        val liveTranscoding = LiveTranscoding()
        liveTranscoding.width = 16
        liveTranscoding.height = 16
        // background color
        liveTranscoding.setBackgroundColor(Color.parseColor("#000000"))
        liveTranscoding.videoBitrate = 1
        liveTranscoding.videoFramerate = 15
        // Each positive uid is laid over the whole 16x16 canvas at the origin, and zero or
        // negative uids are skipped. Because uidArray was checked to be non-empty, pushToCDN runs
        // even when every entry was skipped.
        for (index in uidArray.indices) {
            if (uidArray[index] <= 0) continue
            val user = LiveTranscoding.TranscodingUser().apply {
                uid = uidArray[index]
                x = 0
                y = 0
                alpha = 1.0F
                width = liveTranscoding.width
                height = liveTranscoding.height
            }
            liveTranscoding.addUser(user)
        }
        pushToCDN(liveTranscoding)
        logger.i(TAG, "setAudioTranscoding :: setLiveTranscoding end!")
    }

    /**
     * [AgoraRole.PRESENT]: 主播
     * [AgoraRole.AUDIENCE]: 听众
     * [AgoraRole.MIC_SPEAKER]: 嘉宾
     *
     * @param clientRole AgoraRole
     */
    private fun setClientRole(clientRole: AgoraRole) {
        val logger = RtcLog.logger
        logger.infoReport(TAG, "setClientRole :: clientRole = $clientRole ", true)
        // Low audience latency (level 1) is requested only when quick video is enabled and the
        // role is AUDIENCE. All other cases go through the plain setRole.
        if (!rtcConfig.enableQuickVideo || clientRole != AgoraRole.AUDIENCE) {
            rtcEngine?.setRole(clientRole)
        } else {
            // 1: 低延时
            val options = ClientRoleOptions().apply { this.audienceLatencyLevel = 1 }
            rtcEngine?.setClientRole(clientRole, options)
        }
    }

    internal fun setNoNameAuthWaterMark(filePath: String, vieoMode: VideoMode?) {
        val logger = RtcLog.logger
        logger.v(TAG, "setNoNameAuthWaterMark :: filePath = $filePath, vieoMode = $vieoMode")

        // An unlisted or null mode returns before any watermark is set. The per-mode heights here
        // are then replaced by the role-based height in the apply below.
        val options = when (vieoMode) {
            VideoMode.MODE_3_ROOM -> getOption(360, 432).apply {
                positionInPortraitMode.height = (positionInPortraitMode.width / 0.8333333333333334).toInt()
            }
            VideoMode.MODE_7_ROOM -> getOption(364, 0).apply {
                positionInPortraitMode.height = (positionInPortraitMode.width / 0.8333333333333334).toInt()
            }
            VideoMode.MODE_CALL -> getOption(344, 624)
            else -> return
        }.apply {
            // 主持人的水印高度需要改变
            if (agoraRole == AgoraRole.PRESENT) {
                // Height comes from width and role. For MODE_CALL width 344 it is 344/0.923... =
                // 372 for PRESENT and 344/0.833... = 412 otherwise (toInt truncates). MODE_3_ROOM
                // width 360 gives 390 or 432.
                positionInPortraitMode.height = (positionInPortraitMode.width / 0.9230769230769231).toInt()
            } else {
                positionInPortraitMode.height = (positionInPortraitMode.width / 0.8333333333333334).toInt()
            }
        }
        setWaterMarkFile(filePath, options)
    }

    private fun setSevenYearLiveLayout(vararg uidArray: Int) {
        mChannelConfig?.video?.sevenYearCdnConfig
        val breakRule = isChannelBreakTheRule()

        // Output canvas of 656x700 at 1000 bitrate, 15 fps and GOP 20, with low latency set. The
        // background image gets the same size as the canvas.
        val liveTranscoding = LiveTranscoding().apply {
            width = 656
            height = 700
            // background color
            setBackgroundColor(Color.parseColor("#000000"))
            videoBitrate = 1000
            videoFramerate = 15
            videoGop = 20
            // 低延迟直播
            lowLatency = true
        }
        val agoraBgImg = AgoraImage().apply {
            width = liveTranscoding.width
            height = liveTranscoding.height
        }

        // if chanel invoke breakRule,do not use user transcodingUser and bg img
        if (breakRule) {
            // During a ban only the background image is pushed; no user video is added.
            agoraBgImg.run {
                url = "http://cdn.live.example/live_bg_video7_break_rule.jpg"
            }
            liveTranscoding.addBackgroundImage(agoraBgImg)
            pushToCDN(liveTranscoding)
        } else {
            // image url
            agoraBgImg.url = ((null as String?).toString() + "?t=" + System.currentTimeMillis())

            // An empty uid list returns before any push, so in that case no stream is started.
            if (uidArray.isEmpty()) {
                return
            }
            liveTranscoding.addBackgroundImage(agoraBgImg)
            // Users are placed only for at most seven uids. With more, just the background image
            // is pushed.
            if (uidArray.size <= 7) {
                val publishPresent = LiveTranscoding.TranscodingUser().apply {
                    uid = uidArray[0]
                    x = 0
                    // The host (index 0) starts one third of the way down: 656 * 0.333... = 218.
                    // It spans the full 656 width and 700 - 218 = 482 rows, with zOrder 1. Index 0
                    // is not checked for a positive uid.
                    y = (liveTranscoding.width * 0.3333333333333333).toInt()
                    alpha = 1.0f
                    width = liveTranscoding.width
                    height = liveTranscoding.height - y
                    zOrder = 1
                }
                liveTranscoding.addUser(publishPresent)
                val publishPictureWidth = (liveTranscoding.width * 0.3333333333333333).toInt()
                // Guest tiles are 656 / 3 = 218 wide and 218 / 0.833... = 261 tall.
                val publishPictureHeight = (publishPictureWidth / 0.8333333333333334).toInt()
                for (index in 1 until uidArray.size) {
                    if (uidArray[index] <= 0) {
                        continue
                    }
                    val user = LiveTranscoding.TranscodingUser()
                    user.uid = uidArray[index]
                    // Guests 1-3 sit in a row at y = 218 with x = 0, 218 and 436. Guests 4-6 sit
                    // at y = 218 + 261 = 479. They overlap the host's area, which is why they use
                    // zOrder 2, above the host's 1.
                    when (index) {
                        1 -> {
                            user.x = 0
                            user.y = publishPresent.y
                        }
                        2 -> {
                            user.x = publishPictureWidth
                            user.y = publishPresent.y
                        }
                        3 -> {
                            user.x = publishPictureWidth * 2
                            user.y = publishPresent.y
                        }
                        4 -> {
                            user.x = 0
                            user.y = publishPresent.y + publishPictureHeight
                        }
                        5 -> {
                            user.x = publishPictureWidth
                            user.y = publishPresent.y + publishPictureHeight
                        }
                        6 -> {
                            user.x = publishPictureWidth * 2
                            user.y = publishPresent.y + publishPictureHeight
                        }
                        else -> {
                            // noop
                        }
                    }
                    user.alpha = 1.0f
                    user.width = publishPictureWidth
                    user.height = publishPictureHeight
                    user.zOrder = 2
                    liveTranscoding.addUser(user)
                }
            }
            pushToCDN(liveTranscoding)
        }
    }

    private fun setWaterMarkAsset(
        asset: String, options: WatermarkOptions?
    ) {
        val logger = RtcLog.logger
        logger.v(TAG, "setWaterMarkAsset :: asset = $asset")
        // http assets are downloaded on a GlobalScope IO coroutine, saved as a PNG in cacheDir
        // named by the URL's MD5, and added through setWaterMarkFile, which clears earlier
        // watermarks first. When RtcService.context is null at call time, an http asset falls
        // through to the asset-path branches below.
        if (asset.startsWith("http") && RtcService.context != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // 下载网络水印并保存为本地文件
                val appContext = RtcService.context ?: return@launch
                val bitmap = ImageLoader.customLoadUrlSync(appContext, asset)
                if (bitmap != null) {
                    val file = File(appContext.cacheDir, "${FileMd5Calculator.md5(asset)}.png")
                    file.outputStream().buffered().use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    setWaterMarkFile(file.absolutePath, options)
                }
            }
        } else if (asset.startsWith("assets/")) {
            // A path already starting with assets/ is passed unchanged. Neither asset branch
            // clears existing watermarks before adding.
            rtcEngine?.addVideoWatermark(asset, options)
        } else {
            // A bare name gets a /assets/ prefix, for example live_water_video3_break_rule_v3.png
            // becomes /assets/live_water_video3_break_rule_v3.png.
            rtcEngine?.addVideoWatermark("/" + "assets" + "/" + asset, options)
        }
    }

    private fun setWaterMarkFile(
        filePath: String, options: WatermarkOptions?
    ) {
        val logger = RtcLog.logger

        // Every watermark is cleared before the new one is added, so one call through this method
        // replaces whatever overlays were showing.
        clearWatermark("setWaterMarkFile")
        val code = rtcEngine?.addVideoWatermark(filePath, options)
        logger.v(
            TAG,
            "setWaterMarkFile :: path = $filePath, options width = ${options?.positionInPortraitMode?.width}  options height = ${options?.positionInPortraitMode?.height}" +
                " options x = ${options?.positionInPortraitMode?.x}options y = ${options?.positionInPortraitMode?.y}" + "code = $code"
        )
    }

    override fun adjustAudioMixingVolume(volume: Int) {
        val logger = RtcLog.logger
        logger.v(TAG, "adjustAudioMixingVolume :: volume = $volume")
        rtcEngine?.adjustAudioMixingVolume(volume)
    }

    override fun adjustRecordingSignalVolume(volume: Int) {
        val logger = RtcLog.logger
        logger.v(TAG, "adjustRecordingSignalVolume :: volume = $volume")
        recordSignalVolume = volume
        // While muted (state 1) the volume is only stored. muteLocalAudioStream(false) applies it
        // later, so unmuting does not bring back a volume older than this one.
        if (isLocalAudioMute != 1) {
            rtcEngine?.adjustRecordingSignalVolume(volume)
        }
    }

    override fun changeRole(clientRole: AgoraRole, config: VideoEncoderConfig, enableLocalAudio: Boolean, restartLocalVideo: Boolean ) {
        val logger = RtcLog.logger

        val oldRole = agoraRole
        logger.d(
            TAG,
            "changeRole :: clientRole = $clientRole, isJoinChannelInvoked = $mIsJoinChannelInvoked" +
                " enableLocalAudio = $enableLocalAudio, config = $config"
        )
        // The new role is stored before the engine calls, so the apmTrack common role field and
        // any later pushToCDN see the new role.
        agoraRole = clientRole
        if (oldRole != AgoraRole.AUDIENCE && clientRole == AgoraRole.AUDIENCE) {
            // Stops the CDN push only on a move from host or guest to audience. Passing false
            // keeps pushSuccess as it was.
            removePublishStream(false)
        }
        // 设置角色
        setClientRole(clientRole)

        // Goes through the mute state machine, so if the mic is already in the requested state
        // nothing is sent to the engine and no analytics event is recorded.
        muteLocalAudioStream(!enableLocalAudio, "changeRole")

        if (clientRole != AgoraRole.AUDIENCE) {
            // 开启音频
            rtcEngine?.enableAudio()
            // 开启视频
            if (mChannelConfig?.video?.enable == true) {
                enableVideo(config)
            }
        } else if (isLocalVideoEnabled && restartLocalVideo) {
            // Turns the camera off for a new audience only when restartLocalVideo is set and local
            // video is on.
            enableLocalVideo(false)
        }

        // 角色变换埋点
        apmTrack("/core/rtc/change_role") {
            put("old_role", "$oldRole")
            put("new_role", "$clientRole")
            put("width", "${config.width}")
            put("height", "${config.height}")
            put("frame_rate", "${config.frame_rate}")
        }
    }

    override fun clearBreakRuleListener() {
        breakRuleListeners.clear()
    }

    override fun clearEventHandler() {
        val logger = RtcLog.logger
        logger.debugReport(TAG, "clearEventHandler :: ", true)

        eventHandler.clearHandlers()
    }

    override fun clearWatermark(from: String?) {
        val logger = RtcLog.logger
        logger.v(TAG, "clearWaterMark ::")
        logger.v(TAG, "clearWatermark action = $from")
        rtcEngine?.clearVideoWatermarks()
    }

    override fun createChannelMediaInfo(channelName: String?, token: String?, uid: Int): ChannelMediaInfo? {
        val logger = RtcLog.logger
        logger.v(TAG, "createChannelMediaInfo ::")
        return ChannelMediaInfo(channelName, token, uid)
    }

    override fun createDataStream(reliable: Boolean, ordered: Boolean): Int {
        val logger = RtcLog.logger
        logger.v(TAG, "createDataStream :: reliable = $reliable, ordered = $ordered")
        // A missing engine yields stream id 0 rather than an error code.
        return rtcEngine?.createDataStream(reliable, ordered) ?: 0
    }

    override fun destroy(source: String) {
        val logger = RtcLog.logger
        logger.debugReport(TAG, "destroy ::", true)
        // After this, rtcEngine is null: most methods become no-ops, isEngineLoaded is false and
        // joinChannel returns 5.
        rtcEngine?.destroy()
        rtcEngine = null

        apmTrack("/core/rtc/destroy") {
            put("source", source)
        }
    }

    override fun enableLocalVideo(enable: Boolean) {
        val logger = RtcLog.logger
        // Enabling twice is skipped, but disabling always reaches the engine. That is why
        // leaveChannel can call enableLocalVideo(false) unconditionally.
        if (enable && isLocalVideoEnabled) {
            logger.w(TAG, "enableLocalVideo :: local video already enabled")
        } else {
            logger.infoReport(TAG, "enableLocalVideo :: enable = $enable", true)
            rtcEngine?.enableLocalVideo(enable)
            isLocalVideoEnabled = enable
            apmTrack("/core/rtc/enable_local_video") {
                put("channel_id", mChannelConfig?.channelId.orEmpty())
                put("enable", "$enable")
            }
        }
    }

    override fun enableVideo(config: VideoEncoderConfig?) {
        val logger = RtcLog.logger
        // Follows the channel's video flag, which setEnableVideo can change. With no channel
        // config the flag counts as off and video is disabled on the engine.
        if (mChannelConfig?.video?.enable == true) {
            logger.v(TAG, "enableVideo :: config = $config")
            setVideoEncoderConfig(config)
            rtcEngine?.enableVideo()
            enableLocalVideo(true)
        } else {
            rtcEngine?.disableVideo()
            logger.d(TAG, "enableVideo :: video is disabled for matching room", true)
            apmTrack("/core/rtc/disable_video") { }
        }
    }

    override fun getAudioMixingCurrentPosition(): Int = rtcEngine?.audioMixingCurrentPosition ?: 0

    override fun getAudioMixingDuration(): Int = rtcEngine?.audioMixingDuration ?: 0

    /**
     * Returns 50 when there is no engine.
     */
    override fun getAudioMixingVolume(): Int = rtcEngine?.audioMixingPlayoutVolume ?: 50

    override fun getChannelId(): String? = joinedChannelId

    override fun getDeviceScore(): Int = rtcEngine?.deviceScore ?: 0

    override fun getLogDir(): File = getMLogRootDir()

    override fun getNumId(): Int = mRtcUid

    override fun getRole(): AgoraRole = agoraRole

    override fun getServiceType(): RtcServiceType = rtcServiceType

    override fun getTextureViewEx(uid: Int, channelId: String?): TextureView? {
        val textureView = rtcEngine?.createTextureView(context)
        // Binds a remote uid's view to the named channel using this client's own uid as the local
        // connection. A null channelId is passed as an empty string.
        val ret = rtcEngine?.setupRemoteVideoEx(VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, uid), channelId ?: "", mRtcUid)
        RtcLog.logger.debugReport(
            TAG,
            "getTextureView :: uid = $uid, channelId = $channelId, using for pull, result = $ret",
            true
        )
        return textureView
    }

    override fun getUid(): String = mUserId

    override fun isEnabledCustomVideoCapture(): Boolean {
        return rtcConfig.enableCustomVideoCapture
    }

    override fun isJoinChannelInvoked(): Boolean = mIsJoinChannelInvoked

    override fun isSpeakerphoneEnabled(): Boolean = rtcEngine?.isSpeakerphoneEnabled() ?: false

    override fun isVideoEnabled(): Boolean = mChannelConfig?.video?.enable == true

    /**
     * 加入频道
     *
     * @param channelConfig 频道配置
     * @return 加入结果码
     */
    override fun joinChannel(channelConfig: ChannelConfig): Int {
        val logger = RtcLog.logger

        val clientRole = channelConfig.role
        val channelId = channelConfig.channelId
        // A blank channel id or token is rejected with ERR_INVALID_TOKEN before any state changes.
        // The token itself is only logged masked.
        if (channelId.isBlank() || channelConfig.accessToken.isBlank()) {
            logger.e(
                TAG,
                "joinChannel :: error, channelId or accessToken is not valid : channelId = $channelId, accessToken = " +
                    "${if (channelConfig.accessToken.isBlank()) "" else "***"}  source = ${channelConfig.source}"
            )
            apmTrack("/core/rtc/join_channel") {
                putWhenNotPresent(this, "channel_id", channelId)
                putWhenNotPresent(this, "agora_role", "${channelConfig.role}")
                putWhenNotPresent(this, "uid", "$mRtcUid")
            }
            return Constants.ERR_INVALID_TOKEN
        }
        // Without an engine, for example after destroy, it returns 5 and leaves the channel state
        // untouched.
        if (rtcEngine == null) {
            apmTrack("/core/rtc/join_channel") {
                putWhenNotPresent(this, "channel_id", channelId)
                putWhenNotPresent(this, "agora_role", "${channelConfig.role}")
                putWhenNotPresent(this, "uid", "$mRtcUid")
            }
            logger.e(TAG, "joinChannel :: error, engine is null!")
            return 5
        }
        // Cancelling the previous scope stops any coroutine still running from the last channel,
        // such as a pending pauseVideo mask, before the new one starts.
        try {
            channelScope?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // SupervisorJob keeps one failing child coroutine from cancelling the others. No
        // dispatcher is set here, so callers choose one in launch.
        channelScope =
            CoroutineScope(SupervisorJob() + CoroutineName("Channel-${channelId}"))
        // 保存当前的Channel配置
        mChannelConfig = channelConfig
        agoraRole = channelConfig.role

        apmTrack("/core/rtc/join_channel") {
            put("channel_id", channelConfig.channelId)
            put("agora_role", "${channelConfig.role}")
            put("scenario", "${channelConfig.scenario}")
            put("default_to_speaker", "${channelConfig.defaultToSpeaker}")
            put("source", "${channelConfig.source}")
            put("video_enable", "${channelConfig.video.enable}")
            put("audio_enable", "${channelConfig.audio.enable}")
        }

        logger.i(
            TAG,
            "joinChannel :: channelId = $channelId, config = $channelConfig"
        )

        // Resetting the mute state to 0 makes the later muteLocalAudioStream(mute) call always
        // act, because 1 and 2 both differ from 0.
        pushSuccess = false
        isLocalAudioMute = 0

        // 频道模式: 直播模式
        rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        // When enabled, a frame processor is chosen by processorType ("faceunity" or the default)
        // and sized to the clamped encoder dimensions. getAgoraVideoEncoderConfiguration also
        // writes the clamped input back into mChannelConfig.
        if (RtcService.config.rtcConfig.enablePreProcessor) {
            val processor = if (channelConfig.video.processorType == "faceunity") {
                FaceunityStrategy::class.java
            } else {
                AppService::class.java
            }
            val encoderConfig = channelConfig.video.let { config ->
                VideoEncoderConfig(
                    bitrate = config.bitrate,
                    frame_rate = config.frameRate,
                    width = config.width,
                    height = config.height,
                    pictureWidth = config.pictureWidth,
                    pictureHeight = config.pictureHeight
                )
            }
            val videoEncoderConfig = getAgoraVideoEncoderConfiguration(encoderConfig)
            val videoDimensions = videoEncoderConfig.dimensions
            val videoProcessor =
                RtcVideoFrameProcessor(
                    ProcessorRegistry.createProcessor(
                        processor,
                        channelConfig.scenario,
                        true
                    ),
                    ProcessorSize(videoDimensions.width, videoDimensions.height)
                )
            mVideoProcessor = videoProcessor
            // The observer stays registered until leaveChannel unregisters it and destroys the
            // processor.
            rtcEngine?.registerVideoFrameObserver(videoProcessor)
        }
        rtcEngine?.enableVideo()
        rtcEngine?.enableAudio()

        // 配置视频相关
        channelConfig.video.apply {
            if (enable) {
                // H.265 decode, hardware encode and codec selection are set through raw engine
                // parameters, and only when video is enabled.
                if (enableH265) {
                    rtcEngine?.setParameters("{\"che.video.h265_dec_enable\":true}")
                    // 硬解给1, 可以触发硬编
                    rtcEngine?.setParameters("{\"che.video.hw265_enc_enable\":1}")
                    rtcEngine?.setParameters("{\"che.video.videoCodecIndex\":2}")
                }
                val videoConfig =
                    VideoEncoderConfig(
                        bitrate = bitrate,
                        frame_rate = frameRate,
                        width = width,
                        height = height,
                        pictureWidth = pictureWidth,
                        pictureHeight = pictureHeight
                    )

                setVideoEncoderConfig(videoConfig)
                enableLocalVideo(true)
            } else {
                enableLocalVideo(false)
            }

            // Both blocks depend on the same global flag. The camera capture size comes from
            // pictureWidth and pictureHeight, which can differ from the encoder size.
            if (RtcService.config.rtcConfig.videoEncoderConfig.enableCameraCaptureConfig) {
                rtcEngine?.setParameters("{\"engine.video.enable_hw_decoder\": true}")
            }

            if (RtcService.config.rtcConfig.videoEncoderConfig.enableCameraCaptureConfig) {
                // facing 0 selects the front camera; any other value selects the rear one.
                val cameraConfig =
                    CameraCapturerConfiguration(
                        if (facing == 0) {
                            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                        } else {
                            CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
                        },
                        CameraCapturerConfiguration.CaptureFormat().apply {
                            this.width = pictureWidth
                            this.height = pictureHeight
                            this.fps = frameRate
                        }
                    )
                rtcEngine?.setCameraCapturerConfiguration(cameraConfig)
            }
        }

        // 配置音频相关
        channelConfig.audio.apply {
            if (enable) {
                rtcEngine?.enableLocalAudio(true)
                // Recording volume is set to 200 first. When mute is false, the next call runs the
                // unmute branch and reapplies recordSignalVolume, 100 by default, so that value is
                // the one left in effect.
                rtcEngine?.adjustRecordingSignalVolume(200)
                muteLocalAudioStream(mute)
                rtcEngine?.setAudioProfileForDevice(profile.value, scenario.value)
            } else {
                rtcEngine?.enableLocalAudio(false)
            }
        }

        rtcEngine?.enableAudioVolumeIndication(255, 3, true)

        // 是否是主播角色
        rtcEngine?.setRole(clientRole)

        // 是否使用扬声器
        rtcEngine?.setDefaultAudioRouteToSpeakerphone(channelConfig.defaultToSpeaker)

        // 加入频道
        val joinChannelResult = rtcEngine?.joinChannel(channelConfig.accessToken, channelId, null, mRtcUid)

        // joinedChannelId and mIsJoinChannelInvoked are set only on result 0. A null result,
        // meaning no engine, also counts as not joined.
        if (joinChannelResult != null && joinChannelResult == 0) {
            joinedChannelId = channelId
        }
        mIsJoinChannelInvoked = (joinChannelResult != null && joinChannelResult == 0)

        logger.v(
            TAG,
            "joinChannel :: result = $joinChannelResult, uid = $mRtcUid, channelId = $channelId, token = ***" +
                "  source = ${channelConfig.source}, facing = ${channelConfig.video.facing}"
        )

        // The monitor value is "0" for success and "1" for any other or missing result. The raw
        // code is sent separately.
        Analytics.monitor().trackApmMonitor("agora_monitor", "join_channel_code", if (joinChannelResult == null || joinChannelResult != 0) "1" else "0") {
            put("role", "${channelConfig.role}")
            put("channel_id", channelId)
            put("uid", "$mRtcUid")
            put("code", "$joinChannelResult")
        }
        // Returns -1 when the engine disappeared during setup. Other values are the engine's join
        // code.
        return joinChannelResult ?: -1
    }

    /**
     * 多频道加入频道
     *
     * @param token String?
     * @param channelId String?
     * @param clientRole AgoraRole
     * @param source String
     * @param callback RtcEventListener2?
     */
    override fun joinChannelEx(
        token: String?, channelId: String?, clientRole: AgoraRole, source: String, callback: RtcEventListener2?
    ) {
        // Turns video on and audio off on the whole engine before joining the extra channel, which
        // also affects the main channel.
        rtcEngine?.enableVideo()
        rtcEngine?.disableAudio()
        val ret = rtcEngine?.joinChannelEx(
            token ?: "",
            channelId ?: "",
            mRtcUid,
            clientRole.value,
            callback
        )
        apmTrack("/core/rtc/create_rtc_channel") {
            put("channel_id", "$channelId")
            put("agora_role", "$clientRole")
            put("source", source)
            put("ret", "$ret")
        }
    }

    override fun leaveChannel() {
        val logger = RtcLog.logger
        logger.verboseReport(
            TAG,
            "leaveChannel :: mainThread = ${AppUtils.isHostPackage(context)}, channelId = ${mChannelConfig?.channelId}",
            true
        )
        // 已加入频道时才上报
        if (isJoinChannelInvoked()) {
            // The leave event is sent only when the last join returned 0.
            Analytics.tracker().track("/core/rtc/leave_channel") {
                put("rtc_type", rtcServiceType.getCode())
                put("channel_id", mChannelConfig?.channelId.orEmpty())
                put("uid", "$mRtcUid")
                put("role", "${agoraRole.value}")
                put("enable_video", "${isVideoEnabled()}")
                put("thread", Thread.currentThread().name)
            }
        }
        // The frame observer is unregistered before the processor is destroyed, so the engine
        // stops calling into it first.
        rtcEngine?.registerVideoFrameObserver(null)
        mVideoProcessor?.destroy()
        mVideoProcessor = null
        try {
            // Cancelling the scope stops a pending pauseVideo, so its delayed mute cannot hit a
            // later session.
            channelScope?.cancel()
        } catch (e: Exception) {
            // ignore
        }
        channelScope = null
        val leaveChannelResult = rtcEngine?.leaveChannel()
        // joinedChannelId is cleared only when the engine reports success, but
        // mIsJoinChannelInvoked is cleared regardless.
        if (leaveChannelResult != null && leaveChannelResult == 0) {
            joinedChannelId = null
        }
        mIsJoinChannelInvoked = false
        // Stops the CDN push while mChannelConfig still holds the push URL. Clearing the config
        // first would leave nothing to stop.
        removePublishStream()
        rtcEngine?.disableAudio()
        rtcEngine?.disableVideo()
        logger.i(
            TAG,
            "rtc_engine :: leaveChannel :: code = $leaveChannelResult"
        )
        // Still reads mChannelConfig for the channel id, so it has to run before the config is
        // cleared below.
        Analytics.monitor().trackApmMonitor("agora_monitor", "leave_channel_code", "$leaveChannelResult") {
            put("channel_id", mChannelConfig?.channelId.orEmpty())
        }

        // From here on isVideoEnabled is false, and enableVideo disables video until the next
        // join.
        mChannelConfig = null
        // 默认关闭视频
        enableLocalVideo(false)
        mIsJoinChannelInvoked = false
        breakRuleWaterAdded = false
        breakRuleTime = 0
        breakRuleImageUrl = null
        isLocalAudioMute = 0
        // Break-rule timing, the watermark flag, the image URL, the mute state and the recording
        // volume all go back to their defaults. breakRuleBanPeriod keeps its last value.
        recordSignalVolume = 100
    }

    override fun leaveChannelEx(channelId: String?) {
        val ret = rtcEngine?.leaveChannelEx(channelId ?: "", mRtcUid)
        apmTrack("/core/rtc/leave_rtc_channel") {
            put("channel_id", "$channelId")
            put("ret", "$ret")
        }
    }

    override fun muteAllRemoteAudioStream(mute: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(mute)
    }

    override fun muteAllRemoteVideoStream(mute: Boolean) {
        rtcEngine?.muteAllRemoteVideoStreams(mute)
    }

    override fun muteLocalAudioStream(mute: Boolean, source: String?): Boolean {
        val logger = RtcLog.logger
        // Mute state: 0 after join or leave, 1 muted, 2 open. A request matching the current state
        // returns false without calling the engine.
        val newAudioMute = if (mute) 1 else 2
        if (newAudioMute != isLocalAudioMute) {
            isLocalAudioMute = newAudioMute
            logger.v(TAG, "muteLocalAudioStream :: mute = $mute source = $source")
            if (newAudioMute == 2) {
                // 打开麦克风时恢复录音音量
                rtcEngine?.adjustRecordingSignalVolume(recordSignalVolume)
                // Opening the mic reapplies the stored recording volume and publishes mixed music
                // at 100. Muting sets the music publish volume to 0, so music is not sent either.
                rtcEngine?.adjustAudioMixingPublishVolume(100)
            } else {
                rtcEngine?.adjustAudioMixingPublishVolume(0)
            }
            val result = rtcEngine?.muteRecordingSignal(mute)
            apmTrack("/core/rtc/mute_local_audio") {
                put("mute", "$mute")
                putWhenNotPresent(this, "agora_role", getRole())
                putWhenNotPresent(this, "action", "$source")
                putWhenNotPresent(this, "channel_id", getChannelId().orEmpty())
            }
            // True only when muteRecordingSignal returned 0. A null engine returns false even
            // though the state was updated.
            return result != null && result == 0
        } else {
            return false
        }
    }

    override fun muteLocalVideoStream(mute: Boolean) {
        // Ignored while local video is off, so pauseVideo and resumeVideo have no effect on the
        // engine before video is enabled.
        if (isLocalVideoEnabled) {
            RtcLog.logger.v(TAG, "muteLocalVideoStream :: mute = $mute")
            rtcEngine?.muteLocalVideoStream(mute)
        }
    }

    override fun muteRemoteAudioStream(uid: Int, mute: Boolean) {
        rtcEngine?.muteRemoteAudioStream(uid, mute)
    }

    override fun pauseAudioMixing() {
        RtcLog.logger.d(TAG, "pauseAudioMixing ::")
        rtcEngine?.pauseAudioMixing()
    }

    /**
     * 添加背景遮罩，1秒后若仍在后台则停止推送本地视频
     */
    override fun pauseVideo() {
        val logger = RtcLog.logger
        val videoUrl = mChannelConfig?.video?.backgroundPlaceholderUrl ?: ""

        // With a placeholder URL, the mask work runs in channelScope. When no channel scope
        // exists, nothing happens, not even the mute. Without a URL the camera stream is muted at
        // once.
        if (!videoUrl.isBlank()) {
            channelScope?.launch(Dispatchers.IO) {
                val maskPath = getBackgroundVideoMask(videoUrl)
                val ret = rtcEngine?.run {
                    val waterMarkOptions = WatermarkOptions()
                    waterMarkOptions.visibleInPreview = true
                    waterMarkOptions.positionInPortraitMode.x = 0
                    waterMarkOptions.positionInPortraitMode.y = 0
                    // The mask covers the frame at the channel's encoder size, or 320x320 when no
                    // size is set. It is added without clearing other watermarks.
                    waterMarkOptions.positionInPortraitMode.width = mChannelConfig?.video?.width ?: 320
                    waterMarkOptions.positionInPortraitMode.height = mChannelConfig?.video?.height ?: 320
                    this.addVideoWatermark(maskPath, waterMarkOptions)
                }
                logger.d(
                    TAG,
                    "pauseVideo :: url = $videoUrl, mask = $maskPath, ret = $ret"
                )

                // 停留了一段时间才做关闭摄像头的处理
                delay(1_000)
                // After 1000 ms, the stream is muted only if the app is still in the background. A
                // quick return to the foreground keeps it live with just the mask shown.
                if (!RtcService.isForeground) {
                    muteLocalVideoStream(true)
                }
            }
        } else {
            logger.d(TAG, "pauseVideo :: no mask")
            muteLocalVideoStream(true)
        }
    }

    override fun playApplaud(loopCount: Int, publish: Boolean) {
        RtcLog.logger.v(TAG, "playApplaud :: loopCount = $loopCount, publish = $publish")
        // Applause uses sound id 10003 and laughter uses 10002, so each can be controlled
        // separately by id.
        playEffect(10003, "/assets/applause.mp3", loopCount, publish)
    }

    override fun playEffect(soundId: Int, filePath: String?, loopCount: Int, publish: Boolean) {
        RtcLog.logger.d(
            TAG,
            "playEffect :: soundId = $soundId, filePath = $filePath, loopCount = $loopCount, publish = $publish"
        )
        // Pitch, pan and gain are passed as fixed values (1.0, 0.0, 100.0). Only the loop count
        // and publish flag come from the caller.
        rtcEngine?.playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, publish)
    }

    override fun playLaugh(loopCount: Int, publish: Boolean) {
        RtcLog.logger.v(TAG, "playLaugh :: loopCount = $loopCount, publish = $publish")
        playEffect(10002, "/assets/laughter.mp3", loopCount, publish)
    }

    override fun playMusic(filePath: String?, playbackTime: Int) {
        val logger = RtcLog.logger
        // A null engine or an empty path only logs an error.
        if (rtcEngine == null || TextUtils.isEmpty(filePath)) {
            logger.e(TAG, "playMusic :: error, something wrong, filePath = $filePath")
        } else {
            logger.d(TAG, "playMusic :: filePath = $filePath")
            rtcEngine?.startAudioMixingFile(filePath, false, false, 1, playbackTime)
        }
    }

    override fun pushVideoFrame(frame: VideoFrame2) {
        val logger = RtcLog.logger
        // Frames are dropped until a join has returned 0. A null engine result is logged as a
        // failure.
        if (!isJoinChannelInvoked()) {
            logger.v(TAG, "pushVideoFrame :: not joined : frame = $frame")
            return
        }
        rtcEngine?.pushVideoFrame(frame).also {
            if (it == true) {
                logger.v(TAG, "pushVideoFrame :: success : frame = $frame")
            } else {
                logger.d(TAG, "pushVideoFrame :: failed : frame = $frame")
            }
        }
    }

    override fun registerBreakRuleListener(listener: BreakRuleListener) {
        // Replacement rather than adding: the existing listener at index 0 is dropped, so only the
        // newest listener is notified.
        if (breakRuleListeners.size >= 1) {
            breakRuleListeners.removeAt(0)
        }
        breakRuleListeners.add(listener)
    }

    override fun registerEventHandler(b: RtcEventListener?) {
        RtcLog.logger.debugReport(TAG, "registerEventHandler :: handler = $b", true)
        // A null handler is ignored.
        b?.let { eventHandler.addHandler(it) }
    }

    /**
     * 停止CDN推流
     */
    override fun removePublishStream(resetPublishState: Boolean) {
        val logger = RtcLog.logger
        logger.d(
            TAG,
            "removePublishStream :: pushUrl = ${mChannelConfig?.pushUrl}, agoraRole = $agoraRole, pushSuccess = $pushSuccess"
        )
        apmTrack("/core/rtc/remove_publish_stream") {
            put("push_url", "${mChannelConfig?.pushUrl}")
            put("old_push_success", "$pushSuccess")
            put("reset_publish_state", "$resetPublishState")
        }
        // The RTMP stop is sent only when a push had succeeded and the push URL is non-empty.
        if (pushSuccess) {
            val pushUrl = mChannelConfig?.pushUrl
            if (!isNullOrEmpty(pushUrl)) {
                val result = rtcEngine?.stopRtmpStream(mChannelConfig?.pushUrl ?: "")
                logger.infoReport(
                    TAG,
                    "removePublishStream : url = ${mChannelConfig?.pushUrl}, result = $result", true
                )
            }
        }
        // With resetPublishState false the flag stays true, so pushToCDN will not push again until
        // something resets it.
        if (resetPublishState) {
            pushSuccess = false
        }
    }

    /**
     * 重置AgoraManager的参数
     */
    override fun resetAgoraManagerParams() {
        RtcLog.logger.debugReport(TAG, "resetAgoraManagerParams ::", true)
        // Only stops the push and clears the join flag. Channel config, role and engine state are
        // left as they are.
        removePublishStream()
        mIsJoinChannelInvoked = false
    }

    /**
     * 重置音频会话
     */
    override fun resetAudio() {
        RtcLog.logger.v(TAG, "resetAudio ::")
        // Disabling and then enabling audio restarts the engine's audio module.
        rtcEngine?.disableAudio()
        rtcEngine?.enableAudio()
    }

    override fun resumeAudioMixing() {
        RtcLog.logger.d(TAG, "resumeAudioMixing ::")
        rtcEngine?.resumeAudioMixing()
    }

    override fun resumeVideo() {
        muteLocalVideoStream(false)
        // Clears every video watermark, including break-rule and NoNameAuth overlays, not only the
        // pauseVideo mask.
        val clearMask = rtcEngine?.clearVideoWatermarks()
        RtcLog.logger.d(TAG, "resumeVideo :: clearMask = $clearMask")
    }

    override fun sendStreamMessage(streamId: Int, data: ByteArray) {
        RtcLog.logger.v(TAG, "sendStreamMessage :: streamId = $streamId")
        rtcEngine?.sendStreamMessage(streamId, data)
    }

    override fun setChannelBreakTheRule() {
        RtcLog.logger.v(TAG, "setChannelBreakTheRule :: ")
        // 记录违规时间
        breakRuleTime = System.currentTimeMillis()
        // An empty uid list reaches setVideoCompositingLayout, which, when joined, refreshes the
        // break-rule watermark and notifies listeners. It does nothing when no join has succeeded.
        setVideoCompositingLayout(intArrayOf())
    }

    override fun setEnableVideo(enableVideo: Boolean) {
        RtcLog.logger.v(TAG, "setEnableVideo :: enable = $enableVideo")
        // Has no effect when there is no channel config. The next join replaces the flag with the
        // new config's value.
        mChannelConfig?.video?.enable = enableVideo
    }

    override fun setIsPlayAudioMixing(isPlay: Boolean) {
        RtcLog.logger.v(TAG, "setIsPlayAudioMixing :: isPlay = $isPlay")
    }

    override fun setLocalVoiceReverbPreset(voiceReverbPreset: Int) {
        RtcLog.logger.v(TAG, "setLocalVoiceReverbPreset :: preset = $voiceReverbPreset")
        rtcEngine?.setLocalVoiceReverbPreset(voiceReverbPreset)
    }

    override fun setNoNameAuth(vieoMode: VideoMode?, url: String?) {
        val logger = RtcLog.logger
        logger.v(TAG, "setNoNameAUth :: legacy method, videoMode = $vieoMode, url = $url")
        // Each mode has its own cached file name in cacheDir. Other or null modes return before
        // anything is drawn.
        val noNameAuthPath = when (vieoMode) {
            VideoMode.MODE_3_ROOM -> "live_water_video_3_no_name_auth_temp.png"
            VideoMode.MODE_7_ROOM -> "live_water_video_7_no_name_auth_temp.png"
            VideoMode.MODE_CALL -> "live_water_video_call_no_name_auth_temp.png"
            else -> return
        }
        val noNameAuhFile = File(context.cacheDir, noNameAuthPath)
        // Shows the last composed avatar image when one exists, otherwise the plain bundled image,
        // until the new avatar below is ready.
        if (noNameAuhFile.exists()) {
            setNoNameAuthWaterMark(noNameAuhFile.absolutePath, vieoMode)
        } else {
            setNoNameAuthWaterMark("/assets/" + "live_water_video_no_name_auth.png", vieoMode)
        }

        // The avatar is drawn into a copy of the bundled base image. A null resource, for example
        // a failed load, leaves the watermark set above in place.
        ImageLoader.customLoadUrl(context, url, 0, 0, true) { resource ->
            // 在无名认证底图上绘制头像并保存为水印文件
            if (resource != null) {
                try {
                    val realRoomBg =
                        context.assets.open("live_water_video_no_name_auth.png").use { BitmapFactory.decodeStream(it) }
                    val width = realRoomBg.width
                    val height = realRoomBg.height
                    val totalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(totalBitmap)
                    canvas.drawBitmap(realRoomBg, 0f, 0f, Paint())
                    val p = Paint()
                    // Positions scale with the base image size. For a 207x248 base the center is
                    // (103, 96), the avatar radius is 50 and the backing circle radius is 55,
                    // leaving a 5-pixel ring around the avatar.
                    val avatarCenter = Point(width / 2, height * 96 / 248)
                    val avatarRadius = width * 50 / 207.0f
                    val startH = avatarCenter.y - avatarRadius
                    val startW = avatarCenter.x - avatarRadius
                    p.style = Paint.Style.FILL
                    p.color = Color.parseColor("#FF50E3C2")
                    canvas.drawCircle(avatarCenter.x.toFloat(), avatarCenter.y.toFloat(), (width * 55 / 207.0f), p)
                    val matrix = Matrix()
                    // Scales the loaded avatar to a square of side 2 * radius. For a 100x100
                    // resource and radius 50 the scale is 1.0, and a 200x200 one is halved.
                    matrix.preScale(
                        (avatarRadius * 2) / resource.width,
                        (avatarRadius * 2) / resource.height
                    )
                    val resizedBitmap = Bitmap.createBitmap(
                        resource, 0, 0, resource.width, resource.height, matrix, false
                    )
                    canvas.drawBitmap(resizedBitmap, startW, startH, Paint())
                    // The file is deleted and created again before writing, so the cached file
                    // never holds the old image's data mixed with the new one.
                    val file = File(context.cacheDir, noNameAuthPath)
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    FileOutputStream(file).use { totalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    totalBitmap.recycle()
                    resizedBitmap.recycle()
                    // The finished file and mode are handed to WatermarkLambda through
                    // ThreadUtils.runDelayed, outside the image loader callback.
                    ThreadUtils.runDelayed(block = WatermarkLambda(this@RtcServiceImpl, file, vieoMode)::invoke)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setNumId(numId: Int) {
        RtcLog.logger.debugReport(
            TAG,
            "rtc_numid -> setNumId :: mRtcUid = $mRtcUid, numId = $numId", true
        )

        // Only fills an unset uid (0). setUid always overwrites mRtcUid, so a numId given after a
        // successful setUid is ignored.
        if (mRtcUid == 0) {
            mRtcUid = numId
        }
    }

    override fun setPushUrl(url: String?) {
        RtcLog.logger.v(TAG, "setPushUrl :: url = $url")
        // Null or empty URLs are ignored, as is any URL given while no channel config exists.
        if (!TextUtils.isEmpty(url)) {
            mChannelConfig?.pushUrl = url ?: ""
        }
    }

    override fun setUid(uid: String) {
        mUserId = uid
        // mRtcUid becomes the decrypted text parsed as Int. A null result or non-numeric text sets
        // it to 0, which lets a later setNumId fill it.
        val numIdString = AesCrypto.decryptWithKeyIv(uid, AesCrypto.KeyIv.DefaultKeyIv)
        mRtcUid = numIdString?.toIntOrNull() ?: 0
        RtcLog.logger.debugReport(
            TAG,
            "rtc_numid -> setUid :: mUserId = $mUserId, rtcUid = $mRtcUid", true
        )
        apmTrack("/core/rtc/set_uid") {
            put("uid", uid)
        }
    }

    override fun setVideoCompositingLayout(uidArray: IntArray, pushUrl: String?) {
        // A null pushUrl stores an empty string, which removePublishStream treats as no URL.
        mChannelConfig?.pushUrl = pushUrl ?: ""
        setVideoCompositingLayout(uidArray)
    }

    override fun setVideoEncoderConfig(config: VideoEncoderConfig?) {
        // The input is clamped to the supported ranges before being sent, and it may also change
        // mChannelConfig's video size and rate.
        val usedConfig = getAgoraVideoEncoderConfiguration(config)
        RtcLog.logger.v(
            TAG,
            "setVideoEncoderConfigInternal :: input = $config, output = (${usedConfig.dimensions.width}" +
                "xheight = ${usedConfig.dimensions.height},fps:${usedConfig.frameRate},bitrate:${usedConfig.bitrate},mirror:${usedConfig.mirrorMode})"
        )
        rtcEngine?.setVideoEncoderConfiguration(usedConfig)
    }

    override fun startAudioMixing(filePath: String?, loopback: Boolean, replace: Boolean, cycle: Int) {
        RtcLog.logger.d(
            TAG,
            "startAudioMixing :: filePath = $filePath, loopBack = $loopback, replace = $replace, cycle = $cycle"
        )
        rtcEngine?.startAudioMixing(filePath, loopback, replace, cycle)
    }

    override fun startChannelMediaRelay(src: ChannelMediaInfo?, dest: ChannelMediaInfo?): Int {
        RtcLog.logger.verboseReport(TAG, "startChannelMediaReplay ::", true)
        // Returns -1 when either side is null or there is no engine. The destination is keyed by
        // its own channelName.
        if (src != null && dest != null) {
            val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration()
            // srcInfo：源主播频道的信息
            channelMediaRelayConfiguration.setSrcChannelInfo(src)
            // destInfo：目标主播频道的信息
            channelMediaRelayConfiguration.setDestChannelInfo(dest.channelName, dest)
            return rtcEngine?.startChannelMediaRelay(channelMediaRelayConfiguration) ?: -1
        }
        return -1
    }

    override fun stopAudioMixing() {
        RtcLog.logger.d(TAG, "stopAudioMixing ::")
        rtcEngine?.stopAudioMixing()
    }

    override fun stopChannelMediaRelay() {
        RtcLog.logger.verboseReport(TAG, "stopChannelMediaRelay ::", true)
        rtcEngine?.stopChannelMediaRelay()
    }

    override fun stopMusic() {
        RtcLog.logger.d(TAG, "stopMusic ::")
        rtcEngine?.stopAudioMixing()
    }

    override fun switchCamera(): Boolean {
        val switchCameraResult = rtcEngine?.switchCamera()
        // Like switchSpeakerPhone below, only an engine result of 0 counts as success.
        return switchCameraResult != null && switchCameraResult == 0
    }

    override fun switchMusicType(path: String, playbackTime: Int) {
        RtcLog.logger.d(TAG, "switchMusicType :: path = $path, position = $playbackTime")
        rtcEngine?.switchMusicType(path, playbackTime)
    }

    override fun switchSpeakerPhone(enabled: Boolean): Boolean {
        RtcLog.logger.v(TAG, "switchSpeakerPhone :: enable = $enabled")
        val result = rtcEngine?.setEnableSpeakerphone(enabled)
        return result != null && result == 0
    }

    override fun unRegisterBreakRuleListener(listener: BreakRuleListener) {
        breakRuleListeners.remove(listener)
    }

    override fun unRegisterEventHandler(b: RtcEventListener?) {
        RtcLog.logger.debugReport(TAG, "unRegisterEventHandler :: handler = $b", true)
        b?.let { eventHandler.removeHandler(it) }
    }

    /**
     * 获取TextureView
     * 本地用户走本地预览，远端用户走拉流渲染
     *
     * @param uid Int
     * @param account String?
     * @return TextureView?
     */
    override fun getTextureView(uid: Int, account: String?): TextureView? {
        val logger = RtcLog.logger
        val textureView: TextureView?
        if (uid == mRtcUid) {
            // The local uid gets a new TextureView with local preview and mirror mode 2. Any other
            // uid gets an engine-created view bound as remote video, and that view is null when
            // there is no engine.
            textureView = TextureView(context).apply {
                // Render the local stream on the screen
                val localCanvas = VideoCanvas(
                    this, Constants.RENDER_MODE_HIDDEN, uid
                )
                // 2: 关闭镜像
                localCanvas.mirrorMode = 2
                val ret: Int? = rtcEngine?.setupLocalVideo(localCanvas)
                logger.debugReport(
                    TAG,
                    "getTextureView :: uid = $uid, channelId = $account" + " ret = $ret", true
                )
            }
        } else {
            // Render remote user
            textureView = rtcEngine?.createTextureView(context)

            // Setup remote video to render
            val ret: Int? = rtcEngine?.setupRemoteVideo(
                VideoCanvas(
                    textureView, Constants.RENDER_MODE_HIDDEN, uid
                )
            )
            logger.debugReport(
                TAG,
                "getTextureView :: uid = $uid, channelId = $account, using for pull, result = $ret",
                true
            )
        }
        apmTrack("/core/rtc/get_texture_view") {
            put("interact_uid", "$uid")
        }
        return textureView
    }

    override fun setVideoCompositingLayout(uidArray: IntArray) {
        val logger = RtcLog.logger
        logger.debugReport(
            TAG,
            "setVideoCompositingLayout :: mIsJoinChannelInvoked = $mIsJoinChannelInvoked, agoraRole = $agoraRole, " +
                "pushurl = ${mChannelConfig?.pushUrl}", true
        )
        // Does nothing until a join has returned 0.
        if (!mIsJoinChannelInvoked) {
            return
        }
        // The watermark is refreshed before listeners are notified, so they see the break-rule
        // state that the watermark now shows.
        resetBreakRuleWaterMask()
        breakRuleListeners.forEach { it.onBreakRuleChanged(isChannelBreakTheRule()) }
        if (AgoraRole.PRESENT == agoraRole) {
            mChannelConfig?.video?.sevenYearCdnConfig
            mChannelConfig?.audio?.cdnConfig
        }
    }

    override fun setChannelBreakTheRule(context: Context?, msg: SuspendInfo?) {
        RtcLog.logger.v(TAG, "setChannelBreakTheRule :: msg = $msg")
        // A null message keeps the current ban period but still clears the image URL, so the
        // bundled break-rule image is used.
        breakRuleBanPeriod = msg?.ban_peroid ?: breakRuleBanPeriod
        breakRuleImageUrl = msg?.img_url
        // Records the ban start and refreshes the layout through the no-argument overload.
        setChannelBreakTheRule()
        if (agoraRole != AgoraRole.PRESENT || msg == null || TextUtils.isEmpty(msg.msg)) return
        msg.msg
    }

    override fun playMusic(filePath: String?, publish: Boolean) {
        val logger = RtcLog.logger
        // A null or blank path only logs a warning. Otherwise the file is mixed once, with publish
        // passed as the loopback flag.
        if (filePath == null || filePath.isBlank()) {
            logger.w(TAG, "playMusic :: path is empty")
        } else {
            logger.d(TAG, "playMusic :: path = $filePath, loopBack = $publish")
            rtcEngine?.startAudioMixing(filePath, publish, false, 1)
        }
    }

    private suspend fun applyWaterMarkAsset(path: String, watermarkOptions: WatermarkOptions) {
        // The path is loaded as an image first. If that yields no bitmap, the path is handed
        // straight to the engine on the main thread.
        val bitmap = ImageLoader.customLoadUrlSync(RtcService.context, path)
        RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: bitmap is null = ${bitmap == null}")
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
                // Every call writes to the same filesDir/download/video_watermark.png, so each new
                // watermark overwrites the previous image file.
                val path = File(file, "video_watermark.png")
                if (!path.exists()) {
                    path.createNewFile()
                }

                RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: file exists = ${path.exists()}")
                outputStream = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                RtcLog.i(TAG, "video_watermark -> setWaterMarkAsset :: absolutePath = ${path.absolutePath}")
                // The watermark is added on the main thread without clearing earlier ones. Errors
                // while writing are only logged.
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
        // Returns the compress result, true when the PNG was written to the file.
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))
    }
}
