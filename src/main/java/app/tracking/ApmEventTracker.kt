/*
 * Sends APM events: both entry points stamp the current time and call sendEvent, which returns
 * early when upload is disabled in the Analytics config, logs when debug is on, builds
 * action_name, metric_name, metric_value and record_time fields, and hands them with the caller's
 * parameters to the uploader for the configured log store.
 */
package app.tracking

import apm.Analytics
import apm.AnalyticsLogger
import com.obrovan.apm.core.tools.dispatcher.collector.OtherProvider
import java.util.concurrent.atomic.AtomicBoolean

class ApmEventTracker : EventTracker {
    private val tag = ApmEventTracker::class.java.simpleName
    private val provider = OtherProvider()
    private val reporting = AtomicBoolean(false)

    override fun trackEvent(eventName: String, metricName: String, metricValue: String, block: ((HashMap<String, Any>) -> Unit)?) {
        val curTimeMillis = System.currentTimeMillis()
        // The block fills a new map; with a null block the map stays null and sendEvent uploads an
        // empty parameter map instead.
        val map = block?.let {
            HashMap<String, Any>().apply { it(this) }
        }
        sendEvent(eventName, metricName, metricValue, curTimeMillis, null, map)
    }

    override fun trackEventWithParams(eventName: String, metricName: String, metricValue: String, params: Map<String, Any?>?) {
        sendEvent(eventName, metricName, metricValue, System.currentTimeMillis(), null, params)
    }

    /**
     * Both callers pass null for properties, so the putAll below is never reached from this class.
     */
    @Suppress("SameParameterValue")
    private fun sendEvent(
        eventName: String,
        metricName: String,
        metricValue: String,
        time: Long,
        properties: Map<String, String>?,
        parameters: Map<String, Any?>?
    ) {
        if (!Analytics.instance.collect.performConfig.enableUpload) {
            return
        }

        if (Analytics.instance.collect.eventConfig.debug) {
            AnalyticsLogger.instance.v(
                tag,
                "trackApmEvent :: eventName = $eventName, metricName=$metricName,metricValue=$metricValue,properties = $properties, parameters = $parameters"
            )
        }

        val commonFields = HashMap<String, Any?>()
        commonFields["action_name"] = eventName
        commonFields["metric_name"] = metricName
        commonFields["metric_value"] = metricValue
        // Stored as epoch milliseconds in text form, e.g. 42L becomes "42".
        commonFields["record_time"] = time.toString()

        if (!properties.isNullOrEmpty()) {
            commonFields.putAll(properties)
        }

        // uploader is nullable; when it is null the safe call skips the upload without any error.
        Analytics.uploader?.uploadAsync(
                null,
                Analytics.instance.collect.performConfig.logStore,
                commonFields,
                parameters ?: emptyMap(),
                emptyMap()
        )
    }
}
