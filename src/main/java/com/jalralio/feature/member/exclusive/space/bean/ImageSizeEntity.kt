/*
 * Mutable width, height and duration for an image or video, each starting at 0, built on JsonBean.
 */
package com.jalralio.feature.member.exclusive.space.bean

import json.JsonBean

class ImageSizeEntity : JsonBean() {

    /**
     * 视频时间时长
     */
    var duration = 0

    /**
     * 视频|图片高度
     */
    var height = 0

    /**
     * 视频|图片宽度
     */
    var width = 0
}
