/*
 * Event reporting contract: metrics plus either a map-filling lambda or a ready parameter map.
 */
package app.tracking

interface EventTracker {
    fun trackEvent(eventName: String, metricName: String, metricValue: String, block: ((HashMap<String, Any>) -> Unit)?)
    fun trackEventWithParams(eventName: String, metricName: String, metricValue: String, params: Map<String, Any?>?)
}
