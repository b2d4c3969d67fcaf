/*
 * Connects the app's IMonitor calls to the APM crash and performance SDKs. When the config enables
 * it, initialize turns off ApmSwitch, registers activity lifecycle tracing in the host package,
 * builds the crash monitor and then starts ApmInsight, reporting success or failure to Analytics.
 * The setters share state with these SDKs: userId is read through both SDKs' dynamic-param
 * callbacks, tags go both to CrashTags and to the crash monitor, and page-view tags are saved as
 * JSON in ApmStorage so that the next initCrash restores them. Setters called before initCrash has
 * set crash reach only CrashTags or the userId field.
 */
package com.obrovan.core.apm.monitor.volcengine

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import apm.ApmSwitch
import com.apm.insight.ExitType
import com.apm.insight.MonitorCrash
import com.apm.insight.log.VLog
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.insight.ApmInsight
import com.bytedance.apm.insight.ApmInsightInitConfig
import com.bytedance.apm.insight.IDynamicParams
import com.google.gson.reflect.TypeToken
import com.obrovan.apm.core.config.ApmConfig
import com.obrovan.apm.core.tools.base.utils.SerializeUtil
import com.obrovan.apm.core.tools.monitor.IMonitor
import com.obrovan.base.util.utils.JsonUtil
import crashtags.CrashTags
import java.util.concurrent.ConcurrentHashMap
import app.log4.LogFacade
import apm.core.ApmStorage
import text.isNullOrEmpty
import app.util2.AppUtils

internal class VolcengineReport : IMonitor {
    private val tag = VolcengineReport::class.java.simpleName
    private val logger = LogFacade.getLogger("base:volcengine")

    /**
     * Null until initCrash builds the monitor; every use goes through ?. so calls made before
     * that, or after a failed init, skip the crash SDK.
     */
    private var crash: MonitorCrash? = null

    //pvTags, 存本地
    private var pageViewTags: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Key under which setUserAttribute saves the page-view tags and initCrash reads them back.
     */
    private val pvTagsKey = "pvTags_key"
    override fun initialize(context: Context, config: ApmConfig) {
        logger.v(tag, "initialize:: ${config.collect.volcengineConfig}")
        // Any Throwable from the three init steps is caught here and reported to Analytics with
        // success false and its message, instead of escaping initialize.
        try {
            if (config.collect.volcengineConfig.enable) {
                ApmSwitch.setEnabled(false)
                initPageMonitor(context)
                initCrash(context, config)
                // initCrash runs before initInsight and logs its own exceptions, so a
                // crash-monitor failure still lets initInsight run; an exception from initInsight
                // lands in the catch below and skips the success event.
                initInsight(context, config)

                Analytics.instance.track("/apm/init/volcengine") {
                    put("success", "true")
                }
            } else {
                logger.w(tag, "volcengineConfig.enable is false")
            }
        } catch (t: Throwable) {
            Analytics.instance.track("/apm/init/volcengine") {
                put("success", "false")
                put("error", t.message ?: "")
            }
        }
    }

    private fun initPageMonitor(context: Context) {
        // Tracing is registered only for the host package; the safe cast skips registration if the
        // application context is not an Application.
        if (AppUtils.isHostPackage(context)) {
            logger.v(tag, "initPageMonitor:: ")
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                ActivityTraceCallbacks()
            )
        }
    }

    private fun initCrash(context: Context, mlConfig: ApmConfig) {
        logger.v(tag, "initCrash::")
        //火山-Crash
        try {
            val volcengineConfig = mlConfig.collect.volcengineConfig
            // A missing stored value becomes an empty string, which skips the restore and keeps
            // the empty map.
            val json = ApmStorage.getString(pvTagsKey) ?: ""
            logger.i(tag, "initCrash:: pvTagsJson:$json")
            if (!json.isNullOrEmpty()) {
                val typeToken =
                    object : TypeToken<ConcurrentHashMap<String, String>>() {}.type
                // Malformed JSON, or JSON that parses to null and fails the !! check, only logs an
                // error and leaves pageViewTags empty, so the crash monitor is still built.
                try {
                    pageViewTags = JsonUtil.fromJson<ConcurrentHashMap<String, String>>(json, typeToken)!!
                } catch (e: Exception) {
                    logger.e(tag, "initCrash:: ${e.message}")
                }
            }
            crash = MonitorCrash.init(
                context,
                MonitorCrash.Config.app(volcengineConfig.appId)
                    .token(volcengineConfig.token)
                    .versionName(volcengineConfig.appVersion)
                    .channel(volcengineConfig.channel)
                    .enableApmPlusLog(true)
                    .debugMode(volcengineConfig.debug)
                    .exitType(ExitType.EXCEPTION)
                    .fixPageView(true)
                    .dynamicParams(object : MonitorCrash.Config.IDynamicParams {
                        override fun getDid(): String? {
                            return null
                        }

                        // The SDK reads this through the callback, so a value set later through
                        // setUserId takes precedence over the configured userId.
                        override fun getUserId(): String? {
                            return userId
                                ?: volcengineConfig.userId
                        }
                    })
                    .crashProtect(true)
                    .pageViewTags(pageViewTags)
                    .enableOptimizer(volcengineConfig.enableOptimize)
                    .build()
            )

            // Device and package tags are attached right after build; setDeviceId later sends
            // device_id again under the same key.
            this.crash?.apply {
                addTags("device_id", mlConfig.deviceId)
                addTags("packageName", context.packageName)
            }

            logger.v(
                tag,
                "initCrash:: this:${this.hashCode()},crash:${crash?.hashCode() ?: 0}, ${AppUtils.getHostPackageName()}, pvTags = ${crash?.pvTags}"
            )
        } catch (e: Exception) {
            logger.e(tag, "initCrash:: ${e.message}")
        }
    }

    private fun initInsight(context: Context, mlConfig: ApmConfig) {
        logger.v(tag, "initInsight::")
        val volcengineConfig = mlConfig.collect.volcengineConfig
        // The hard cast throws if the application context is not an Application, which initialize
        // catches and reports as a failed init; the SDK is initialised here before start receives
        // the built config below.
        ApmInsight.getInstance().init(context.applicationContext as Application)
        val insightConfigBuilder = ApmInsightInitConfig.builder()
            .aid(volcengineConfig.appId)
            .token(volcengineConfig.token)
            .channel(volcengineConfig.channel)
            .blockDetect(true)
            .seriousBlockDetect(true)
            .memoryMonitor(true) // 内存监控
            .batteryMonitor(true)
            .debugMode(volcengineConfig.debug)
            .enableHybridMonitor(true) // 融合监控开关
            .netMonitor(true) // 网络监控
            .cpuMonitor(true) // cpu监控
            .diskMonitor(true) // disk信息
            .trafficMonitor(true) // 流量监控
            .operateMonitor(true)// 用户行为监控
            .startMonitor(true) //启动监控
            .pageMonitor(true) //页面监控
            .enableLogRecovery(true)
            .enableAPMPlusLocalLog(true)
            .setDynamicParams(object : IDynamicParams {
                // Same fallback as the crash config: the field set by setUserId, otherwise the
                // configured userId.
                override fun getUserId(): String? {
                    return userId
                        ?: volcengineConfig.userId
                }

                override fun getDid(): String? {
                    return null
                }

                override fun getSsid(): String {
                    // 设置ssid和user_unique_id
                    return ""
                }

                override fun getUserUniqueID(): String {
                    // 设置ssid和user_unique_id
                    return ""
                }

                override fun getAbSdkVersion(): String {
                    // 实验版本相关参数
                    return ""
                }
            })
        ApmInsight.getInstance().start(insightConfigBuilder.build())
        // Adds packageName to CrashTags as well, matching the tag the crash monitor received in
        // initCrash.
        CrashTags.add("packageName", context.packageName)
    }

    /**
     * Null values are stored as empty strings; CrashTags always gets the tag, while the crash
     * monitor gets it only once initCrash has built it.
     */
    override fun setCustomTag(key: String, value: String?) {
        CrashTags.add(key, value ?: "")
        crash?.addTags(key, value ?: "")
    }

    /**
     * Only stored here; both SDKs pick it up through their getUserId callbacks.
     */
    override fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun setDeviceId(deviceId: String?) {
        CrashTags.add("device_id", deviceId ?: "")
        crash?.addTags("device_id", deviceId ?: "")
    }

    /**
     * Adds the attribute to the crash monitor's page-view tags and saves the whole map as JSON, so
     * that initCrash restores it on the next start; while crash is null nothing is added and
     * putString receives null.
     */
    override fun setUserAttribute(key: String, value: String?) {
        logger.v(tag, "setUserAttribute:: key: $key, value: $value")
        crash?.apply {
            pvTags?.put(key, value ?: "")
        }
        logger.v(tag, "setUserAttribute:: pvTags = ${crash?.pvTags}")
        ApmStorage.putString(pvTagsKey, crash?.pvTags?.let { SerializeUtil.toJson(it) })
    }

    /**
     * Null or blank messages are dropped; the android.util.Log levels map to the matching VLog
     * call under the tag Apm, and any other level falls back to verbose.
     */
    override fun recordLog(level: Int, message: String?) {
        if (message.isNullOrBlank()) {
            return
        }

        when (level) {
            Log.VERBOSE -> VLog.v("Apm", message)
            Log.DEBUG -> VLog.d("Apm", message)
            Log.ERROR -> VLog.e("Apm", message)
            Log.WARN -> VLog.w("Apm", message)
            Log.INFO -> VLog.i("Apm", message)
            else -> VLog.v("Apm", message)
        }
    }

    override fun trackException(throwable: Throwable) {

    }

    /**
     * Sends onCreate, onStart and onResume to ActivityAgent as immediate start and end pairs, so
     * each marks when the callback fired rather than how long it ran; onResume also sends a
     * start-only onWindowFocusChanged trace.
     */
    class ActivityTraceCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityAgent.onTrace(activity.localClassName, "onCreate", true)
            ActivityAgent.onTrace(activity.localClassName, "onCreate", false)
        }

        override fun onActivityStarted(activity: Activity) {
            ActivityAgent.onTrace(activity.localClassName, "onStart", true)
            ActivityAgent.onTrace(activity.localClassName, "onStart", false)
        }

        override fun onActivityResumed(activity: Activity) {
            ActivityAgent.onTrace(activity.localClassName, "onResume", true)
            ActivityAgent.onTrace(activity.localClassName, "onResume", false)
            ActivityAgent.onTrace(activity.localClassName, "onWindowFocusChanged", true)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }


    /**
     * Set by setUserId and read by the getUserId callbacks of both SDK configs.
     */
    private var userId: String? = null
}
