/*
 * Holds referrer details: source, timestamp, action, content provider and a message. equals and
 * hashCode both cover all five properties, so instances with identical fields compare equal and
 * hash alike. Only message has no default and must always be given; toString prints the values
 * under the label FbReferrerData with timestamp shown as ts.
 */
package app.referrer

class ReferrerData(
    val referrer: String = "",
    val timestamp: Long = 0L,
    val action: String = "",
    val contentProvider: String = "",
    val message: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferrerData) return false

        if (referrer != other.referrer) return false
        if (timestamp != other.timestamp) return false
        if (action != other.action) return false
        if (contentProvider != other.contentProvider) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order equals compares them, multiplying by 31 at each
        // step.
        var result = referrer.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + contentProvider.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "FbReferrerData(referrer=$referrer, ts=$timestamp, action=$action, contentProvider=$contentProvider, message=$message)"
    }


}
