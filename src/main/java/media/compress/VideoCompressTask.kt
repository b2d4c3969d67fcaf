/*
 * Runs one video compression through the VideoCompressor from getInstance, passes its progress
 * values to the optional listener, and records the result in outputPath. No input check happens
 * here: inputPath, outputDir and the size and quality settings are handed over as they are.
 */
package media.compress

import android.content.Context
import compress.CompressTask
import media.sdk.MediaLogHolder
import videocompress.VideoCompressor

/**
 * 视频压缩。
 *
 */
class VideoCompressTask(context: Context) : CompressTask(context) {

    private val tag = VideoCompressTask::class.java.simpleName

    /** 输入文件路径 */
    var inputPath: String? = null
    /** 输出文件路径 */
    var outputPath: String? = null
    /** 输出文件目录 */
    var outputDir: String? = null
    /** 指定最大宽度。默认为 600 */
    var maxWidth = 600
    /** 指定最大高度。默认为 800 */
    var maxHeight = 800
    /** 默认值为 0 */
    var quality = 0

    override fun compress(progress: ((Float) -> Unit)?): String? {
        MediaLogHolder.logger.info(tag, "compress :: start : input = $inputPath, outputDir = $outputDir, "
                + "size = $maxWidth x $maxHeight")

        val path = VideoCompressor.getInstance(context)
            .compressVideo(inputPath, outputDir, quality, maxWidth, maxHeight) {
                // Each progress value is passed on only when a listener was given.
                notifyProgress(progress, it)
            }
        // The result is stored so that toString and callers reading outputPath see it.
        outputPath = path

        MediaLogHolder.logger.debug(tag, "compress :: output = $path")
        return outputPath
    }

    companion object {
        private fun notifyProgress(progressListener: ((Float) -> Unit)?, progress: Float) {
            progressListener?.invoke(progress)
        }
    }

    override fun toString(): String {
        return "VideoCompressTask(input=$inputPath, output=$outputPath, outputDir=$outputDir, " +
                "maxWidth=$maxWidth, maxHeight=$maxHeight)"
    }
}
