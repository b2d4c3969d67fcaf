/*
 * Builds one analytics event per call and passes it to the uploader. Calls with no context or
 * outside the main process are dropped first. Otherwise the event name, an instance id, the record
 * time and any header entries go into one map. Events whose name or any String property value is
 * on the configured blacklist are dropped before the asynchronous upload to the configured log
 * store.
 */
package analytics

import apm.Analytics
import apm.AnalyticsLogger
import apm.core.ProcessUtils
import utils.UuidHelper

class AnalyticsTracker : Tracker {

    private val tag = AnalyticsTracker::class.java.simpleName

    override fun <T> trackAt(
        eventName: String,
        recordTime: Long,
        header: Map<String, String>?,
        props: Map<String, T?>?) {
        val context = Analytics.context()
        if (context == null || !ProcessUtils.isMainProcess(context)) {
            if (Analytics.config.debug) {
                AnalyticsLogger.logger().w(tag, "track :: only allow used in main process")
            }
            return
        }
        val eventProps: MutableMap<String, Any?> = HashMap()
        eventProps["event"] = eventName
        eventProps["instance_id"] = UuidHelper.getUuid()
        eventProps["record_time"] = recordTime.toString()
        // Header entries are added after the three fixed keys, so a header key such as "event"
        // overwrites the value set above.
        if (!header.isNullOrEmpty()) eventProps.putAll(header)
        //事件黑名单过滤不再上报的事件
        val blackList = Analytics.config.collect.eventConfig.blackList ?: listOf()
        // For example, with blacklist ["login"], props {"page": "login"} blocks the event even
        // though its name is allowed; values that are not Strings never match.
        if (blackList.contains(eventName) || props?.values?.any { value -> value is String && blackList.contains(value) } == true) {
            if (Analytics.config.collect.eventConfig.debug) {
                AnalyticsLogger.logger().w(tag, "track :: blocked event = $eventName, props = $props")
            }
            return
        }
        //打印日志
        if (Analytics.config.collect.eventConfig.debug) {
            AnalyticsLogger.logger().i(tag, "track :: event = $eventName, props = $props")
        }
        Analytics.uploader()?.uploadAsync(
            null,
            Analytics.config.collect.eventConfig.logStore,
            eventProps,
            props ?: mapOf(),
            mapOf())
    }
}
