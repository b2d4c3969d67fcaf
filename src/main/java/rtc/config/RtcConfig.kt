/*
 * Holds mutable engine-wide settings: the video encoder config, capture and processing flags, and
 * mic volume settings.
 */
package rtc.config

import com.obrovan.core.rtc.config.VideoEncoderConfig

/**
 * rtc 配置
 */
data class RtcConfig(
    var videoEncoderConfig: VideoEncoderConfig = VideoEncoderConfig(),
    var enableCustomVideoCapture:Boolean = false, // 是否使用外部视频数据
    var enablePreProcessor:Boolean = true, //外部视频添加到了美颜处理
    var enableQuickVideo: Boolean = false,//是否快速打开摄像头
    var enableProcessorMirror: Boolean = false,//是否开启美颜前摄像头镜像
    var micVolumeFixConfig: MicVolumeFixConfig = MicVolumeFixConfig(),
    var muteRtcVideoInBackground: Boolean = false,
    var leaveChannelWithDisableVideo: Boolean = true, // 退频道前disableVideo
) {
    /**
     * Runs the lambda on the current videoEncoderConfig and returns that same object; the field is
     * never reassigned, so only changes the lambda makes to the object itself take effect.
     */
    fun updateVideoEncoderConfig(config: (VideoEncoderConfig) -> Unit) : VideoEncoderConfig {
        val tmp = this.videoEncoderConfig
        config.invoke(tmp)
        return tmp
    }
}
