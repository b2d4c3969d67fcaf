/*
 * Connects the app to the Adjust SDK and keeps the latest install attribution as a string map read
 * through getAttributeValue. init configures the SDK, wires its callbacks, forwards activity
 * resume and pause to Adjust, and starts a background poll for attribution. The map is filled by
 * the SDK's change listener or by the poll; a shared flag keeps the poll from overwriting what the
 * listener stored. Each outcome is also reported through market.adjust.AdjustTracker. Every read
 * and write of the map synchronizes on the map itself.
 */
package tracking2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.concurrent.ThreadUtils
import app.core2.decodeText
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.LogLevel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.BooleanRef
import market.MarketLogs
import market.MarketTracker

internal class AdjustTracker constructor(
    val application: Application,
    val config: MarketTracker.Config
) : TrackingService {
    /**
     * Uses the runtime class's simple name as the log tag.
     */
    private val tag = this.javaClass.simpleName
    /**
     * Computed once on first read: sandbox when config.isTest, production otherwise.
     */
    private val environmentLazy = lazy {
        if (config.isTest) AdjustConfig.ENVIRONMENT_SANDBOX
        else AdjustConfig.ENVIRONMENT_PRODUCTION
    }

    val environment: String by environmentLazy
    /**
     * Guarded by its own monitor; storeAttribution clears and refills it inside that lock, so
     * readers see either the old set or the new one.
     */
    val attributionMap = mutableMapOf<String, String>()
    override fun init(context: Context) {
        MarketLogs.LOG.verbose(tag, "onCreate ::")
        val adjustConfig =
            AdjustConfig(context, config.adjustToken, environment)
        adjustConfig.setFbAppId(config.fbAppId)
        adjustConfig.enableSendingInBackground()
        adjustConfig.setProcessName(context.packageName)
        if (config.isTest) {
            adjustConfig.setLogLevel(LogLevel.VERBOSE)
        } else {
            adjustConfig.setLogLevel(LogLevel.SUPPRESS)
        }
        // Taken before Adjust.initSdk so the callback's costTime covers the whole wait for
        // attribution.
        val start = SystemClock.elapsedRealtime()
        // Boxed flag shared between the change listener and the poll thread; once the listener has
        // stored attribution, the poll skips its own store.
        val onAttributionChangedGet = BooleanRef()
        // The SDK calls these listeners; each hands this tracker to a companion function, which
        // logs and reports the event.
        adjustConfig.setOnAttributionChangedListener { attribution: AdjustAttribution ->
            handleAttributionChanged(
                onAttributionChangedGet,
                start,
                this,
                attribution
            )
        }
        adjustConfig.setOnSessionTrackingFailedListener { adjustSessionFailure: AdjustSessionFailure ->
            handleSessionFailure(
                this,
                adjustSessionFailure
            )
        }
        adjustConfig.setOnSessionTrackingSucceededListener { adjustSessionSuccess: AdjustSessionSuccess ->
            handleSessionSuccess(
                this,
                adjustSessionSuccess
            )
        }
        Adjust.initSdk(adjustConfig)
        // Registered for every activity in the app; only resume and pause are forwarded, to
        // Adjust.onResume and Adjust.onPause.
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                onPause()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })

        // Runs off the caller's thread because readAttribution can block for up to 500 ms per
        // call.
        ThreadUtils.execute {
            // Poll for the attribution for up to 20 seconds.
            var attribution = readAttribution()
            var waitTime = 20000L
            var costTime = 0L
            // The read comes before each sleep, so costTime counts whole seconds of sleep only:
            // first read null, loop read null then sleep (1000), loop read found then sleep
            // (2000), exit with costTime 2000. It stops after 20 passes at most.
            while (attribution == null && waitTime > 0) {
                attribution = readAttribution()
                Thread.sleep(1000)
                waitTime -= 1000
                costTime += 1000
            }
            // Checked under the map lock so that, when the listener has already stored, its
            // onChange=true and measured costTime are kept.
            synchronized(attributionMap) {
                if (!onAttributionChangedGet.element) {
                    storeAttribution(attribution = attribution, onChange = false, costTime = costTime)
                }
            }
            // Logs and reports whether or not attribution was found, passing null when the poll
            // timed out.
            MarketLogs.LOG.verbose(tag, "onCreate :: end attribution = $attribution")
            market.adjust.AdjustTracker.trackGetAttribution(
                environment,
                attribution,
                readAdid(),
                costTime
            )
        }

    }

    /**
     * Null for unknown names and before any attribution has been stored.
     */
    override fun getAttributeValue(attrName: String): String? {
        return synchronized(attributionMap) { attributionMap[attrName] }
    }

    override fun register(uid: String) {
        // Background thread, since readAttribution and readAdid can each block for up to 500 ms.
        ThreadUtils.execute {
            val memberId = uid.decodeText()
            MarketLogs.LOG.verbose(
                tag,
                "onRegister :: memberId = $memberId ($uid), adjustEvent = (${config.adjustEvent})"
            )
            // The event token comes from config.adjustEvent, and the decoded uid is attached as
            // member_id.
            val event = AdjustEvent(config.adjustEvent)
            // Add the member id as a callback parameter to this event.
            event.addCallbackParameter("member_id", memberId)
            Adjust.trackEvent(event)
            market.adjust.AdjustTracker.trackRegister(
                environment,
                memberId,
                readAttribution(),
                readAdid()
            )
        }
    }

    /**
     * Empty string when the SDK gives no adid within 500 ms.
     */
    override fun getAdid(): String = readAdid() ?: ""
    fun onPause() {
        MarketLogs.LOG.verbose(tag, "onPause ::")
        Adjust.onPause()
    }

    fun onResume() {
        MarketLogs.LOG.verbose(tag, "onResumed ::")
        Adjust.onResume()
    }

    companion object {

        /**
         * Companion helpers take the tracker explicitly as owner; they can still read its private
         * tag.
         */
        private fun handleSessionSuccess(
            owner: AdjustTracker,
            adjustSessionSuccess: AdjustSessionSuccess
        ) {
            MarketLogs.LOG.info(
                owner.tag,
                "onCreate :: sessionTrack success = ${adjustSessionSuccess.adid}, ${adjustSessionSuccess.message}"
            )
            market.adjust.AdjustTracker.trackSessionSuccess(
                owner.environment,
                adjustSessionSuccess
            )
        }

        private fun handleSessionFailure(
            owner: AdjustTracker,
            adjustSessionFailure: AdjustSessionFailure
        ) {
            MarketLogs.LOG.error(
                owner.tag,
                "onCreate :: sessionTrack failed = ${adjustSessionFailure.adid}, ${adjustSessionFailure.message}"
            )
            market.adjust.AdjustTracker.trackSessionFailure(
                owner.environment,
                adjustSessionFailure
            )
        }

        private fun handleAttributionChanged(
            onAttributionChangedGet: BooleanRef,
            start: Long,
            owner: AdjustTracker,
            attribution: AdjustAttribution
        ) {
            // Set before anything else so the poll thread, once it gets the lock, skips its own
            // store.
            onAttributionChangedGet.element = true
            // Milliseconds since just before Adjust.initSdk, on the monotonic clock.
            val costTime = SystemClock.elapsedRealtime() - start
            MarketLogs.LOG.verbose(
                owner.tag,
                "onCreate :: onAttributionChanged : " +
                        "trackerToken = ${attribution.trackerToken}, " +
                        "trackerName = ${attribution.trackerName}, " +
                        "network = ${attribution.network}," +
                        "adid = ${readAdid()} " +
                        "compaign = ${attribution.campaign}, " +
                        "adgroup = ${attribution.adgroup} " +
                        ",costTime = $costTime"
            )
            // Stored with onChange true; this takes the map lock, so it waits if the poll is
            // storing.
            owner.storeAttribution(attribution, true, costTime)
            market.adjust.AdjustTracker.trackAttributionChange(
                owner.environment,
                attribution,
                readAdid(),
                costTime
            )
        }

    }

    /**
     * A null attribution leaves the map untouched; otherwise clearing first removes keys left by
     * an earlier attribution.
     */
    fun storeAttribution(attribution: AdjustAttribution?, onChange: Boolean, costTime: Long) {
        if (null == attribution) {
            return
        }
        synchronized(attributionMap) {
            attributionMap.clear()
            attributionMap["trackerName"] = attribution.trackerName
            attributionMap["trackerToken"] = attribution.trackerToken
            attributionMap["network"] = attribution.network
            attributionMap["campaign"] = attribution.campaign
            attributionMap["adgroup"] = attribution.adgroup
            attributionMap["creative"] = attribution.creative
            attributionMap["clickLabel"] = attribution.clickLabel
            // readAdid can block for up to 500 ms while the lock is held, so getAttributeValue may
            // wait that long.
            attributionMap["adid"] = readAdid() ?: ""
            attributionMap["costType"] = attribution.costType
            // Stored as text like every other value, so the map stays String to String.
            attributionMap["costAmount"] = attribution.costAmount.toString()
            attributionMap["costCurrency"] = attribution.costCurrency
            attributionMap["fbInstallReferrer"] = attribution.fbInstallReferrer
            attributionMap["onAttributionChange"] = onChange.toString()
            attributionMap["costTime"] = costTime.toString()
        }
        MarketLogs.LOG.verbose(
            tag, "onGetAttribution " + " :: $onChange" +
                    " ," + Thread.currentThread().name
                    + " "
        )
    }


}

/**
 * Adjust 5 hands the attribution and the adid to a listener; these wait up to half a second for
 * the answer, null when none came.
 */
private fun readAttribution(): AdjustAttribution? {
    // The latch lets this thread block until the callback fires; on timeout result stays null, and
    // the result of await is not checked.
    val latch = CountDownLatch(1)
    var result: AdjustAttribution? = null
    Adjust.getAttribution { result = it; latch.countDown() }
    latch.await(500, TimeUnit.MILLISECONDS)
    return result
}

/**
 * Same wait as readAttribution, for the adid string.
 */
private fun readAdid(): String? {
    val latch = CountDownLatch(1)
    var result: String? = null
    Adjust.getAdid { result = it; latch.countDown() }
    latch.await(500, TimeUnit.MILLISECONDS)
    return result
}
