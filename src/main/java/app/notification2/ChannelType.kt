/*
 * Describes a notification channel as an id, a display name and light and vibration flags, with
 * three predefined channels gathered in one set. Equality and hashing use only the id.
 */
package app.notification2

class ChannelType(
    val id: String,
    val channelName: String,
    val enableLights: Boolean,
    val enableVibration: Boolean
) {
    companion object {
        val subscribeChannel = ChannelType(
            "subscribe",
            "Notification",
            enableLights = true,
            enableVibration = true
        )
        val updateChannel = ChannelType("update", "Update",
            enableLights = false,
            enableVibration = false
        )
        val messageChannel = ChannelType("message", "Message",
            enableLights = true,
            enableVibration = true
        )
        val channels = setOf(
            subscribeChannel,
            updateChannel,
            messageChannel
        )
    }

    /**
     * Two instances with the same id but different names or flags count as equal, so a set keeps
     * only the first one added.
     */
    override fun equals(other: Any?): Boolean {
        return id == (other as? ChannelType)?.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
