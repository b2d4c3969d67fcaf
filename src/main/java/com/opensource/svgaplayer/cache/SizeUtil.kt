/*
 * Estimates an animation's memory footprint in bytes by summing bitmap allocation sizes with rough
 * string estimates for sprite keys, shape argument keys and string values, and audio keys. Each
 * string is costed as a fixed 40 bytes plus 2 bytes per character.
 */
package com.opensource.svgaplayer.cache

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity

// 用于计算 SVGAVideoEntity 内存大小的扩展函数
fun SVGAVideoEntity.getSize(): Int {
    var size = 0

    // 计算 imageMap 大小
    for (entry in imageMap) {
        size += entry.value.getSize()
    }

    // 计算 spriteList 大小
    for (sprite in spriteList) {
        size += sprite.getSize()
    }

    // 计算 audioList 大小
    for (audio in audioList) {
        // Audio is counted only by its key string, not by any audio data.
        size += audio.audioKey.getSize()
    }

    return size
}

// 用于计算 SVGAVideoSpriteEntity 内存大小的扩展函数
fun SVGAVideoSpriteEntity.getSize(): Int {
    var size = 0

    size += imageKey.getSize()
    size += matteKey.getSize()

    // 计算 frames 大小
    for (frame in frames) {
        // Shapes are summed per frame, so a shape listed in several frames counts each time.
        for (shape in frame.shapes) {
            size += shape.getSize()
        }
    }

    return size
}

// 用于计算 SVGAVideoShapeEntity 内存大小的扩展函数
fun SVGAVideoShapeEntity.getSize(): Int {
    var size = 0

    args?.forEach { (k, v) ->
        size += k.getSize()
        // Non-string argument values add nothing to the estimate.
        if (v is String) {
            size += v.getSize()
        }
    }

    return size
}

fun Bitmap.getSize(): Int {
    return allocationByteCount
}

fun String?.getSize(): Int {
    if (this.isNullOrEmpty()) {
        return 0
    }
    // 字符串的基本开销
    val stringSize = 40
    // 每个字符的大小，这里假设使用的是 UTF-16 编码，每个字符占用两个字节
    val characterSize = 2 * this.length
    // For example "abc" gives 40 + 6 = 46, while null or "" gives 0.
    return stringSize + characterSize
}
