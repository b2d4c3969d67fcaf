package app.event

import java.util.Date

class EventRecord {
    var timestamp: Long = 0
    var title: String? = null
    var content: String? = null
    var summary: String? = null
    var footer: String? = null
    var extra: String? = null
    /**
     * Defaults to construction time rather than the event's time; create may override it, even
     * with null.
     */
    var createdAt: Date? = Date()

    companion object Factory {
        /**
         * Creates a record with the given values
         *
         * @param timestamp the timestamp of the record
         * @param createdAt creation time of the event
         * @param title the title of the event
         * @param content the content of the event
         * @param summary the summary of the event
         * @param footer the footer of the event
         * @param extra extra content
         */
        fun create(
            timestamp: Long = 0,
            createdAt: Date? = Date(),
            title: String? = null,
            content: String? = null,
            summary: String? = null,
            footer: String? = null,
            extra: String? = null
        ): EventRecord {
            // Every field is assigned, so create's defaults replace the property defaults, and the
            // createdAt default Date() is taken on each call.
            return EventRecord().apply {
                this.timestamp = timestamp
                this.title = title
                this.content = content
                this.summary = summary
                this.footer = footer
                this.extra = extra
                this.createdAt = createdAt
            }
        }
    }
}
