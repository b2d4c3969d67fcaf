/*
 * Configures and runs one image compression. compress checks that inputPath names an existing file
 * and maps the format string to a Bitmap.CompressFormat. It then hands the size limits, quality,
 * format and output directory to ImageCompressor. It returns the absolute path of the written
 * file, or null with an error log when the input is missing or no output file exists. Set the
 * properties before calling compress.
 */
package media.compress

import android.content.Context
import android.graphics.Bitmap
import compress.CompressTask
import media.sdk.MediaLogHolder
import java.io.File
import compressor.ImageCompressor

/**
 * 图片压缩。
 *
 * @see ImageCompressor
 *
 */
class ImageCompressTask(context: Context) : CompressTask(context) {

    private val tag = ImageCompressTask::class.java.simpleName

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

    /**
     * 压缩图片的格式。默认压缩成 jpeg 格式。
     *
     * @see [Bitmap.CompressFormat]
     */
    var format = "jpeg"

    /**
     * 压缩质量。默认 80
     */
    var quality = 80

    override fun compress(progress: ((Float) -> Unit)?): String? {
        val input = inputPath
        // Null or blank input returns null before any file access.
        if (input.isNullOrBlank()) {
            MediaLogHolder.logger.error(tag, "compress :: error, input is null : input = $input")
            return null
        }

        val inputFile = File(input)
        if (!inputFile.exists()) {
            MediaLogHolder.logger.error(tag, "compress :: error, input file not exist : input = $input")
            return null
        }

        // Matching ignores case, so "PNG" gives PNG, and any other name such as "gif" falls back
        // to JPEG.
        val outputFormat = when (format.lowercase()) {
            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        val path = ImageCompressor(context)
            .maxWidth(maxWidth)
            .maxHeight(maxHeight)
            .quality(quality)
            .format(outputFormat)
            .outputDir(outputDir)
            .compressFile(inputFile)
            .let { file ->
                if (file != null && file.exists()) {
                    // A path is returned only when the compressor gave back a file and that file
                    // exists on disk.
                    file.absolutePath
                } else {
                    MediaLogHolder.logger.error(
                        tag, "compress :: compress failed, output file is not exist : "
                                + "output = ${file?.absolutePath}"
                    )
                    null
                }
            }
        return path
    }

    override fun toString(): String {
        return "VideoCompressTask(input=$inputPath, output=$outputPath, outputDir=$outputDir, " +
                "maxWidth=$maxWidth, maxHeight=$maxHeight, format=$format, quality=$quality)"
    }
}
