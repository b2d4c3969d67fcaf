/*
 * Video message payload whose JSON keys content and first_frame map to the video URL and its
 * cover.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a missing key leaves it null.
 */
@Keep
data class Video(
    //视频链接
    @c_2("content")
    val videoUrl: String? = null,
    //视频封面
    @c_2("first_frame")
    val firstFrame: String? = null
)
