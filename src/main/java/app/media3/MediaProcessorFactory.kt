/*
 * Declares getOrCreate, which yields a nullable VideoProcessor from a class, key and isMain flag.
 */
package app.media3

import app.processor.VideoProcessor

/**
 * 处理器工厂
 */
interface MediaProcessorFactory {
    fun <T : VideoProcessor?> getOrCreate(
        clazz: Class<T?>?,
        key: String,
        isMain: Boolean
    ): VideoProcessor?
}
