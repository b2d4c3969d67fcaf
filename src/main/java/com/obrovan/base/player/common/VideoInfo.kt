/*
 * Mutable, @Keep-annotated holder of playback statistics and the source URL. All values are kept
 * as nullable strings, and the nested Scene enum names the player engine.
 */
package com.obrovan.base.player.common

import androidx.annotation.Keep

@Keep
class VideoInfo {

    /**
     * 首帧时长
     */
    var firstFrameTime: String? = null

    /**
     * 视频播放地址
     */
    var url: String? = null

    /**
     * fps
     */
    var fps: String? = null

    /**
     * bitrate
     */
    var bitrate: String? = null

    /**
     * 播放器场景
     */
    var playerScene: String? = null

    /**
     * Null fields are printed as "null".
     */
    override fun toString(): String {
        return "VideoInfo{" +
                "firstFrameTime = " + firstFrameTime +
                ", url = " + url +
                ", fps = " + fps +
                ", bitrate = " + bitrate +
                ", playerScene = " + playerScene +
                '}'
    }

    /**
     * 播放器场景
     */
    enum class Scene(var value: String) {
        ByteDance("bytedance"),
        EXO("exo");
    }
}
