package com.obrovan.core.rtc.config

import androidx.annotation.Keep

/**
 * 视频配置参数
 * bitrate: 视频码率
 *
 * frame_rate: 视频帧率
 *
 * width: 编码器编码的分辨率宽度
 *
 * height: 编码器编码的分辨率长度
 *
 * pictureWidth: 采集到的画面宽度
 * pictureHeight: 采集到的画面高度
 * cdnBgUrl: CDN背景图URL
 * enableCameraCaptureConfig: 是否启用Camera捕获配置，默认为true
 */
@Keep
data class VideoEncoderConfig(
    var bitrate: Int = 0,
    var frame_rate: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var enableH265: Boolean = false,
    var pictureWidth: Int = 640,  // 默认640
    var pictureHeight: Int = 480,  // 默认480
    var scenario: String = "",
    var saveModel: Boolean = false,
    var facing:Int = 0,
    var cdnBgUrl: String? = null,
    var rotateAndFlipBeforeProcess: Boolean = false, // 是否在处理前旋转和翻转
    var enableCameraCaptureConfig: Boolean = true, // 是否启用Camera自采集配置，默认为true
    var enableHwEncode:Boolean = false,
){
}
