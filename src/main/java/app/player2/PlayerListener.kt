package app.player2

import com.obrovan.base.player.common.VideoInfo

/**
 * 播放视频监听
 */
interface PlayerListener {

    /**
     * 更新进度条
     *
     * @param position 已播放时间
     * @param duration 总视频时长
     * @param updateDuration 更新时间间隔
     */
    fun onProgress(position: Long, duration: Long, updateDuration: Long) {}

    /**
     * 播放错误
     *
     * @param info 视频信息
     * @param msg 错误信息
     */
    fun onError(info: VideoInfo?, msg: String) {}

    /**
     * 播放警告
     *
     * @param info 视频信息
     * @param msg 警告信息
     */
    fun onWarning(info: VideoInfo?, msg: String?) {}

    /**
     * 视频开始播放
     *
     * @param mediaInfo 资源信息
     */
    fun onVideoStart(mediaInfo: VideoInfo?) {}

    /**
     * 是否全屏
     *
     * @param info 视频信息
     * @param isFullScreen 是否全屏
     */
    fun onFullscreenChanged(info: VideoInfo?, isFullScreen: Boolean) {}

    /**
     * 播放完成
     *
     * @param info 视频信息
     */
    fun onCompletion(info: VideoInfo?) {}

    /**
     * 播放过程状态监听。
     */
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
}
