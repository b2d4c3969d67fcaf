/*
 * Holds optional text, key and extra strings. Index defaults to -1 and timestamp defaults to 0.
 */
package moment.item

import app.base.BaseEvent

// List Data Item
class MomentDataItem(
    text: String? = null,
    key: String? = null,
    index: Int = -1,
    extra: String? = null,
    timestamp: Long = 0L
) : BaseEvent() {
    var text = text
    var key = key
    var index = index
    var extra = extra
    var timestamp = timestamp
}
