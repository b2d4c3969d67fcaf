package track

import analytics.Analytics

/**
 * How long a screen was looked at: [start] on resume, [end] on pause, which sends [eventName] with the time
 * between them in milliseconds under [durationKey].
 */
class BrowseDurationEvent(private val eventName: String, private val durationKey: String) {
    private var startTime = 0L

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun end() {
        if (startTime == 0L) return
        Analytics.track(eventName, mapOf(durationKey to System.currentTimeMillis() - startTime))
        startTime = 0L
    }
}
