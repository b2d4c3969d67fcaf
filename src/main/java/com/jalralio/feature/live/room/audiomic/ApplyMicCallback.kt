package com.jalralio.feature.live.room.audiomic

/**
 * Callback for when permissions are granted and mic application should proceed
 */
class ApplyMicCallback(
    private val fragment: AudioMicFragment,
    private val micIndex: Int,
    private val seatIndex: Int
) : (List<String>) -> Unit {

    /**
     * The permission list is ignored, so every invocation proceeds to apply for the mic.
     */
    override fun invoke(permissions: List<String>) {
        fragment.applyForMic(micIndex, seatIndex)
    }
}
