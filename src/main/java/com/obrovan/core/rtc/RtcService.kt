/*
 * Keeps one process-wide holder for up to two lazily built RTC engines, one for ZEGO and one for
 * AGORA, and returns them to callers by a type code. getInstance builds and caches an engine,
 * records which type was last asked for, and pushes the stored uid and its derived numeric id into
 * it. login updates both the stored uid and any engine already built, so it may run before or
 * after getInstance. The app foreground and background hooks pause and resume video on the AGORA
 * engine only, and destroy drops both engines so the next request builds fresh ones.
 */
package com.obrovan.core.rtc

import android.app.Application
import android.content.Context
import analytics.Analytics
import app.lifecycle.AppForegroundCallbacks
import app.util2.AesCrypto
import com.obrovan.core.rtc.constant.RtcServiceType
import com.obrovan.core.rtc.service.IRtcService
import com.obrovan.core.rtc.service.RtcServiceImpl
import rtc.RtcLog
import rtc.config.RtcConfig
import rtc.engine.RtcEventDispatcher
import strings.StringUtils
import text.isNullOrEmpty
import java.lang.ref.WeakReference

object RtcService: AppForegroundCallbacks() {
    private val TAG = RtcService::class.java.simpleName

    /**
     * Shared by every engine built later; config and initialize mutate this same object rather
     * than replacing it.
     */
    internal var config: Config = Config()

    private var rtcServiceType = RtcServiceType.AGORA

    @Volatile
    private var agoraInstance: IRtcService? = null

    @Volatile
    private var zegoInstance: IRtcService? = null

    private val mHandler = RtcEventDispatcher()

    /**
     * Empty until login runs, so an engine built before login first gets an empty uid and no
     * numeric id.
     */
    private var mUid: String = ""

    var currentRtc:String? = null
    /**
     * Returns null before initialize runs, or once the referent is gone.
     */
    val context :Context?
        get() {
            return mContextRef?.get()
        }

    private var mContextRef:WeakReference<Context>? = null

    @JvmStatic
    @JvmOverloads
    fun destroy(source: String = "") {
        RtcLog.f(TAG, "destroy ::", true)
            agoraInstance?.destroy(source)
        agoraInstance = null
        zegoInstance?.destroy()
        zegoInstance = null
    }


    @JvmStatic
    @JvmOverloads
    fun getInstance(context: Context, rtc: String,index:Int = 0): IRtcService? {
        currentRtc = rtc
        val rtcType = RtcServiceType.ZEGO
        return if (rtcType.getCode() == rtc) {
            if (zegoInstance == null) {
                RtcLog.i(TAG, "getInstance :: create ZEGO engine")
                zegoInstance = RtcServiceImpl(context, mHandler, rtcType, config.rtcConfig)
                zegoInstance?.setUid(mUid)
                // Runs after setUid so the new engine also receives the numeric id derived from
                // the current uid.
                setNumId()
            }
            rtcServiceType = rtcType

            zegoInstance

        } else {
            if (agoraInstance == null) {
                RtcLog.i(TAG, "getInstance :: create AGORA engine")
                agoraInstance = RtcServiceImpl(context,mHandler, RtcServiceType.AGORA, config.rtcConfig)
                agoraInstance?.setUid(mUid)
                setNumId()
            }
            rtcServiceType = RtcServiceType.AGORA

            agoraInstance
        }
    }

    @JvmStatic
    fun getSharedInstance(): IRtcService? {
        return if (currentRtc == RtcServiceType.ZEGO.getCode()) {
            zegoInstance
        }else if(currentRtc == RtcServiceType.AGORA.getCode()) {
            agoraInstance
        }else{
            agoraInstance
        }
    }

    @JvmStatic
    fun login(uid: String) {
        RtcLog.i(TAG, "login :: uid = $uid")
        Analytics.tracker().track("/core/rtc/login") {
            put("uid", uid)
        }
        mUid = uid
        zegoInstance?.setUid(uid)
        agoraInstance?.setUid(uid)
        // Re-derives the numeric id, because it depends on the uid that just changed.
        setNumId()
    }

    // Derives the numeric member id from the uid using the configured member key and IV
    private fun setNumId() {
        RtcLog.i(
            TAG, "rtc_numid -> setNumId :: mUid = " + mUid
        )
        // Skips entirely when the uid, key or IV is null or empty.
        if (!isNullOrEmpty(mUid) && !isNullOrEmpty(config.memberKey)
            && !isNullOrEmpty(config.memberIv))
        {
            // Decrypts the uid and parses the result as an integer; a null decrypt or a
            // non-numeric result becomes 0. For example, a decrypted "123" gives numId 123, which
            // both existing engines receive.
            val numId = AesCrypto.decrypt(mUid,
                    config.memberKey ?: "", config.memberIv ?: "")
                ?.let { StringUtils.toIntOrNull(it) }
                ?: 0
            RtcLog.i(TAG, "rtc_numid -> setNumId :: numId = $numId")
            // Zero marks a failed derivation, so the engines keep any id they already had.
            if (numId != 0) {
                zegoInstance?.setNumId(numId)
                agoraInstance?.setNumId(numId)
            }
        }
    }

    fun config(init: Config.() -> Unit) {
        // Applies the lambda to the existing Config, so repeated calls add up rather than reset
        // the fields.
        config.init()
        if (config.debug) {
            RtcLog.v(TAG, "config :: config = $config")
        }
    }

    fun initialize(application: Application, init: Config.() -> Unit) {
        mContextRef = WeakReference<Context>(application)
        config(init)
        if (config.debug) {
            RtcLog.i(TAG, "initialize :: config = $config")
        }
    }

    override fun onAppBackground() {
        // Nothing happens while no AGORA engine exists; a ZEGO engine is never paused here.
        if (agoraInstance == null) return

        RtcLog.d(TAG, "onAppForeground ::")
        val muteBgConfig = config.rtcConfig.muteRtcVideoInBackground
        val muteSession = config.rtcConfig.muteRtcVideoInBackground
        agoraInstance?.pauseVideo()
        Analytics.tracker().track("/core/rtc/background",  {
            put("mute_config_enabled", "$muteBgConfig")
        })
    }

    override fun onAppForeground() {
        if (agoraInstance == null) return

        RtcLog.d(TAG, "onAppForeground ::");
        val muteBgConfig = config.rtcConfig.muteRtcVideoInBackground;
        val muteSession = config.rtcConfig.muteRtcVideoInBackground;
        agoraInstance?.resumeVideo()
        Analytics.tracker().track("/core/rtc/foreground",  {
            put("mute_config_enabled",  "$muteBgConfig")
        });
    }

    fun preInitialize(application: Application) {
        RtcLog.i(TAG, "preInitialize ::");
        // Registers this object with the application's activity lifecycle callbacks; without this
        // call it receives no activity events from the application.
        application.registerActivityLifecycleCallbacks(this);
    }

    const val LAUGHTER_PATH = "/assets/laughter.mp3"
    const val APPLAUSE_PATH = "/assets/applause.mp3"

    const val APPLAUSE_ID = 10003
    const val LAUGHTER_ID = 10002

    /**
     * memberKey and memberIv stay null until configured, and setNumId does nothing while either is
     * null or empty.
     */
    data class Config(
        var debug : Boolean = false,
        var enableTrace: Boolean = false,
        var agoraAppId: String = "",
        var zegoAppId: String = "",
        var zegoSign: String = "",
        var rtcConfig: RtcConfig = RtcConfig(),
        var memberKey: String? = null,
        var memberIv: String? = null
    )
}
