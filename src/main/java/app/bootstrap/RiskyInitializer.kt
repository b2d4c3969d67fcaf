/*
 * Sets up the risk SDKs and the device-token session. init reads the optional remote device_config
 * and fills in defaults. It configures RiskSdk and then RiskManager, and in the host package only,
 * it attaches an event listener before starting the device. refresh, also host-only, works on
 * RiskManager.deviceService. It uploads the token and installs a listener that logs and tracks
 * umid, refresh and init results. It then initializes the service and refreshes the token only if
 * one already exists. Every deviceService call uses a safe call, so a null service makes refresh
 * do nothing.
 */
package app.bootstrap

import analytics.Analytics
import android.app.Application
import android.content.Context
import com.obrovan.rs.device.repo.bean.DeviceTokenActions
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.log4.LogFacade
import app.risk.RiskManager
import app.risk.RiskSdk
import riskclient.RiskyListener
import app.risk2.RiskSdkListener
import storage.StorageManager
import app.util2.AppUtils
import app.util2.LogTagProvider

/**
 * 风控SDK 初始化
 */
object RiskyInitializer {

    private val TAG: String = RiskyInitializer::class.java.simpleName

    fun init(app: Application) {
        // Any missing level of the config chain yields null. For example, with modules null the
        // values are maxTokenLen 4096, interval 3000 ms, 2 init attempts and a 3000 ms token
        // delay.
        val config = AppRuntime.store.config.modules?.risky?.device_config

        // 阿里云参数
        val aliMaxTokenLen = config?.max_token_len ?: 4096
        val aliInitInternal = config?.init_interval ?: 3000L
        val aliMaxInitCount = config?.max_init_count ?: 2
        val aliDelayTime = config?.get_token_delay ?: 3000L

        LogFacade.info(
            TAG, "init :: [${LogTagProvider.tag}] maxTokenLen = ${aliMaxTokenLen}, initInterval = ${aliInitInternal}, maxInitCount = ${aliMaxInitCount}, getTokenDelay = ${aliDelayTime}"
        )

        RiskSdk.configure(app) {
            debug = true
            guardConfig.apply {
                enabled = true
                testEnv = false
                fallback = false
                appKey = "YOUR_RISK_APP_KEY"
            }
            signingConfig.apply {
                // The signing key is chosen per call by ActivityUtils.isTestEnvironment(). The
                // signing settings are fixed here and not read from remote config.
                key = if (ActivityUtils.isTestEnvironment()) "YOUR_TEST_ENGINE_KEY" else "YOUR_ENGINE_KEY"
                verifySign = false
                version = 3
                keyNew = if (ActivityUtils.isTestEnvironment()) "YOUR_ENGINE_KEY_V4" else "YOUR_ENGINE_KEY_V4"
                versionNew = 4
            }
        }

        RiskManager.configure(app) {
            deviceConfig.aliKey = "YOUR_ALIYUN_APP_KEY"
            deviceConfig.aliMaxTokenLen = aliMaxTokenLen // 最大tokenLen
            deviceConfig.aliInitInternal = aliInitInternal // 初始化间隔，单位毫秒，默认3000
            deviceConfig.aliMaxInitCount = aliMaxInitCount // 初始化次数，默认2次
            deviceConfig.aliDelayTime = aliDelayTime // 拿token间隔，默认3000
            // These option pairs are constant strings, not taken from device_config.
            deviceConfig.aliyunOptions = mapOf(
                "Intl" to "1",
                "CustomUrl" to "https://ap-southeast-1-ga.device.saf.aliyuncs.com",
                "CustomHost" to "ap-southeast-1-ga.device.saf.aliyuncs.com"
            )
            deviceConfig.isPushToken = true
        }

        // The listener is set before init, so events raised during device init can already be
        // tracked. Other packages of the app skip both steps.
        if (AppUtils.isHostPackage(app)) {
            RiskSdk.device?.setListener(object : RiskyListener {
                override fun onAkey(type: Int) {
                    Analytics.getInstance().track("/risky/akey") {
                        put("type", "$type")
                    }
                }
            })
            RiskSdk.device?.init(app)
        }
    }

    fun refresh(context: Context, action: DeviceTokenActions) {
        // The guard returns before any deviceService call, so non-host packages never upload,
        // listen or refresh.
        if (!AppUtils.isHostPackage(context)) {
            return
        }

        // The token upload is requested before the listener below is attached. A new listener
        // object is built on each refresh call.
        RiskManager.deviceService?.uploadToken(action)

        RiskManager.deviceService?.setListener(object : RiskSdkListener {
            override fun onToken(umid: String) {
                LogFacade.debug(TAG, "onUmid :: [${LogTagProvider.tag}] umid = $umid")

                Analytics.getInstance().track("/risky/session/onUmid") {
                    put("umid", umid)
                }

                // isBlank rejects both empty and whitespace-only umids. These are still tracked
                // above but are never saved under "saved_umid".
                if (!umid.isBlank()) {
                    StorageManager.secondaryStore.putString("saved_umid", umid)
                }
            }

            override fun onDeviceRisk(
                success: Boolean, error_code: Int, error: String, token: String, this_try_cost: Int, source: String
            ) {
                // Only the token's length is logged and tracked, never the token itself.
                LogFacade.debug(
                    TAG,
                    "onRefresh :: [${LogTagProvider.tag}] success = $success, code = $error_code, error = $error, cost = $this_try_cost, source = $source, tokenLen = ${token.length}"
                )

                Analytics.getInstance().track("/risky/session/refresh") {
                    put("success", "$success")
                    put("code", "$error_code")
                    put("error", error)
                    put("cost", "$this_try_cost")
                    put("token_len", token.length.toString())
                    put("source", source)
                }

            }

            override fun onDeviceRiskDetail(
                success: Boolean, error_code: Int, init_error_code: Int, error: String, init_total_try_count: Int, init_total_cost: Int, init_this_try_cost: Int, source: String
            ) {
                // init_this_try_cost appears in the log as sdkCost but is not included in the
                // tracked event.
                LogFacade.verbose(
                    TAG,
                    "onInit :: [${LogTagProvider.tag}] success = $success, code = $error_code, sdkCode = $init_error_code, error = $error, tryCount = $init_total_try_count, cost = $init_total_cost, sdkCost = $init_this_try_cost, source = $source"
                )

                Analytics.getInstance().track("/risky/session/init") {
                    put("success", "$success")
                    put("code", "$error_code")
                    put("sdk_code", "$init_error_code")
                    put("error", error)
                    put("try_count", "$init_total_try_count")
                    put("cost", "$init_total_cost")
                }
            }
        })


        // initialize runs after the listener is attached, so its callbacks reach the tracking
        // above.
        RiskManager.deviceService?.initialize()

        // The token is refreshed only when getToken returns non-null. A null service also gives
        // null here, so nothing happens. "onRefresh" is passed as the source label.
        if (RiskManager.deviceService?.getToken() != null) {
            RiskManager.deviceService?.refreshToken("onRefresh")
        }
    }
}
