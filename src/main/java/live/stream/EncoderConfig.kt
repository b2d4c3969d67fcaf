/*
 * Holds the frame rate, video capture and push sizes, and video and audio bitrates, with every
 * value defaulting to zero.
 */
package live.stream

data class EncoderConfig (
        val frameRate: Int = 0,
        val videoCaptureWidth: Int = 0,
        val videoCaptureHeight: Int = 0,
        val videoPushWidth: Int = 0,
        val videoPushHeight: Int = 0,
        val videoBitrate: Int = 0,
        val audioBitrate: Int = 0,
)
