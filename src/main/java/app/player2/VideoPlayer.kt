package app.player2

import android.view.TextureView
import app.shader.ShaderProvider

/**
 * 视频播放接口。
 */
interface VideoPlayer {

    /**
     * 静音
     *
     * @param muted true表示静音
     */
    fun setMuted(muted: Boolean)

    /**
     * 监听播放器
     *
     * @param listener 监听
     */
    fun setPlayerListener(listener: PlayerListener)

    /**
     * 启用自动播放
     *
     * @param autoPlay 设置后可以自动播放视频。
     */
    fun setAutoPlay(autoPlay: Boolean)

    /**
     * 重置
     */
    fun reset()

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 设置播放地址
     *
     * @param source 播放链接
     * @param type 播放类型
     * @param loop 列表重播
     */
    fun setVideoSource(source: String, type: Int = 1, loop: Boolean = true, videoShaders: List<ShaderProvider> = listOf())


    /**
     * 播放视频
     *
     * @param delayPrepare 是否延迟到播放再prepare
     */
    fun play(delayPrepare: Boolean = false)

    /**
     * 准备播放器
     */
    fun prepare()

    /**
     * 获取音频总时长
     *
     * @return 时长
     */
    fun getDuration(): Long

    /**
     * 设置播放界面surface
     *
     * @param textureView 播放界面
     */
    fun setSurface(textureView: TextureView)

    /**
     * 是否播放中。
     *
     * @return 播放中则返回true
     */
    fun isPlaying(): Boolean

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * 音频定位。
     *
     * @param positionMs 定位时间
     */
    fun seekTo(positionMs: Long)

    /**
     * 停止播放
     */
    fun stop()
}
