package analytics

import android.util.Log
import app.event.Event
import app.log4.LogFacade
import com.obrovan.apm.core.tools.dispatcher.uploader.IUploader
import core.sdk.SdkManager
import sensors.analytics.AnalyticsTracker

/**
 * The app's analytics entry point: product events ([Tracker.track]) go to the app's analytics tracker; APM metrics
 * ([trackApmMonitor]) go to the log, as no APM reporting is in the build yet; each accessor form the
 * callers use (tracker(), getTracker(), get(), getInstance(), apm(), monitor(), reporter(), instance) is this object.
 */
object Analytics : Tracker {
    private const val TAG = "Analytics"

    val tracker: Tracker
        @JvmName("trackerProperty") get() = this

    val instance: Analytics
        @JvmName("instanceProperty") get() = this

    /** The log uploader; while none is set, what callers upload is dropped. */
    @JvmStatic var uploader: IUploader? = null

    /** The device id the start learnt (OaidInitializer). */
    var currentDeviceId: String = ""
        private set

    @JvmStatic fun setDeviceId(deviceId: String) {
        currentDeviceId = deviceId
    }

    @JvmStatic fun tracker(): Tracker = this
    @JvmStatic fun getTracker(): Tracker = this
    @JvmStatic fun get(): Analytics = this
    @JvmStatic fun getInstance(): Analytics = this
    @JvmStatic fun instance(): Analytics = this
    @JvmStatic fun apm(): Analytics = this
    @JvmStatic fun monitor(): Analytics = this
    @JvmStatic fun reporter(): Analytics = this
    @JvmStatic fun getApmMonitor(): Analytics = this

    /** A product event goes to the app's analytics tracker (SdkManager's, the Sensors tracker). */
    override fun <T> trackAt(eventName: String, recordTime: Long, header: Map<String, String>?, props: Map<String, T?>?) {
        val event = Event(eventName)
        props?.forEach { (key, value) -> event.put(key, value) }
        SdkManager.getService(AnalyticsTracker::class.java)?.setListener(event)
    }

    /** An APM metric: [category] / [metricName] = [metricValue], with the parameters [block] fills. */
    fun trackApmMonitor(category: String, metricName: String, metricValue: String, block: (HashMap<String, Any>.() -> Unit)? = null) {
        report(category, metricName, metricValue, block?.let { HashMap<String, Any>().apply(it) })
    }

    fun track(category: String, metricName: String, metricValue: String, block: (HashMap<String, Any>.() -> Unit)?) {
        trackApmMonitor(category, metricName, metricValue, block)
    }

    fun trackEvent(category: String, metricName: String, metricValue: String, block: (HashMap<String, Any>.() -> Unit)?) {
        trackApmMonitor(category, metricName, metricValue, block)
    }

    fun report(category: String, metricName: String, metricValue: String, params: Map<String, Any?>?) {
        LogFacade.info(TAG, "apm :: $category/$metricName = $metricValue, params = $params")
    }

    /** A plain log line at the android.util.Log [level]. */
    @JvmStatic
    fun log(level: Int, message: String) {
        Log.println(level, TAG, message)
    }
}
