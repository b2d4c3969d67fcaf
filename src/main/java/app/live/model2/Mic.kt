/*
 * Describes one mic seat's state, defaulting to an audience seat with id -1 and audio and video
 * enabled; isOpen combines the two audio flags, and Serializable allows Java serialization.
 */
package app.live.model2

import java.io.Serializable

data class Mic(
    val micId: Int = -1,
    val micType: String = "audience",
    val tag: String? = null,
    val mute: Boolean = false,
    var speaking: Boolean = false,
    val enableVideo: Boolean = true,
    val enableAudio: Boolean = true,
    val loading: Boolean = false,
    val waterMark: String? = null,
    val isPresenter: Boolean = false,
    val isHiddenState: Boolean = false,

    var speakingEmit:Boolean = false

): Serializable {
    /** The seat's audio is on and not muted. */
    val isOpen: Boolean get() = enableAudio && !mute
}
