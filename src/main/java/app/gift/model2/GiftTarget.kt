package app.gift.model2

/**
 * Data class, so two targets are equal only when targetId, roomId and liveId all match.
 */
data class GiftTarget(
    val targetId:String,
    val roomId:Long,
    val liveId:Long
) {
    // Text form carries the event name rather than the class name
    override fun toString():String =
        "LigarGiftSuccessEvent(targetId=$targetId, roomId=$roomId, liveId=$liveId)"
}
