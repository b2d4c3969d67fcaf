/*
 * Video settings for a channel: capture and picture size, frame rate, bitrate, codec and processor
 * options.
 */
package rtc.config

/**
 * Size, frameRate and bitrate are var, so they can change after construction; defaults are
 * 640x480, frameRate 15, bitrate 600.
 */
data class VideoConfig @JvmOverloads constructor(
    var enable: Boolean = true,
    var frameRate: Int = 15,
    var bitrate: Int = 600,
    var width: Int = 640,
    var height: Int = 480,
    var pictureWidth: Int = 640,
    var pictureHeight: Int = 480,
    val enableH265: Boolean = false,
    val enableProcessor: Boolean = true,
    val processorType: String = "faceunity",
    val sevenYearCdnConfig: CdnConfig? = null,
    val facing: Int = 0,
    val backgroundPlaceholderUrl: String = ""
)
