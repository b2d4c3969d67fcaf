/*
 * Serializable video playback record with source, cover, size and music id, plus playing state and
 * progress; toString shows only the url and cover.
 */
package com.jalralio.feature.moment.common.bean

import java.io.Serializable
import json.JsonBean

class VideoInfo : JsonBean(), Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }

    var videoUrl: String? = null  //视频路径
    var videoThumb: String? = null //视频封面
    var width: Int = 0
    var height: Int = 0
    var musicId: String? = null
    var isPlaying: Boolean = false
    var videoProgress: Int = 0

    override fun toString(): String {
        return "videoUrl = $videoUrl, videoThumb = $videoThumb"
    }

}
