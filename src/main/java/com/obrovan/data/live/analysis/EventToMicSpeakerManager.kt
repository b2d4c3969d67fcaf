package com.obrovan.data.live.analysis

/**
 * Remembers how the current user's latest mic-on came about (button, invite dialog, audio/video
 * mic), for the speaker analytics that follow it.
 */
class EventToMicSpeakerManager private constructor() {

    enum class OnMicType {
        APPLY_MIC_BUTTON_CLICK,
        ACCEPT_CUPID_INROOM_INVITE_DIALOG,
        VIDEO_AUDIO_MIC,
    }

    /** The latest mic-on source; null until one is set. */
    private var latestMicType: OnMicType? = null

    fun setMicType(type: OnMicType): EventToMicSpeakerManager {
        latestMicType = type
        return this
    }

    companion object {
        private val INSTANCE = EventToMicSpeakerManager()

        @JvmStatic
        fun getInstance(): EventToMicSpeakerManager = INSTANCE
    }
}
