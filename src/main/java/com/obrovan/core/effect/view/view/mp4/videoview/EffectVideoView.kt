/*
 * Declares the contract for a view that plays an MP4 effect resource. A resource is handed in with
 * setResource, and playback is then driven with pause, resume, stop and release. Progress comes
 * back through VideoViewListener, and each of its callbacks carries the resource that was playing.
 */
package com.obrovan.core.effect.view.view.mp4.videoview

import effect.Mp4EffectRes

interface EffectVideoView {
    /**
     * 设置mp4 数据源
     */
    fun setResource(res: Mp4EffectRes)

    /**
     * 暂停
     */
    fun pause()

    /**
     * 释放
     */
    fun release()

    /**
     * 继续
     */
    fun resume()

    /**
     * 设置View 状态监听
     */
    fun setListener(listener: VideoViewListener)

    /**
     * 设置ContainerView 反算自身大小
     */
    fun setResize(resize: Boolean)

    /**
     * 设置音量
     *
     * @param volume 0 - 1
     */
    fun setVolume(volume: Float)

    /**
     * 停止播放
     */
    fun stop()

    /**
     * 播放状态监听
     */
    interface VideoViewListener {
        /**
         * 完成播放
         */
        fun onComplete(res: Mp4EffectRes?)

        /**
         * 播放异常
         */
        fun onError(res: Mp4EffectRes?, throwable: Throwable)

        /**
         * 开始渲染播放
         */
        fun onStart(res: Mp4EffectRes?)
    }
}
