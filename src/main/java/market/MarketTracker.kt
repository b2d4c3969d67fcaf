/*
 * Sets up third-party attribution at app start and detects a fresh install. initialize fills
 * Config through the caller's lambda and builds the tracking service. It then uses a stored flag
 * plus the package's first install time to decide newInstall. For a new install in the host app
 * process, a background task later reads the install referrer and sends it as an analytics event.
 */
package market

import analytics.Analytics
import android.app.Application
import android.content.Context
import app.concurrent.ThreadUtils
import app.core2.ActivityUtils
import app.referrer2.InstallReferrerReader
import app.util2.AppUtils
import market.adjust.AdjustTracker
import storage.StorageManager
import tracking2.AdjustTracker as AdjustTrackingService
import tracking2.TrackingService
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 三方归因追踪
 */
object MarketTracker {
    private val TAG = MarketTracker::class.java.simpleName

    @JvmStatic
    var tracker: TrackingService? = null
        private set
    var appContextRef: WeakReference<Context>? = null
    var config: Config = Config()
        private set

    /**
     * Volatile because isNewInstall may be read on threads other than the one running initialize.
     */
    @Volatile
    private var newInstall = false

    val isNewInstall: Boolean get() = newInstall

    fun initialize(app: Application, init: (Config.() -> Unit)) {
        appContextRef = WeakReference<Context>(app.baseContext)

        init(config)

        // 初始化归因服务
        tracker = AdjustTrackingService(app, config)

        // 判断是否第一次启动本 app
        val installFlag = StorageManager.getSecondaryStore().getInt("market_install_flag", 0)

        // Any failure to look up the package info yields null, which skips the install tracking
        // below.
        val installTime = try {
            ActivityUtils
                .getAppContext()
                .packageManager
                .getPackageInfo(ActivityUtils.getAppContext().packageName, 0)
        } catch (e: Exception) {
            null
        }?.firstInstallTime
        MarketLogs.LOG.v(TAG, "initialize :: installFlag = $installFlag, installTime = $installTime")
        // The flag is written before the time check. So only the first initialize with an empty
        // store can count as a new install, even when installTime is missing.
        if (installFlag == 0) {
            StorageManager.getSecondaryStore().putInt("market_install_flag", 1)
            if (installTime != null) {
                // One day is 86,400,000 ms, so an install 2 hours ago counts, while one 3 days ago
                // with a cleared store does not.
                if ((System.currentTimeMillis() - installTime) < TimeUnit.DAYS.toMillis(1)) {
                    newInstall = true

                    AdjustTracker.trackInstall()
                }
            }
        }

        // 只在宿主 app 进程获取 referrer
        if (AppUtils.isHostPackage(app) && newInstall) {
            ThreadUtils.execute {
                Thread.sleep(5_000)

                // The callback is read after the 5-second wait, so its value at that moment
                // decides whether the referrer is sent.
                val isFbReferrerManually = config.getFbReferrerManually()
                if (!isFbReferrerManually) return@execute
                val referrerDetails = InstallReferrerReader().readReferrer(app)

                Analytics.getTracker().track("/core/market/facebook/referrer") {
                    this["content_provider"] = referrerDetails.contentProvider
                    this["message"] = referrerDetails.message
                    this["timestamp"] = referrerDetails.timestamp.toString()
                    this["action"] = referrerDetails.action
                    this["referrer"] = referrerDetails.referrer
                }
            }
        }
    }

    data class Config(
        var isTest: Boolean = false,
        var adjustToken: String = "",
        var fbAppId: String = "",
        var adjustEvent: String = "",
        var getFbReferrerManually: () -> Boolean = { false },
    )
}
